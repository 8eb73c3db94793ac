package com.taltalin.common.bean;

import java.io.Serializable;

/**
 * A photo to browse: its image URI and a thumbnail URI.
 */
public class BasePhotoBean implements Serializable {
    private String url;
    private String thumbnail_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
}
