/*
 * Holds a result code, a message and a list of strings in a serializable bean with plain
 * accessors.
 */
package com.elronor.meimeinew.bean.response;

import java.io.Serializable;
import java.util.List;

public class GreetResponse implements Serializable {
  public static final long serialVersionUID = -8291630881476688910L;
  
  public int result;
  
  public String msg;
  
  public List<String> data;
  
  public List<String> getData() {
    return this.data;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setData(List<String> data) {
    this.data = data;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    // The list prints through its own toString: an ArrayList holding a and b gives data=[a, b],
    // and a null list gives data=null.
    return "GreetResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", data=" + this.data + '}';
  }
}
