/*
 * Static helpers that turn trainer beans into display values: height and weight text, a photo
 * list, a hash-wrapped introduction, a map point, an address and a picture URL. The TrainerDetail
 * versions walk from about to basic profile to gym, checking each step for null and falling back
 * to placeholder text or null. The TrainerAbout overloads start from the gym holder and accept a
 * null argument. The Trainers overloads dereference about and basic_profile directly, so those
 * must be present. Every TrainerDetail version needs a non-null bean.
 */
package com.taltalin.trainee.schedule.utils;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.taltalin.trainee.schedule.bean.About;
import com.taltalin.trainee.schedule.bean.BasicProfile;
import com.taltalin.trainee.schedule.bean.Gym;
import com.taltalin.trainee.schedule.bean.TrainerAbout;
import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.bean.Trainers;

import java.util.ArrayList;
import java.util.List;

public class TrainerUtils {

    /**
     * 获取教练身高
     *
     * @param bean 教练信息
     * @return 教练身高
     */

    public static String getTrainerHeight(TrainerDetail bean) {
        // The unit-only placeholder is returned when about or the basic profile is missing;
        // otherwise the height is shown as a number, so a height of 0 shows as 0cm.
        String heightStr = "身高cm";
        About about = bean.getAbout();
        if (about != null) {
            BasicProfile basicProfile = about.getBasicProfile();
            if (basicProfile != null) {
                int height = basicProfile.getHeight();
                heightStr = String.valueOf(height) + "cm";
            }
        }
        return heightStr;
    }

    /**
     * 获取教练体重
     *
     * @param bean 教练信息
     * @return 教练体重
     */

    public static String getTrainerWeight(TrainerDetail bean) {
        // Uses the same fallback rule as the height text.
        String weightStr = "体重kg";
        About about = bean.getAbout();
        if (about != null) {
            BasicProfile basicProfile = about.getBasicProfile();
            if (basicProfile != null) {
                int weight = basicProfile.getWeight();
                weightStr = String.valueOf(weight) + "kg";
            }
        }
        return weightStr;
    }

    /**
     * 获取教练身高体重
     *
     * @param bean 教练信息
     * @return 教练身高体重
     */

    public static String getHeightWeight(TrainerDetail bean) {
        // Four spaces separate the halves, e.g. 180cm    75kg, and each half falls back on its
        // own.
        String heightWeight = getTrainerHeight(bean) + "    " + getTrainerWeight(bean);
        return heightWeight;
    }


    /**
     * 获取教练展示图片
     *
     * @param bean 教练信息
     * @return 教练相关图片
     */

    public static List<String> getTrainerImage(TrainerDetail bean) {
        // A new list is returned, empty when about or its photos are missing, so changing it
        // leaves the bean's own list untouched.
        List<String> title = new ArrayList<>();
        About about = bean.getAbout();
        if (about != null) {
            List<String> trainerImage = about.getImagePhoto();
            if (trainerImage != null && trainerImage.size() != 0) {
                title.addAll(trainerImage);
            }
        }
        return title;
    }

    public static String getTrainerPic(String picture_name, int trainner_id) {
        // The trainer id and picture name go in as query parameters exactly as passed.
        String trainerPIC = "http://files.example:3030/" + "trainer_show/get_picture" + "?trainer_id=" + trainner_id + "&picture_name=" + picture_name;
        return trainerPIC;
    }

    /**
     * 获取教练简介
     *
     * @param bean 教练信息
     * @return 教练简介
     */

    public static String getTrainerDesc(TrainerDetail bean) {
        String desc = "#教练简介#";
        List<String> intro = new ArrayList<>();
        About about = bean.getAbout();
        if (about != null) {
            List<String> introduction = about.getIntroduction();
            if (introduction != null && introduction.size() != 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("#");
                for (String d : introduction) {
                    // Each entry is followed by the separator 、 and substring drops the last one
                    // before the closing # is added, so [a, b] becomes #a、b#.
                    builder.append(d + "、");
                }
                desc = builder.substring(0, builder.length() - 1).concat("#");
            }
        }
        return desc;
    }


    /**
     * 获取教练所在位置
     *
     * @param bean 教练信息
     * @return 教练所在位置
     */

    public static LatLng getTrainerLocation(TrainerDetail bean) {
        LatLng point = null;

        About about = bean.getAbout();
        if (about != null) {
            BasicProfile profile = about.getBasicProfile();
            if (profile != null) {
                Gym gym = profile.getGym();
                if (gym != null) {
                    double lat = gym.getLat();
                    double lng = gym.getLng();
                    // A coordinate of exactly 0 on either axis counts as unset, so null comes back
                    // and callers must handle it.
                    if (lat != 0 && lng != 0) {
                        point = new LatLng(lat, lng);
                    }

                }
            }
        }

        return point;
    }


    /**
     * 获取教练所在位置
     *
     * @param about 教练信息
     * @return 教练所在位置
     */

    public static LatLng getTrainerLocation(TrainerAbout about) {
        LatLng point = null;

        if (about != null) {
            Gym gym = about.getGym();
            if (gym != null) {
                double lat = gym.getLat();
                double lng = gym.getLng();
                if (lat != 0 && lng != 0) {
                    point = new LatLng(lat, lng);
                }
            }
        }

        return point;
    }


    /**
     * 获取教练地址
     *
     * @param about 教练信息
     * @return 教练地址
     */

    public static String getTrainerAddress(TrainerAbout about) {
        String address = "教练地址";
        if (about != null) {
            Gym gym = about.getGym();
            if (gym != null) {
                address = gym.getAddress();
                // An empty or null gym address also gets the placeholder, so the result is never
                // empty.
                address = TextUtils.isEmpty(address)?"教练地址":address;
            }
        }
        return address;
    }




    /*************************************************Trainers**********************************/

    /**
     * 获取教练身高体重
     *
     * @param bean 教练信息
     * @return 教练身高体重
     */

    public static String getHeightWeight(Trainers bean) {
        // Values are appended as returned, with unit suffixes and four spaces between, e.g. 180cm
        // 75kg; there is no placeholder path here.
        String heightWeight = bean.getAbout().getBasic_profile().getHeight() + "cm    " + bean.getAbout().getBasic_profile().getWeight() + "kg";
        return heightWeight;
    }


    /**
     * 获取教练简介
     *
     * @param bean 教练信息
     * @return 教练简介
     */

    public static String getTrainerDesc(Trainers bean) {
        String desc = "#教练简介#";
        // Uses the same join as the TrainerDetail version, but about is read without a check; a
        // null or empty list keeps the placeholder.
        List<String> introduction = bean.getAbout().getIntroduction();
        if (introduction != null && introduction.size() != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("#");
            for (String d : introduction) {
                builder.append(d + "、");
            }
            desc = builder.substring(0, builder.length() - 1).concat("#");
        }
        return desc;
    }
}
