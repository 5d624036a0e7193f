/*
 * Carries one page of GoddessDetailBean entries with a result code, a message, paging counters and
 * a sex value, as a serializable bean with plain accessors. The counters are set independently, so
 * nothing here ties totalpage or nextpage to the list or to totalcount.
 */
package com.elronor.meimeinew.bean.response;

import com.elronor.meimeinew.bean.GoddessDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a member changes that value, and forms serialized before the change
 * stop loading.
 */
public class QueryGoddessHallListResponse implements Serializable {
  public int result;
  
  public String msg;
  
  public List<GoddessDetailBean> list;
  
  /**
   * Kept as a String while the other counters are ints, so comparing it with totalpage means
   * parsing it first.
   */
  public String totalcount;
  
  public int totalpage;
  
  public int nextpage;
  
  public int pervpage;
  
  public String sex;
  
  public List<GoddessDetailBean> getList() {
    return this.list;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getNextpage() {
    return this.nextpage;
  }
  
  public int getPervpage() {
    return this.pervpage;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public String getSex() {
    return this.sex;
  }
  
  public String getTotalcount() {
    return this.totalcount;
  }
  
  public int getTotalpage() {
    return this.totalpage;
  }
  
  public void setList(List<GoddessDetailBean> list) {
    this.list = list;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setNextpage(int nextpage) {
    this.nextpage = nextpage;
  }
  
  public void setPervpage(int pervpage) {
    this.pervpage = pervpage;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public void setSex(String sex) {
    this.sex = sex;
  }
  
  public void setTotalcount(String totalcount) {
    this.totalcount = totalcount;
  }
  
  public void setTotalpage(int totalpage) {
    this.totalpage = totalpage;
  }
  
  public String toString() {
    return "QueryGoddessHallListResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", list=" + this.list + ", totalcount='" + this.totalcount + '\'' + ", totalpage=" + this.totalpage + ", nextpage=" + this.nextpage + ", pervpage=" + this.pervpage + ", sex='" + this.sex + '\'' + '}';
  }
}
