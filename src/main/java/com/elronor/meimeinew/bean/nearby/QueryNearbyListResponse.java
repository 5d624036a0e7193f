/*
 * Holds one page of NearbyDetailBean items with a result code, a message and four paging integers.
 * Its fields match MemberActiveResponse by name and type, except for the element type of list. All
 * fields are public with getters and setters, and toString prints list right after msg.
 */
package com.elronor.meimeinew.bean.nearby;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 附近列表
 *
 */

public class QueryNearbyListResponse implements Serializable {

    public static final long serialVersionUID = -2346698463287473400L;
    /**
     * Primitive, so an unset result reads 0, and a missing code cannot be told apart from a real
     * 0.
     */
    public int result;
    public String msg;
    public int totalCount;
    public int totalPage;
    public int nextPage;
    public int pervPage;
    /**
     * Serializing this object also serializes each element, so NearbyDetailBean and the List
     * implementation must both be Serializable, or writeObject throws NotSerializableException.
     */
    public List<NearbyDetailBean> list;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<NearbyDetailBean> getList() {
        return list;
    }

    public void setList(List<NearbyDetailBean> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPervPage() {
        return pervPage;
    }

    public void setPervPage(int pervPage) {
        this.pervPage = pervPage;
    }

    @Override
    public String toString() {

        return "QueryNearbyListResponse{" +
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
