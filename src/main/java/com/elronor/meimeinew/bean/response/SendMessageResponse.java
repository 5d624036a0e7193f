/*
 * Reports a result code, a message and an int girl_pl_price in a serializable bean with plain
 * accessors.
 */
package com.elronor.meimeinew.bean.response;

import java.io.Serializable;

public class SendMessageResponse implements Serializable {
  public static final long serialVersionUID = -3273484658995912412L;
  
  public int result;
  
  public String msg;
  
  /**
   * An int that reads 0 when never set, so an absent value looks the same as zero.
   */
  public int girl_pl_price;
  
  public int getGirl_pl_price() {
    return this.girl_pl_price;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setGirl_pl_price(int girl_pl_price) {
    this.girl_pl_price = girl_pl_price;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    return "SendMessageResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", girl_pl_price=" + this.girl_pl_price + '}';
  }
}
