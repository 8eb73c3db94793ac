// Stand-in for the maker's library com.tlf.basic: options of one gallery or camera request (own code written from the callers).
package com.tlf.basic.photoview.galleryfinal;

import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The limit of a multiple pick and the photos already chosen are used; this stand-in has no
 * editor, so the camera, edit, crop and rotate options change nothing.
 */
public class FunctionConfig {
    final int mutiSelectMaxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder b) {
        mutiSelectMaxSize = b.mutiSelectMaxSize;
        selected = b.selected == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(b.selected);
    }

    public static class Builder {
        private int mutiSelectMaxSize;
        private List<PhotoInfo> selected;

        public Builder setEnableCamera(boolean v) {
            return this;
        }

        public Builder setEnableEdit(boolean v) {
            return this;
        }

        public Builder setCameraEditPhoto(boolean v) {
            return this;
        }

        public Builder setEnableCrop(boolean v) {
            return this;
        }

        public Builder setEnableRotate(boolean v) {
            return this;
        }

        public Builder setCropSquare(boolean v) {
            return this;
        }

        public Builder setCropReplaceSource(boolean v) {
            return this;
        }

        public Builder setForceCrop(boolean v) {
            return this;
        }

        /** At most this many photos in a multiple pick; 0 or less means no limit. */
        public Builder setMutiSelectMaxSize(int max) {
            mutiSelectMaxSize = max;
            return this;
        }

        /** Photos already chosen; a multiple pick starts from them. The list is read at build(). */
        public Builder setSelected(List<PhotoInfo> selected) {
            this.selected = selected;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
