/*
 * Holds one page of ActiveDetailBean entries with a result code, a message and four paging
 * integers, all public with getters and setters. The whole object serializes only if the List
 * implementation held in list is itself Serializable.
 */
package com.elronor.meimeinew.bean.active;

import java.io.Serializable;
import java.util.List;

public class MemberActiveResponse implements Serializable {

    public static final long serialVersionUID = 4364366760523880588L;
    public int result;
    public String msg;
    /**
     * These counters default to 0 if never set, so a response with no paging data reads as zero
     * pages.
     */
    public int totalCount;
    public int totalPage;
    public int nextPage;
    public int pervPage;
    /**
     * May be null when unset; getList returns the stored reference itself, so changes made through
     * it change this object's list.
     */
    public List<ActiveDetailBean> list;

    public List<ActiveDetailBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPervPage() {
        return pervPage;
    }

    public int getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setList(List<ActiveDetailBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPervPage(int pervPage) {
        this.pervPage = pervPage;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // String concatenation calls list.toString(), and prints "null" when list is unset.
        return "MemberRecommendResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", list=" + list +
                ", totalCount=" + totalCount +
                ", totalPage=" + totalPage +
                ", nextPage=" + nextPage +
                ", pervPage=" + pervPage +
                '}';
    }
}
