/*
 * Returns a result code, a message and a single text data value, all in a serializable bean with
 * plain accessors.
 */
package com.elronor.meimeinew.bean.response;

import java.io.Serializable;

public class GetRecommendPriceResponse implements Serializable {
  public static final long serialVersionUID = 8208130680486367279L;
  
  public int result;
  
  public String msg;
  
  /**
   * Held as a String, so a reader that needs a number must parse it; it is null when unset.
   */
  public String data;
  
  public String getData() {
    return this.data;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setData(String data) {
    this.data = data;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    return "GetRecommendPriceResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", data='" + this.data + '\'' + '}';
  }
}
