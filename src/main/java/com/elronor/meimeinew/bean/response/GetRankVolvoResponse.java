/*
 * Has the same shape as the goddess rank response but holds RankVolvoDetail entries: a result
 * code, a message and a list, with plain accessors.
 */
package com.elronor.meimeinew.bean.response;

import com.elronor.meimeinew.bean.rank.RankVolvoDetail;

import java.io.Serializable;
import java.util.List;

public class GetRankVolvoResponse implements Serializable {
  public static final long serialVersionUID = 6904981512210982408L;
  
  public int result;
  
  public String msg;
  
  /**
   * Stored by reference: setList does not copy, so later changes to the caller's list show through
   * getList.
   */
  public List<RankVolvoDetail> list;
  
  public List<RankVolvoDetail> getList() {
    return this.list;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setList(List<RankVolvoDetail> list) {
    this.list = list;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    return "GetRankVolvoResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", list=" + this.list + '}';
  }
}
