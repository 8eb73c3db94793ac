/*
 * Mutable holder that groups a BasicProfile with three lists of strings. The setters store the
 * references they are given, and the getters return those same references with no copying or null
 * checks.
 */
package com.taltalin.trainee.schedule.bean;

import java.util.List;

public class About {
    private BasicProfile basicProfile;
    /**
     * The three list fields start as null and stay null until their setters run, so readers must
     * handle a missing list.
     */
    private List<String> introduction;
    private List<String> certificate;
    private List<String> imagePhoto;

    public void setBasicProfile(BasicProfile basicProfile) {
        this.basicProfile = basicProfile;
    }

    public BasicProfile getBasicProfile() {
        return basicProfile;
    }

    public void setIntroduction(List<String> introduction) {
        this.introduction = introduction;
    }

    public List<String> getIntroduction() {
        return introduction;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public void setImagePhoto(List<String> imagePhoto) {
        this.imagePhoto = imagePhoto;
    }

    public List<String> getImagePhoto() {
        return imagePhoto;
    }
}
