/*
 * Plain data holder: six string fields, each with a getter and setter, no checks or logic, and
 * every field stays null until set.
 */
package com.taltalin.sdk.bean;

/**
 * Storage bucket and its temporary credentials.
 */
public class ALiYunInfo {
    private String bucket;
    private String region;
    private String dir;
    /**
     * key_id, key_secret and sts_token only hold what a caller stores; nothing here checks that
     * they are present or still valid before use.
     */
    private String key_id;
    private String key_secret;
    private String sts_token;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getKey_secret() {
        return key_secret;
    }

    public void setKey_secret(String key_secret) {
        this.key_secret = key_secret;
    }

    public String getSts_token() {
        return sts_token;
    }

    public void setSts_token(String sts_token) {
        this.sts_token = sts_token;
    }
}
