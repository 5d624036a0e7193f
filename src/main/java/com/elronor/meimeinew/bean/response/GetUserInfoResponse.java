/*
 * Bundles a result code and message with a single UserDataBean, as a serializable bean whose
 * accessors read and write the fields directly.
 */
package com.elronor.meimeinew.bean.response;

import com.elronor.meimeinew.bean.userinfo.UserDataBean;

import java.io.Serializable;

public class GetUserInfoResponse implements Serializable {
  public static final long serialVersionUID = 7497146006529681775L;
  
  public int result;
  
  public String msg;
  
  /**
   * As a nested object, it must itself be serializable for this response to serialize, and
   * toString embeds its own toString.
   */
  public UserDataBean data;
  
  public UserDataBean getData() {
    return this.data;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setData(UserDataBean data) {
    this.data = data;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    return "GetUserInfoResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", data=" + this.data + '}';
  }
}
