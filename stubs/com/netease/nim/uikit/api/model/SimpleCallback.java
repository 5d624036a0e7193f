// Stands in for the IM UI kit's result callback: success flag, result and response code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
