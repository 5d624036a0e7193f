/*
 * Holds one ranked entry as a serializable bean: a text grade, id, nickname, featured flag, avatar
 * and status, plus an int rank. It has no logic beyond plain accessors and a debug string.
 */
package com.elronor.meimeinew.bean.rank;

import java.io.Serializable;

public class RankGoddessDetail implements Serializable {
  /**
   * Kept fixed so that instances serialized earlier still deserialize after the class changes;
   * changing this value makes those older streams unreadable.
   */
  public static final long serialVersionUID = -288990238771169517L;
  
  public String grade;
  
  public String id;
  
  public String nickname;
  
  public String is_featured;
  
  public String avatar;
  
  public String status;
  
  /**
   * This is the only numeric field, so it reads 0 when never set, while the text fields read null.
   */
  public int rankid;
  
  public String getAvatar() {
    return this.avatar;
  }
  
  public String getGrade() {
    return this.grade;
  }
  
  public String getId() {
    return this.id;
  }
  
  public String getIs_featured() {
    return this.is_featured;
  }
  
  public String getNickname() {
    return this.nickname;
  }
  
  public int getRankid() {
    return this.rankid;
  }
  
  public String getStatus() {
    return this.status;
  }
  
  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
  
  public void setGrade(String grade) {
    this.grade = grade;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public void setIs_featured(String is_featured) {
    this.is_featured = is_featured;
  }
  
  public void setNickname(String nickname) {
    this.nickname = nickname;
  }
  
  public void setRankid(int rankid) {
    this.rankid = rankid;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  /**
   * Text fields appear in quotes and rankid appears bare; a null text field prints inside the
   * quotes, as in nickname='null'.
   */
  public String toString() {
    return "RankGoddessDetail{grade='" + this.grade + '\'' + ", id='" + this.id + '\'' + ", nickname='" + this.nickname + '\'' + ", is_featured='" + this.is_featured + '\'' + ", avatar='" + this.avatar + '\'' + ", status='" + this.status + '\'' + ", rankid=" + this.rankid + '}';
  }
}
