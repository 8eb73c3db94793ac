// Stand-in for the maker's library com.tlf.basic: one picked or taken photo (own code written from the callers).
package com.tlf.basic.photoview.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
