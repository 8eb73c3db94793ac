/*
 * Plain holder for a trainer's profile details: id, name, sex code, phone, height and weight as
 * floats, a contact string, a Gym, and three string lists for introduction lines, certificates and
 * photos. It has only getters and setters, and unlike Trainers it is not Parcelable.
 */
package com.taltalin.trainee.schedule.bean;

import java.util.List;

/**
 * 教练简介：about_trainer.about.basic_profile，另加教练id与简介、证书、照片三个列表
 */
public class TrainerAbout {
    private int id;
    private String name;
    private int sex;
    private String phone;
    /**
     * Height and weight are floats here, while Trainers.BasicProfileBean stores them as ints, so
     * copying between the two drops any fraction; for example, 175.5 becomes 175.
     */
    private float height;
    private float weight;
    private String contact;
    private Gym gym;
    /**
     * The three lists stay null unless they are set, so code that iterates them must handle null.
     */
    private List<String> introduction;
    private List<String> certificate;
    private List<String> image_photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Gym getGym() {
        return gym;
    }

    public void setGym(Gym gym) {
        this.gym = gym;
    }

    public List<String> getIntroduction() {
        return introduction;
    }

    public void setIntroduction(List<String> introduction) {
        this.introduction = introduction;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public void setCertificate(List<String> certificate) {
        this.certificate = certificate;
    }

    public List<String> getImage_photo() {
        return image_photo;
    }

    public void setImage_photo(List<String> image_photo) {
        this.image_photo = image_photo;
    }
}
