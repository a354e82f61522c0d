/*
 * Holds the reply to a like request as Gson reads it: code, msg and a data object with the like
 * count and like state. data is null when the reply omits it.
 */
package com.ixtalor.hw.bean;

/**
 * 点赞结果（v3.user/getCommentLikeStatus，Gson 解析）
 */
public class ZanBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 点赞数 */
        private int count;
        /** 点赞状态 */
        private int status;

        public int getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }
    }
}
