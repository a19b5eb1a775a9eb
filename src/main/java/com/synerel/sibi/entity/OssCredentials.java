/*
 * Carries what an upload needs: the key pair with its security token for signing, plus the bucket,
 * endpoint and directory that decide where the object is stored. All are plain strings set one at
 * a time, so nothing checks that a complete set is present before use.
 */
package com.synerel.sibi.entity;

/**
 * Temporary Aliyun OSS credentials and where uploads go.
 */
public class OssCredentials {
    private String accessKeyId;
    /**
     * Holds secret key material, so it should stay out of logs.
     */
    private String accessKeySecret;
    /**
     * Goes with the key pair above, and all three are needed together for temporary credentials.
     */
    private String securityToken;
    private String bucketName;
    private String endpoint;
    private String dir;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
