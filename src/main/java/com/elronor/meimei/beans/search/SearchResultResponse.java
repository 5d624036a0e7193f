/*
 * Holds one page of search results: a result code and message, a reminder flag and its text, the
 * list of SearchUserInfoBean entries, and paging numbers. Fields are public and mirrored by
 * getters and setters with no checks, so the paging values are not kept consistent with each other
 * or with the list size.
 */
package com.elronor.meimei.beans.search;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 查询结果响应
 *
 */
public class SearchResultResponse implements Serializable {

    public static final long serialVersionUID = -5319838624107726866L;

    public int                         result;
    public String                      msg;
    public int                         vip_remind;
    public String                      vip_remind_msg;
    /**
     * setList stores the reference it is given without copying, so later changes to the caller's
     * list show up here; the list stays null until set.
     */
    public List<SearchUserInfoBean>    list;
    /**
     * totalCount is a String while totalPage, nextPage and pervPage are ints, so the count must be
     * parsed before any arithmetic.
     */
    public String                      totalCount;
    public int                         totalPage;
    public int                         nextPage;
    public int                         pervPage;

    public List<SearchUserInfoBean> getList() {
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

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getVip_remind() {
        return vip_remind;
    }

    public String getVip_remind_msg() {
        return vip_remind_msg;
    }

    public void setList(List<SearchUserInfoBean> list) {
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

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setVip_remind(int vip_remind) {
        this.vip_remind = vip_remind;
    }

    public void setVip_remind_msg(String vip_remind_msg) {
        this.vip_remind_msg = vip_remind_msg;
    }


    @Override
    public String toString() {
        // vip_remind and vip_remind_msg come last here, not in declaration order. The list prints
        // through List.toString and each entry's own toString.
        return "SearchResultResponse{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", list=" + list +
                ", totalCount='" + totalCount + '\'' +
                ", totalPage=" + totalPage +
                ", nextPage=" + nextPage +
                ", pervPage=" + pervPage +
                ", vip_remind=" + vip_remind +
                ", vip_remind_msg='" + vip_remind_msg + '\'' +
                '}';
    }
}
