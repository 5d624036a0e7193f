/*
 * Bundles the user's grade, the current withdrawal proportion and the list of ProportionBean
 * tiers. WithdrawDescResponse carries one instance as its data, and the fields are plain public
 * values with matching accessors.
 */
package com.elronor.meimei.beans.withdraw;

import java.io.Serializable;
import java.util.List;

/**
 * 提现描述实体类
 */
public class WithdrawDescBean implements Serializable {
    public static final long serialVersionUID = 6683576040198228577L;

    public String                  grade;              // 用户等级
    public String                  proportion;         // 提现额度
    /**
     * Null until set. Order and overlap of tiers are whatever the assigned list holds, since
     * nothing here sorts or checks them.
     */
    public List<ProportionBean>    proportionList;     // 提现阶梯列表

    /**
     * Tiers print through List.toString, which calls each ProportionBean.toString, for example
     * [ProportionBean{min='…', max='…', proportion='…'}].
     */
    @Override
    public String toString() {
        return "WithdrawDescBean{" +
                "grade='" + grade + '\'' +
                ", proportion='" + proportion + '\'' +
                ", proportionList=" + proportionList +
                '}';
    }

    public String getGrade() {
        return grade;
    }

    public String getProportion() {
        return proportion;
    }

    public List<ProportionBean> getProportionList() {
        return proportionList;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setProportionList(List<ProportionBean> proportionList) {
        this.proportionList = proportionList;
    }
}
