/*
 * Holds one withdrawal account as two strings, the account and a name, with plain getters.
 */
package com.elronor.meimei.beans.withdraw;

import java.io.Serializable;

/**
 * An Alipay or WeChat withdrawal account.
 */
public class WithdrawAccountBean implements Serializable {

    public String account;
    public String name;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
