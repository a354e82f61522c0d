package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException, written from the app's calls: a failed request, with the
 * HTTP status code (0 when no answer came).
 */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
