/*
 * Carries a temporary OSS upload credential (key id, key secret and security token) together with
 * its target: bucket, endpoint and the path to save under. The capitalized field names are the
 * keys the bean is read by as they stand, so renaming a field changes which value fills it.
 */
package com.ixtalor.hw.bean;

/**
 * OSS 临时上传凭证（v3.Upload/getUploadOss）
 */
public class OSSDeployBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * The security token, key id and secret form one temporary credential together, so all three
     * must come from the same reply.
     */
    private String SecurityToken;
    private String Expiration;
    private String BucketName;
    private String Endpoint;
    private String SavePath;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getBucketName() {
        return BucketName;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public String getSavePath() {
        return SavePath;
    }

    public void setSavePath(String savePath) {
        SavePath = savePath;
    }
}
