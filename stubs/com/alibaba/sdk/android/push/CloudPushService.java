// Stand-in for Aliyun push (com.alibaba.sdk.android.push), not served: the push service a signed-in
// account is bound to. There is no push channel here, so binding only records the account.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);
}
