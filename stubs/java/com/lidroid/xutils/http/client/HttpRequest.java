package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils 2's HttpRequest, written from the app's calls: the request methods.
 */
public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
