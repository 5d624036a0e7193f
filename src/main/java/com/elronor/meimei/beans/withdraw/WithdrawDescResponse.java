/*
 * Carries one WithdrawDescBean payload on top of what CommonResponse holds. The accessors read and
 * replace the public data field, and toString prints only that field.
 */
package com.elronor.meimei.beans.withdraw;

import com.elronor.meimei.beans.common.CommonResponse;

/**
 * 実体类
 */
public class WithdrawDescResponse extends CommonResponse {
    public static final long serialVersionUID = 3292250467970791467L;

    public WithdrawDescBean data;

    @Override
    public String toString() {
        return "WithdrawDescResponse{" +
                "data=" + data +
                '}';
    }

    public WithdrawDescBean getData() {
        return data;
    }

    public void setData(WithdrawDescBean data) {
        this.data = data;
    }


}
