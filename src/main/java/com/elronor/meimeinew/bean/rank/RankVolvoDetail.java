/*
 * Holds one ranked entry as a serializable bean: an amount as text, avatar, id, nickname and an
 * int rank, with plain accessors and a debug string.
 */
package com.elronor.meimeinew.bean.rank;

import java.io.Serializable;

public class RankVolvoDetail implements Serializable {
  public static final long serialVersionUID = 775337237581522697L;
  
  /**
   * Stored as a String, so arithmetic needs parsing first, and sorting compares characters: "90"
   * sorts after "100" as text.
   */
  public String amount;
  
  public String avatar;
  
  public String id;
  
  public String nickname;
  
  public int rankid;
  
  public String getAmount() {
    return this.amount;
  }
  
  public String getAvatar() {
    return this.avatar;
  }
  
  public String getId() {
    return this.id;
  }
  
  public String getNickname() {
    return this.nickname;
  }
  
  public int getRankid() {
    return this.rankid;
  }
  
  public void setAmount(String amount) {
    this.amount = amount;
  }
  
  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public void setNickname(String nickname) {
    this.nickname = nickname;
  }
  
  public void setRankid(int rankid) {
    this.rankid = rankid;
  }
  
  public String toString() {
    // Here avatar prints after nickname, which is not the order the fields are declared in.
    return "RankVolvoDetail{amount='" + this.amount + '\'' + ", id='" + this.id + '\'' + ", nickname='" + this.nickname + '\'' + ", avatar='" + this.avatar + '\'' + ", rankid=" + this.rankid + '}';
  }
}
