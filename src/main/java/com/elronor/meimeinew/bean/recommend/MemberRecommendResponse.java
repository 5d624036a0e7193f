/*
 * Wraps one page of recommendation entries with a result code, a message and paging counters. The
 * fields are public and mirrored by getters and setters, so callers can read or write either way,
 * and nothing is checked. The counters are independent ints, so nothing here keeps totalPage
 * consistent with totalCount or with the list size.
 */
package com.elronor.meimeinew.bean.recommend;

import java.io.Serializable;
import java.util.List;

public class MemberRecommendResponse implements Serializable {
  public static final long serialVersionUID = 4364366760523880588L;
  
  public int result;
  
  public String msg;
  
  /**
   * Null unless set; getList returns this same reference, so changes made through it affect this
   * object.
   */
  public List<RecommendDetailBean> list;
  
  public int totalCount;
  
  public int totalPage;
  
  public int nextPage;
  
  public int pervPage;
  
  public List<RecommendDetailBean> getList() {
    return this.list;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getNextPage() {
    return this.nextPage;
  }
  
  public int getPervPage() {
    return this.pervPage;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public int getTotalCount() {
    return this.totalCount;
  }
  
  public int getTotalPage() {
    return this.totalPage;
  }
  
  public void setList(List<RecommendDetailBean> list) {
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
  
  public String toString() {
    // The list prints through each element's own toString, so entries appear as
    // RecommendDetailBean{...} inside the list's brackets.
    return "MemberRecommendResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", list=" + this.list + ", totalCount=" + this.totalCount + ", totalPage=" + this.totalPage + ", nextPage=" + this.nextPage + ", pervPage=" + this.pervPage + '}';
  }
}
