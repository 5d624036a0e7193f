/*
 * Paging block for quick chat entries: four counters, a sex string and the QuickChatUserBean list,
 * each with a getter and setter. It sits inside QueryQuickChatListResponse.data. Its counters use
 * all-lowercase names such as totalcount and nextpage, while the other list responses use
 * totalCount and nextPage.
 */
package com.elronor.meimeinew.bean.quickchat;

import java.io.Serializable;
import java.util.List;

/**
 * 快速聊天列表
 */

public class QuickChatListBean implements Serializable {

    public static final long serialVersionUID = 4889382828013956915L;
    public int totalcount;
    public int totalpage;
    public int nextpage;
    public int pervpage;
    /**
     * Held once at page level here, and as a String rather than an enum or int.
     */
    public String sex;
    /**
     * getList hands back the stored list itself, so callers that add or remove items change this
     * bean.
     */
    public List<QuickChatUserBean> list;

    public List<QuickChatUserBean> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public int getPervpage() {
        return pervpage;
    }

    public String getSex() {
        return sex;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setList(List<QuickChatUserBean> list) {
        this.list = list;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    public void setPervpage(int pervpage) {
        this.pervpage = pervpage;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    @Override
    public String toString() {
        return "QuickChatListBean{" +
                "list=" + list +
                ", totalcount=" + totalcount +
                ", totalpage=" + totalpage +
                ", nextpage=" + nextpage +
                ", pervpage=" + pervpage +
                ", sex='" + sex + '\'' +
                '}';
    }
}
