// Stands in for the IM SDK's result codes.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EPARAM = 414;
    int RES_EXCEPTION = 1000;
    int RES_INVALID = 302;
    int RES_IN_BLACK_LIST = 7101;
}
