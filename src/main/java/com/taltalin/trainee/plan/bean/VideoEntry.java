package com.taltalin.trainee.plan.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted url of a downloaded action video.
 */
public class VideoEntry extends DataSupport {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
