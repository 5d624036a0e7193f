/*
 * Holds only a result code and a message, in a serializable bean with plain accessors and a debug
 * string.
 */
package com.elronor.meimeinew.bean.response;

import java.io.Serializable;

public class SetRecommendResponse implements Serializable {
  public static final long serialVersionUID = -6637631408073083217L;
  
  /**
   * Reads 0 when unset, so an unfilled response shows code 0.
   */
  public int result;
  
  public String msg;
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    return "SetRecommendResponse{result=" + this.result + ", msg='" + this.msg + '\'' + '}';
  }
}
