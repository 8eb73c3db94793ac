/*
 * Describes a gym: its identity and address, a map position, its photo URLs, its trainers and the
 * courses it sells, each course modelled by the nested Courses type. The list getters return the
 * stored list itself, so a caller who changes that list changes the gym. Each list stays null
 * until it is set. Nothing here links a course back to its gym apart from the gym holding it in
 * courses.
 */
package com.taltalin.trainee.schedule.bean;

import java.util.List;

/**
 * 会所：{my_id, name, address, lat, lng, image_photos[], trainer[], courses[]}
 */
public class Gym {
    private int my_id;
    private String name;
    private String address;
    /**
     * lat and lng default to 0, so a gym whose position was never set reads as 0,0 rather than as
     * missing.
     */
    private double lat;
    private double lng;
    private List<String> image_photos;
    /**
     * Named trainer but typed as a list of Trainers; the list holds whatever entries were set, in
     * their given order.
     */
    private List<Trainers> trainer;
    private List<Courses> courses;

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public List<String> getImage_photos() {
        return image_photos;
    }

    public void setImage_photos(List<String> image_photos) {
        this.image_photos = image_photos;
    }

    public List<Trainers> getTrainer() {
        return trainer;
    }

    public void setTrainer(List<Trainers> trainer) {
        this.trainer = trainer;
    }

    public List<Courses> getCourses() {
        return courses;
    }

    public void setCourses(List<Courses> courses) {
        this.courses = courses;
    }

    /**
     * 会所课程：limit为0时按节(min_units节起售)，否则为limit次有效；duration为分钟
     */
    public static class Courses {
        private int my_id;
        private String name;
        private int price;
        /**
         * Example: limit 0 with min_units 10 sells by the unit with at least 10 units; limit 12
         * gives 12 uses.
         */
        private int limit;
        private int min_units;
        /**
         * In minutes, so 90 means an hour and a half per unit.
         */
        private int duration;
        /**
         * A whole number of months; like the other ints here, it reads 0 when it was never set.
         */
        private int expire_months;

        public int getMy_id() {
            return my_id;
        }

        public void setMy_id(int my_id) {
            this.my_id = my_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMin_units() {
            return min_units;
        }

        public void setMin_units(int min_units) {
            this.min_units = min_units;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getExpire_months() {
            return expire_months;
        }

        public void setExpire_months(int expire_months) {
            this.expire_months = expire_months;
        }
    }
}
