package com.jp.commonsdk.base.ccode;

import java.util.Map;

/**
 * The decoded /ccode reply: status is the outer status (0 ok, else message tells why), errorCode
 * the redemption's own (0 redeemed, else errorMessage tells why), data what the code gives.
 */
public class CCodeEntity {
    private int status;
    private String message;
    private int errorCode;
    private String errorMessage;
    private Map<String, Object> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, Object> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CCodeEntity{status=" + status + ", message=" + message + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }
}
