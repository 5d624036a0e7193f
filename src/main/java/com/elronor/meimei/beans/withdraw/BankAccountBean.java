/*
 * Holds a bank withdrawal account as three strings, the account, a name and the bank name, with
 * plain getters.
 */
package com.elronor.meimei.beans.withdraw;

import java.io.Serializable;

/**
 * A bank (UnionPay) withdrawal account.
 */
public class BankAccountBean implements Serializable {

    public String account;
    public String name;
    public String bank_name;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getBank_name() {
        return bank_name;
    }
}
