/*
 * Carries a result code, a message and a list of BannerBean in one serializable object; the
 * getters and setters simply read and write the public fields.
 */
package com.elronor.meimeinew.bean.response;

import com.elronor.meimeinew.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class GetBannerResponse implements Serializable {
  public static final long serialVersionUID = 6702990915879061151L;
  
  public int result;
  
  public String msg;
  
  /**
   * The getter hands back this same list, not a copy, so edits made through it change this
   * response.
   */
  public List<BannerBean> banners;
  
  public List<BannerBean> getBanners() {
    return this.banners;
  }
  
  public String getMsg() {
    return this.msg;
  }
  
  public int getResult() {
    return this.result;
  }
  
  public void setBanners(List<BannerBean> banners) {
    this.banners = banners;
  }
  
  public void setMsg(String msg) {
    this.msg = msg;
  }
  
  public void setResult(int result) {
    this.result = result;
  }
  
  public String toString() {
    return "GetBannerResponse{result=" + this.result + ", msg='" + this.msg + '\'' + ", banners=" + this.banners + '}';
  }
}
