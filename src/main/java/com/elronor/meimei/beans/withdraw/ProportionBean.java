/*
 * Describes one tier of a withdrawal scale as a min bound, a max bound and a proportion, all kept
 * as text. WithdrawDescBean holds a list of these as its tiers.
 */
package com.elronor.meimei.beans.withdraw;

import java.io.Serializable;

/**
 * 实体类
 */
public class ProportionBean implements Serializable {
    public static final long serialVersionUID = -3768395970270098834L;

    /**
     * Nothing here checks that the values parse as numbers or that min is not above max.
     */
    public String min;
    public String max;
    public String proportion;

    /**
     * Wraps each value in quotes, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ProportionBean{" +
                "min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", proportion='" + proportion + '\'' +
                '}';
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getProportion() {
        return proportion;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
