/*
 * Builds a payment result from a string map by copying only three known keys: resultStatus, result
 * and memo. The setters allow later overwrites of those fields.
 */
package com.elronor.meimei.beans.pay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 *
 * 支付宝支付结果实体
 *
 */
public class PayResult implements Serializable {

    public static final long serialVersionUID = -400623416389983668L;

    public String      resultStatus;
    public String      result;
    public String      memo;

    /**
     * This is the only constructor, so the class has no no-argument constructor. A null map
     * returns at once, leaving all three fields null.
     */
    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        // Keys are matched exactly and case-sensitively. Unknown keys are ignored and a missing
        // key leaves its field null, e.g. {resultStatus=x, extra=y} yields resultStatus x, result
        // null, memo null. TextUtils.equals tolerates a null key without throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
