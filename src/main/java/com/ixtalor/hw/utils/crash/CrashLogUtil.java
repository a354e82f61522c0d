/*
 * Uploads a crash log file to OSS object storage in two stages. uploadExceptionToServer stores the
 * log's name and path in static fields and asks the server for temporary OSS credentials. The
 * reply arrives on handlerOss, which parses it into an OSSDeployBean and calls upload. upload
 * builds an OSSClient on a new thread and passes a dated object key, named after the device, to
 * asyncUpLoad. A successful put deletes a local crash_log.txt. getInstance must run first, because
 * it supplies the static Context that the client and the cache-directory path use.
 */
package com.ixtalor.hw.utils.crash;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixtalor.hw.bean.OSSDeployBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogUtil {

    private static final String TAG = "CrashLogUtil";

    private static CrashLogUtil crashLogUtil;

    private OSSClient ossClient;

    private static Context mContext;
    private static String file_name;
    private static String file_path;

    /**
     * Replaces the stored Context on every call but creates the instance only on the first call,
     * so handlerOss binds to the Looper of the first caller's thread.
     */
    public static CrashLogUtil getInstance(Context context) {
        mContext = context;
        if (null == crashLogUtil) {
            crashLogUtil = new CrashLogUtil();
        }
        return crashLogUtil;
    }

    /**
     * Built with the no-argument Handler constructor, so the thread that constructs the instance
     * must have a Looper; what 1 carries the credential body, 2 shows a network-failure toast and
     * any other value is only logged.
     */
    Handler handlerOss = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // the response carries temporary credentials, so its content is not logged
                    LogUtils.loger(TAG, "OSS配置：已获取");
                    try {
                        // A reply without a "data" object is turned into a JSONException, so it
                        // takes the same logged path as unparsable JSON and no upload starts.
                        JSONObject jsonObjectdata = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        if (jsonObjectdata == null) {
                            throw new JSONException("no data object");
                        }
                        OSSDeployBean ossDeployBean = new OSSDeployBean();
                        // optString yields an empty string for any absent key, so a reply that
                        // lacks a field still reaches upload with that field empty.
                        ossDeployBean.setAccessKeySecret(jsonObjectdata.optString("AccessKeySecret"));
                        ossDeployBean.setAccessKeyId(jsonObjectdata.optString("AccessKeyId"));
                        ossDeployBean.setExpiration(jsonObjectdata.optString("Expiration"));
                        ossDeployBean.setSecurityToken(jsonObjectdata.optString("SecurityToken"));
                        ossDeployBean.setBucketName(jsonObjectdata.optString("bucketName"));
                        ossDeployBean.setEndpoint(jsonObjectdata.optString("endpoint"));
                        ossDeployBean.setSavePath(jsonObjectdata.optString("savePath"));
                        upload(ossDeployBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "OSS配置数据：解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                default:
                    LogUtils.e(TAG, "提交失败：" + msg.toString());
                    break;
            }
        }
    };

    /**
     * 上传异常到服务器
     */
    public void uploadExceptionToServer(String log_path, String log_name) {
        LogUtils.e(TAG,"进来uploadExceptionToServer");
        // These statics are read only when the upload thread runs, so a second call made before
        // the first credential reply is handled makes both uploads use the newer name and path.
        file_name = log_name;
        file_path = log_path;
        Map<String, String> params = new HashMap<>();
        params.put("a", "1111");
        String url = "https://api.example/app.php/v3.Upload/getUploadOss";
        HttpCom.POST(handlerOss, url, params, false);
    }

    /**
     * A new thread per call keeps client construction and the start of the transfer off the thread
     * that handled the credential reply.
     */
    private void upload(final OSSDeployBean ossDeployBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(ossDeployBean.getAccessKeyId(), ossDeployBean.getAccessKeySecret(), ossDeployBean.getSecurityToken()) {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return super.getFederationToken();
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.enableLog();

                // Each upload replaces ossClient; asyncUpLoad reads this field right after, on the
                // same thread.
                ossClient = new OSSClient(mContext, ossDeployBean.getEndpoint(), stsTokenCredentialProvider, conf);
                long timeMillis = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formatDate = simpleDateFormat.format(new Date(timeMillis));

                // Manufacturer and model are joined with no separator, and the next line appends
                // the timestamp and file name with none either, giving
                // "crash_log/<yyyy-MM-dd>/<manufacturer><model><yyyy-MM-dd HH:mm:ss><file_name>".
                String realNameLen = "crash_log/" + getDateString() + "/" + Build.MANUFACTURER + Build.MODEL;

                asyncUpLoad(ossDeployBean.getEndpoint(), ossDeployBean.getBucketName(), realNameLen + formatDate + file_name, file_path);
            }
        }).start();
    }

    /**
     * 直接上传file类型文件
     */
    private void asyncUpLoad(final String endpoint, String bucketName, String key, String filePath) {
        // An empty key or path, or a null client, ends the upload silently with no callback and no
        // log.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(filePath)) {
            return;
        }

        if (ossClient == null) {
            return;
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, key, filePath);
        //异步设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String crashLogPath = endpoint.substring(7, endpoint.length());
                LogUtils.e(TAG, "crashLogPath:" + crashLogPath);
                String log_path = "";
                // The file to delete is chosen here without using file_path: the fixed
                // crash_log.txt under external storage when it is mounted, otherwise under the app
                // cache directory.
                if (isSDAvailable()) {
                    // SD卡可用
                    LogUtils.e(TAG, "有外部存储");
                    log_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Crash/hwappcrash/crash_log.txt";
                } else {
                    // SD卡不可用
                    LogUtils.e(TAG, "没有外部存储");
                    log_path = mContext.getCacheDir().getAbsolutePath() + "/Crash/hwappcrash/crash_log.txt";
                }
                File file = new File(log_path);
                file.delete();
                LogUtils.e(TAG, "崩溃上传成功！");
            }

            // A failure only logs the exception details and deletes nothing.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    com.ixtalor.hw.utils.shadow.LogUtils.d("ErrorCode", serviceException.getErrorCode());
                    com.ixtalor.hw.utils.shadow.LogUtils.d("RequestId", serviceException.getRequestId());
                    com.ixtalor.hw.utils.shadow.LogUtils.d("HostId", serviceException.getHostId());
                    com.ixtalor.hw.utils.shadow.LogUtils.d("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount or any other state counts as
     * unavailable.
     */
    public static boolean isSDAvailable() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // SD卡可用
            return true;
        } else {
            // SD卡不可用
            return false;
        }
    }

    /**
     * Gives a day-level folder name in local time, used as the middle segment of the object key.
     */
    private static String getDateString() {
        return DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis())).toString();
    }
}
