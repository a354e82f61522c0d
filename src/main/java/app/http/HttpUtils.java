/*
 * Wraps xUtils HTTP for this package. init sets up xUtils and stores an InitCallback in ApiConfig,
 * and is expected to run before any request. post2 logs the map, turns it into a signed body
 * through RequestSigner and posts it asynchronously. ResponseCallback then routes the result: code
 * 1 goes to handleSuccess, any other code or a parse problem goes to handleFailure, and transport
 * errors go to handleError.
 */
package app.http;

import app.util.JsonUtil;
import app.util.Logger;
import app.util.ToastUtil;

import android.app.Application;

import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @title: 封装的xutils http请求工具类
 */

public class HttpUtils {

    /**
     * Shared singleton, created lazily on first use.
     */
    private static HttpUtils instance = null;

    public static HttpUtils getInstance() {
        // Both the creation and the read happen under the class lock, so concurrent first calls
        // still produce only one instance.
        synchronized (HttpUtils.class) {
            if (instance == null) {
                instance = new HttpUtils();
            }
            return instance;
        }
    }

    /**
     * params must be non-null; each entry is logged separately.
     */
    private static void logRequest(String url, Map<String, String> params, String tag) {
        Logger.debug("HttpUtils", "请求TAG:" + tag);
        Logger.debug("HttpUtils", "请求url:" + url);
        Logger.debug("HttpUtils", "请求参数:");
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Logger.debug("HttpUtils", "请求字段：" + key + ",请求值：" + params.get(key));
        }
    }

    public void init(Application context, InitCallback listener) {
        x.Ext.init(context);
        ApiConfig.getInstance().setCallback(listener);
    }

    /**
     * POST 请求，md5 为 true 时请求体加密，返回结果需解密
     */
    protected void post2(String url, Map<String, String> params, boolean md5, String tag, ResultListener listener) {
        // Logging runs before signing, so the version_code, time_stamp and signature that the
        // signer adds do not appear in this log.
        logRequest(url, params, tag);

        // Both signers add entries to the caller's map as they work; the md5 flag also decides
        // whether the response is Base64-decoded.
        String json = md5? RequestSigner.md5SignParams(params) : RequestSigner.signParams(params);
        RequestParams mRequestParams = new RequestParams(url);
        mRequestParams.setConnectTimeout(3000);
        mRequestParams.setReadTimeout(10000);
        Logger.debug("HttpUtils", "上传的json：" + json);
        mRequestParams.setBodyContent(json);
        // The post returns at once, and the outcome reaches the listener later through
        // ResponseCallback.
        x.http().post(mRequestParams, new ResponseCallback(listener, tag, url, md5));
    }

    private class ResponseCallback implements Callback.CommonCallback<String> {
        private ResultListener listener;
        private String tag;
        private String url;
        private boolean decrypt;

        public ResponseCallback(ResultListener listener, String tag, String url, boolean decrypt) {
            this.listener = listener;
            this.tag = tag;
            this.url = url;
            this.decrypt = decrypt;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Logger.debug("HttpUtils", "tag:" + tag + ",CancelledException:" + cex.getMessage());
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Logger.error("HttpUtils", "tag:" + tag + ",请求出错:" + ex.getMessage());
            // The listener gets a fixed message; the exception text goes only to the log.
            listener.handleError(tag, "请求出错");
        }

        @Override
        public void onFinished() {
            Logger.debug("HttpUtils", "请求结束");
        }

        @Override
        public void onSuccess(String response) {
            try {
                if (decrypt) {
                    // decodeResponse returns "" when Base64 decoding fails, so the code lookup
                    // below then fails and ends in handleFailure.
                    response = RequestSigner.decodeResponse(response);
                }
                Logger.debug("HttpUtils", "请求TAG:" + tag + "url:" + url + ",返回结果：" + response);
                // A missing or non-numeric code makes parsing throw, and the catch below turns
                // that into handleFailure.
                int code = Integer.parseInt(JsonUtil.parseJsonString(response, "code"));
                //请求成功处理
                if (code == 1) {
                    listener.handleSuccess(tag, response);
                } else {
                    //token过期
                    if (code == 111) {
                        ToastUtil.show2("登录信息过期，请重新登录");
                        listener.handleFailure(tag, response);
                    } else {
                        listener.handleFailure(tag, response);
                    }
                }
            } catch (Exception e) {
                Logger.debug("HttpUtils", "TAG:" + tag + ",请求出错:" + e.getMessage());
                e.printStackTrace();
                // If decoding already ran, the listener gets the decoded text, because response
                // was reassigned.
                listener.handleFailure(tag, response);
            }
        }
    }


}
