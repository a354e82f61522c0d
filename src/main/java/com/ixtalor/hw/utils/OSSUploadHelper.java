/*
 * Uploads local files to OSS object storage and returns the object key. setOSSClient must be
 * called first with the deployment bean, since every upload reads the bucket, endpoint,
 * credentials and save path from that shared static field. Each upload builds a fresh client from
 * STS credentials, names the object after the file's MD5 so identical content maps to the same
 * key, and runs a synchronous putObject that blocks the calling thread until it finishes.
 */
package com.ixtalor.hw.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.OSSDeployBean;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.io.File;
import java.util.Date;

/*

OSS上传工具类

 */

public class OSSUploadHelper {

    private static final String TAG = "OSSUploadHelper";

    /**
     * Null until setOSSClient runs; every key and client method below reads from it.
     */
    private static OSSDeployBean ossClientBean;

    /**
     * 设置初始化OSSClient所需的参数
     */
    public static void setOSSClient(OSSDeployBean ossClientBean) {
        OSSUploadHelper.ossClientBean = ossClientBean;
    }


    /**
     * @return 取到一个OSSClient
     */
    private static OSS getOSSClient() {

        LogUtils.loger(TAG, "endpoint=" + ossClientBean.getEndpoint() +
                "  bucketName=" + ossClientBean.getBucketName() +
                "  AccessKeyId=" + ossClientBean.getAccessKeyId());


        // Temporary STS credentials, with key id, secret and security token all taken from the
        // bean; a rejected request surfaces as an exception in upload, which then returns null.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                ossClientBean.getAccessKeyId(),
                ossClientBean.getAccessKeySecret(),
                ossClientBean.getSecurityToken()
        );
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(6); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();

        Context applicationContext = BaseApplication.getApplication();
        // A new client for each upload means a bean passed to setOSSClient takes effect on the
        // next upload.
        OSS oss = new OSSClient(applicationContext, ossClientBean.getEndpoint(), credentialProvider, conf);
        return oss;
    }



    /**
     * 上传
     */
    private static String upload(String objectKey, String filePath) {

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(ossClientBean.getBucketName(), objectKey, filePath);

        // Returns the object key on success and null on any exception; the presigned URL is only
        // logged, never returned.
        try {
            OSS ossClient=getOSSClient();
            PutObjectResult putResult = ossClient.putObject(put);
            LogUtils.e(TAG, "上传结果:" + putResult.toString());
            LogUtils.e(TAG, "上传:" + ossClient.presignPublicObjectURL(ossClientBean.getBucketName(), objectKey));
            return objectKey;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "上传:" + e.getMessage());
            return null;
        }
    }


    /**
     * 上传图片
     */
    public static String uploadImage(String imagePath){
        // Image keys sit under the bean's save path, while portrait and audio keys use fixed
        // prefixes with a date folder.
        return upload(getObjectImageKey(imagePath), imagePath);
    }

    /**
     * 上传头像
     */
    public static String uploadPortrait(String imagePath){
        return upload(getObjectPortraitKey(imagePath), imagePath);
    }


    /**
     * 上传音频文件
     */
    public static String uploadAudio(String audioPath){
        return upload(getObjectAudioKey(audioPath), audioPath);
    }







    // 当前日期字符串，用作objectKey的目录
    private static String getDateString(){
        // Uses the device's current local date, so the same file uploaded on different days gets
        // different portrait and audio keys.
        return DateFormat.format("yyyy-MM-dd", new Date()).toString();
    }

    private static String getObjectImageKey(String localFile) {
        // 以文件MD5作为文件名
        String md5String = HashUtil.getMD5String(new File(localFile));

        // The save path is joined straight into the format pattern, so it needs its own trailing
        // separator and no % characters; e.g. save path "img/" and MD5 "ab12" give "img/ab12.jpg".
        return String.format(ossClientBean.getSavePath() + "%s.jpg", md5String);
    }



    private static String getObjectPortraitKey(String localFile) {
        // 以文件MD5作为文件名
        String md5String = HashUtil.getMD5String(new File(localFile));

        return String.format("portrait/"+getDateString()+"/%s.jpg", md5String);
    }

    private static String getObjectAudioKey(String localFile) {
        // 以文件MD5作为文件名
        String md5String = HashUtil.getMD5String(new File(localFile));

        // The .mp3 extension is fixed whatever the source file's format, e.g.
        // audio/<yyyy-MM-dd>/<md5>.mp3.
        return String.format("audio/"+getDateString()+"/%s.mp3", md5String);
    }




}
