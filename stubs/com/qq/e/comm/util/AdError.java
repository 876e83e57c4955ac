package com.qq.e.comm.util;

/**
 * Stand-in for the GDT ad SDK's error (the real SDK is served by no registry here).
 */
public class AdError {
    public static final int PARAM_ERROR = 4001;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }
}
