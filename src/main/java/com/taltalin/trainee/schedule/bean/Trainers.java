/*
 * Models a trainer at a gym as a tree of three Parcelable classes. Trainers holds the id,
 * nickname, avatar and birth; AboutBean holds the profile and two string lists; BasicProfileBean
 * holds sex, height, weight and a T_Position. Each level writes its own fields and then passes its
 * child to writeParcelable, and the matching Parcel constructor reads in the same order, so
 * unparceling a Trainers object rebuilds the whole tree. A field added at any level needs a
 * matching write and read at the same position.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 会所中的教练：{my_id, nick_name, avatar, birth, about:{basic_profile:{sex, height, weight, position}, image_photo[], introduction[]}}
 */
public class Trainers implements Parcelable {
    private int my_id;
    private String nick_name;
    private String avatar;
    private String birth;
    private AboutBean about;

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public AboutBean getAbout() {
        return about;
    }

    public void setAbout(AboutBean about) {
        this.about = about;
    }

    public Trainers() {
    }

    /**
     * Reads in the same order as writeToParcel: the id, three strings, then the nested about
     * object.
     */
    protected Trainers(Parcel in) {
        this.my_id = in.readInt();
        this.nick_name = in.readString();
        this.avatar = in.readString();
        this.birth = in.readString();
        // readParcelable uses the given class loader to find the nested class's CREATOR. An about
        // that was null when written comes back as null.
        this.about = in.readParcelable(AboutBean.class.getClassLoader());
    }

    public static final Creator<Trainers> CREATOR = new Creator<Trainers>() {
        @Override
        public Trainers createFromParcel(Parcel in) {
            return new Trainers(in);
        }

        @Override
        public Trainers[] newArray(int size) {
            return new Trainers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.my_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.avatar);
        dest.writeString(this.birth);
        // writeParcelable records the nested object's class name before its fields, which is what
        // lets readParcelable rebuild it later.
        dest.writeParcelable(this.about, flags);
    }

    /**
     * The about section: a basic profile plus photo and introduction string lists.
     */
    public static class AboutBean implements Parcelable {
        private BasicProfileBean basic_profile;
        private List<String> image_photo;
        private List<String> introduction;

        public BasicProfileBean getBasic_profile() {
            return basic_profile;
        }

        public void setBasic_profile(BasicProfileBean basic_profile) {
            this.basic_profile = basic_profile;
        }

        public List<String> getImage_photo() {
            return image_photo;
        }

        public void setImage_photo(List<String> image_photo) {
            this.image_photo = image_photo;
        }

        public List<String> getIntroduction() {
            return introduction;
        }

        public void setIntroduction(List<String> introduction) {
            this.introduction = introduction;
        }

        public AboutBean() {
        }

        /**
         * Reads the profile first, then the photo list, then the introduction list, matching
         * writeToParcel.
         */
        protected AboutBean(Parcel in) {
            this.basic_profile = in.readParcelable(BasicProfileBean.class.getClassLoader());
            // createStringArrayList returns a new list, or null if null was written, so these
            // fields can be null after unparceling, unlike the lists in ScheduleTrainerBean.
            this.image_photo = in.createStringArrayList();
            this.introduction = in.createStringArrayList();
        }

        public static final Creator<AboutBean> CREATOR = new Creator<AboutBean>() {
            @Override
            public AboutBean createFromParcel(Parcel in) {
                return new AboutBean(in);
            }

            @Override
            public AboutBean[] newArray(int size) {
                return new AboutBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two string lists follow the profile, and writeStringList records a null list as
            // null.
            dest.writeParcelable(this.basic_profile, flags);
            dest.writeStringList(this.image_photo);
            dest.writeStringList(this.introduction);
        }
    }

    /**
     * Basic profile values: a sex code, height and weight as ints, and a T_Position.
     */
    public static class BasicProfileBean implements Parcelable {
        private int sex;
        /**
         * Height and weight are whole numbers here, so a fractional value cannot be stored in
         * these fields.
         */
        private int height;
        private int weight;
        private T_Position position;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public T_Position getPosition() {
            return position;
        }

        public void setPosition(T_Position position) {
            this.position = position;
        }

        public BasicProfileBean() {
        }

        /**
         * Three ints are read before the position, in write order: sex, height, weight.
         */
        protected BasicProfileBean(Parcel in) {
            this.sex = in.readInt();
            this.height = in.readInt();
            this.weight = in.readInt();
            this.position = in.readParcelable(T_Position.class.getClassLoader());
        }

        public static final Creator<BasicProfileBean> CREATOR = new Creator<BasicProfileBean>() {
            @Override
            public BasicProfileBean createFromParcel(Parcel in) {
                return new BasicProfileBean(in);
            }

            @Override
            public BasicProfileBean[] newArray(int size) {
                return new BasicProfileBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sex);
            dest.writeInt(this.height);
            dest.writeInt(this.weight);
            // The position is nested last, and the constructor reads it last with T_Position's
            // class loader.
            dest.writeParcelable(this.position, flags);
        }
    }
}
