/*
 * Holds one recommended member as a serializable bean: a text id, nickname, featured flag, avatar,
 * type, status and sort key, plus an int online and an int amount. Each accessor only reads or
 * writes its matching public field.
 */
package com.elronor.meimeinew.bean.recommend;

import java.io.Serializable;

public class RecommendDetailBean implements Serializable {
  public static final long serialVersionUID = 4210349858943544998L;
  
  public String id;
  
  public String nickname;
  
  public String is_featured;
  
  public String avatar;
  
  public String type;
  
  public String status;
  
  /**
   * Held as text, so ordering by this value compares characters, not numbers: "10" comes before
   * "9".
   */
  public String recommend_sort;
  
  /**
   * Ints read 0 when unset, so a missing online or amount cannot be told apart from a real 0.
   */
  public int online;
  
  /**
   * Unlike the amount in RankVolvoDetail, this one is an int, so it can be used in arithmetic
   * directly.
   */
  public int amount;
  
  public int getAmount() {
    return this.amount;
  }
  
  public String getAvatar() {
    return this.avatar;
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
  
  public int getOnline() {
    return this.online;
  }
  
  public String getRecommend_sort() {
    return this.recommend_sort;
  }
  
  public String getStatus() {
    return this.status;
  }
  
  public String getType() {
    return this.type;
  }
  
  public void setAmount(int amount) {
    this.amount = amount;
  }
  
  public void setAvatar(String avatar) {
    this.avatar = avatar;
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
  
  public void setOnline(int online) {
    this.online = online;
  }
  
  public void setRecommend_sort(String recommend_sort) {
    this.recommend_sort = recommend_sort;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  public String toString() {
    // online and amount print without quotes because they are ints; the string fields print
    // quoted, with null shown as 'null'.
    return "RecommendDetailBean{id='" + this.id + '\'' + ", nickname='" + this.nickname + '\'' + ", is_featured='" + this.is_featured + '\'' + ", avatar='" + this.avatar + '\'' + ", type='" + this.type + '\'' + ", status='" + this.status + '\'' + ", recommend_sort='" + this.recommend_sort + '\'' + ", online=" + this.online + ", amount=" + this.amount + '}';
  }
}
