/*
 * Health figures are derived here from the most recent user, weight, waist and target records that
 * LitePal has stored, combined with the values that callers pass in. BMI and basal metabolism feed
 * body fat, the daily calorie budget, the health score, the body age and the body type. Step
 * counts are turned into exercise calories and then into per-meal allowances. The class also holds
 * display helpers that format numbers, distances and dates as strings. Most methods read the last
 * UserBean themselves, so the order of calls between them does not matter.
 */
package com.taltalin.trainee.health.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.record.bean.TargetWeight;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 处理健康的算法的工具类.
 *
 */

public class HealthUtils {

    /**
     * 计算BMI.
     */
    public static String calcBMI(float weight) {
        // Any exception, including one thrown when no user record exists, is caught and leaves the
        // empty string as the result. Example: 60 kg with a stored height of 0 uses 165 cm, giving
        // 60 / 1.65² ≈ 22.04, shown as "22.0".
        String bmi = "";
        try {
            UserBean user = DataSupport.findLast(UserBean.class);
            float height = user.getHeight();
            if (0f == height) {
                height = 165;
            }
            float h = height / 100;
            float fbmi = weight / (h * h);
            bmi = formatFloat(fbmi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmi;
    }

    /**
     * 获取BMI等级.
     *
     * @param bmi
     * @return 1表示偏低，2表示正常，3表示中等，4表示偏高
     */
    public static int getBMI(float bmi) {
        return calcBMILevel(bmi);
    }

    /**
     * This returns the unformatted BMI with the same 165 cm fallback, but without the try/catch,
     * so a missing user record throws here.
     */
    public static float getCalcBmi(float weight) {
        float bmi;
        UserBean user = DataSupport.findLast(UserBean.class);
        float height = user.getHeight();
        if (0f == height) {
            height = 165;
        }
        float h = height / 100;
        float fbmi = weight / (h * h);
        bmi = fbmi;
        return bmi;
    }

    public static String formatFloat(float value) {
        DecimalFormat fnum = new DecimalFormat("##0.0");
        // HALF_DOWN only changes exact ties, so 22.25 becomes "22.2" where HALF_UP would give
        // "22.3".
        fnum.setRoundingMode(RoundingMode.HALF_DOWN);// 模式 不四舍五入
        String dd = fnum.format(value);
        return dd;
    }

    public static String formatInt(float value) {
        return String.valueOf((int) value);
    }

    private static int calcBMILevel(float bmi) {
        // The default of 2 is what remains for NaN, because every comparison with NaN is false.
        int level = 2;
        if (bmi < 18.5f) {
            level = 1;
        } else if (bmi >= 18.5f && bmi < 25.0f) {
            level = 2;
        } else if (bmi >= 25.0f && bmi < 30f) {
            level = 3;
        } else if (bmi >= 30f) {
            level = 4;
        }
        return level;
    }

    /**
     * 计算基础代谢.
     */
    public static String calcBasalMetabolism(float weight) {
        UserBean user = DataSupport.findLast(UserBean.class);
        String basalmetabolism = calcBMR(user.getSex(), weight, user.getHeight(), user.getBirth(),
                getExperienceLevel(user.getCareer()));
        return basalmetabolism;
    }

    /**
     * 计算基础代谢.
     */
    private static String calcBMR(int sex, float weight, float h, String birth, float exp) {
        float bm = calcBM(sex, weight, h, birth, exp);
        if (bm < 0) {
            bm = 0;
        }
        return formatInt(bm) + "千卡";

    }

    /**
     * Returns the raw metabolism estimate in kcal, using height in cm, weight in kg and age from
     * HealthDateUtils.getOlds. Example for a man: 70 kg, 175 cm and 30 years give 66 + 959 + 875 −
     * 204 = 1696.
     */
    public static float calcBM(int sex, float weight, float h, String birth, float exp) {
        float bm = 0;
        float old = HealthDateUtils.getOlds(birth);
        // A stored height of 0 falls back to 165 cm, the same default that the BMI methods use.
        if (0 == h) {
            h = 165;
        }
        if (sex == 1) {
            // 男生 公式 66+13.7*体重+5*身高-6.8*年龄 期中身高单位为cm,
            // 体重，单位为Kg，年龄单位为岁，下同。
            bm = 66 + 13.7f * weight + 5 * h - 6.8f * old;
        } else {
            // 女生的计算公式为 655+9.6*体重+1.8*身高-4.7*年龄
            bm = 655 + 9.6f * weight + 1.8f * h - 4.7f * old;
        }
        return bm;
    }

    private static float getExperienceLevel(String career) {
        float tdee = 0;
        // A switch on a null String throws, so null is mapped to "" and ends up at the default
        // multiplier.
        if (career == null) {
            career = "";
        }
        switch (career) {
            case "久坐人群":
                tdee = 1.2f;
                break;
            case "轻度活动":
                tdee = 1.375f;
                break;
            case "中度活动":
                tdee = 1.55f;
                break;
            case "激烈运动":
                tdee = 1.725f;
                break;
            default:
                tdee = 1.375f;
                break;
        }
        return tdee;
    }

    /**
     * 计算体脂率.
     *
     * @param weight
     * @return
     */
    public static String calcBodyFat(float weight) {
        float fat = getBodyFat(weight);
        // A result of 0, which includes any negative estimate that was clamped, is shown as "--".
        String dd = fat == 0 ? "--" : formatFloat(fat);
        return dd;
    }

    /**
     * 计算体脂率.
     *
     * @param weight
     * @return
     */
    public static float getBodyFat(float weight) {
        float fat = 0;
        UserBean user = DataSupport.findLast(UserBean.class);
        WaistRecords waist = DataSupport.findLast(WaistRecords.class);
        // The waist-based formula is used only when a waist record with a non-zero value exists.
        // Example for a man: a waist of 80 and a weight of 70 give lbm 59.2 and a = 50.48, so
        // (59.2 − 50.48) / 70 × 100 ≈ 12.5%.
        if (waist != null && waist.getWaist() != 0) {
            float lbm = waist.getWaist() * 0.74f;
            float a = (user.getSex() == 1 ? 44.74f : 34.89f) + 0.082f * weight;
            fat = (lbm - a) / weight * 100;
        } else {
            // The fallback estimates fat from BMI and age and subtracts 10.8 × the sex value, so
            // sex 1 lowers the result by 10.8 and sex 0 does not.
            fat = getCalcBmi(weight) * 1.20f + HealthDateUtils.getOlds(user.getBirth()) * 0.23f
                    - user.getSex() * 10.8f - 5.4f;
        }
        if (fat < 0) {
            fat = 0;
        }
        return fat;
    }

    /**
     * 获取体脂的等级
     *
     * @param weight
     * @return
     */
    public static int getBodyFatLevel(float weight) {
        // Levels run from 1 (low) to 4 (high), and the brackets depend on sex and on whether the
        // age is below 30. Example: a man of 35 with 24.5% fat falls in 24–25 and gets 3.
        int result = 1;
        float bodyFat = getBodyFat(weight);
        UserBean user = DataSupport.findLast(UserBean.class);
        if (user != null) {
            float olds = HealthDateUtils.getOlds(user.getBirth());
            if (user.getSex() == 1) {
                // 男
                if (olds < 30) {
                    // 小于30岁
                    if (bodyFat < 14) {
                        result = 1;
                    } else if (bodyFat >= 14 && bodyFat < 21) {
                        result = 2;
                    } else if (bodyFat >= 21 && bodyFat < 25) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                } else {
                    // 30岁及以上
                    if (bodyFat < 17) {
                        result = 1;
                    } else if (bodyFat >= 17 && bodyFat < 24) {
                        result = 2;
                    } else if (bodyFat >= 24 && bodyFat < 25) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                }
            } else {
                // 女
                if (olds < 30) {
                    // 小于30岁
                    if (bodyFat < 17) {
                        result = 1;
                    } else if (bodyFat >= 17 && bodyFat < 25) {
                        result = 2;
                    } else if (bodyFat >= 25 && bodyFat < 30) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                } else {
                    // 30岁及以上
                    if (bodyFat < 20) {
                        result = 1;
                    } else if (bodyFat >= 20 && bodyFat < 28) {
                        result = 2;
                    } else if (bodyFat >= 28 && bodyFat < 30) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 用逗号拼接图片列表
     *
     * @param list
     * @return
     */
    public static String formatPics(List<String> list) {
        // The comma is written only between items, so ["a","b"] gives "a,b" and an empty list
        // gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                buffer.append(list.get(i));
            } else {
                buffer.append(list.get(i) + ",");
            }
        }
        return buffer.toString();
    }

    /**
     * 计算还能吃的饭.
     *
     * @param stepCount
     * @return
     */
    public static String calcCanEat(int i, int stepCount) {
        // i is treated as a count of 0–3 meals already eaten, and the budget from calcLoseWeight
        // is split into thirds. Example: with a budget of 1800, i = 1 leaves 1200, i = 2 leaves
        // 600, and i = 3 leaves "0".
        String rusult = "";
        float count = i;
        float end = calcLoseWeight(stepCount);
        if (end == 0) {
            rusult = "----";
        } else if (i == 0) {
            rusult = formatInt(end);
        } else if (count == 3.0f) {
            rusult = "0";
        } else {
            float intri = end / 3f;
            if (count == 2.0f) {
                rusult = formatInt(intri);
            } else {
                rusult = formatInt(intri * 2);
            }

        }
        return rusult;
    }

    /**
     * 计算已吃的卡路里.
     *
     * @param stepCount
     * @return
     */
    public static String calcEated(float i, int stepCount) {
        // This mirrors calcCanEat: 3 gives the whole budget and 2 gives two thirds. Every other
        // value, including 0, gives one third, so with a budget of 1800 and i = 2 the result is
        // "1200".
        String rusult = "";
        float count = i;
        float end = calcLoseWeight(stepCount);
        if (end == 0) {
            rusult = "----";
        } else if (count == 3.0f) {
            rusult = formatInt(end);
        } else {
            float intri = end / 3f;
            if (count == 2.0f) {
                rusult = formatInt(intri * 2);
            } else {
                rusult = formatInt(intri);
            }

        }
        return rusult;
    }

    /**
     * 计算期望卡路里.
     *
     * @param stepCount
     * @return
     */
    public static float calcLoseWeight(int stepCount) {
        // Without a stored target the budget is 0, which callers display as "----".
        float end = 0;
        TargetWeight target = DataSupport.findLast(TargetWeight.class);
        if (target == null) {
            end = 0;
        } else {
            UserBean user = DataSupport.findLast(UserBean.class);
            WeightRecords weightRecords = DataSupport.findLast(WeightRecords.class);
            float calcBM = calcBM(user.getSex(), weightRecords.getWeight(), user.getHeight(), user.getBirth(),
                    getExperienceLevel(user.getCareer()));
            float sport = calcSportFloat(stepCount);
            // One kilogram a week is counted as 1100 kcal a day. Example: BM 1696, sport 200 and a
            // target of 0.5 kg give 1696 + 200 − 550 = 1346.
            end = calcBM + sport - target.getWeekWeight() * 1100;
            // This check ignores sport calories, so a deficit larger than BM zeroes the budget
            // even when exercise would cover it.
            if (calcBM - target.getWeekWeight() * 1100 < 0) {
                end = 0;
            }
        }

        return end;
    }

    /**
     * 计算运动卡路里.
     *
     * @param stepCount
     * @return
     */
    public static String calcSport(int stepCount) {
        String res;
        // Zero steps short-circuits to "0" without querying the weight record.
        if (stepCount == 0) {
            res = "0";
        } else {
            float sport = calcSportFloat(stepCount);
            res = formatInt(sport);
        }
        return res;

    }

    public static float calcSportFloat(int stepCount) {
        float sport = 0;
        WeightRecords weightRecords = DataSupport.findLast(WeightRecords.class);
        if (weightRecords == null) {
            sport = 0;
        } else {
            // The tier rate applies to the whole step count, not piecewise, and it is scaled by
            // weight relative to 50 kg. Example: 5000 steps at 60 kg give 0.04 × 5000 × 1.2 = 240.
            if (stepCount <= 3000) {
                sport = 0.025f * stepCount * (weightRecords.getWeight() / 50);
            } else if (stepCount > 3000 && stepCount <= 6000) {
                sport = 0.040f * stepCount * (weightRecords.getWeight() / 50);
            } else {
                sport = 0.048f * stepCount * (weightRecords.getWeight() / 50);
            }
        }
        return sport;
    }

    /**
     * 计算能添加的卡路里.
     *
     * @param type 那一餐
     * @param heat 当前已经有的热量值
     */
    public static int calcCanAddHeat(String type, float heat) {
        int result = 0;
        int canAdd = 0;
        /** 吃的比例分配**/
        switch (type) {
            case "breakfast":
                // Breakfast, lunch and supper take 25%, 40% and 35% of the shared
                // HealthFragment.myCaneat value, truncated to int. Example: 1600 for lunch gives
                // 640, so with 500 already eaten 140 can be added.
                canAdd = (int) (HealthFragment.myCaneat * 0.25);
                break;

            case "lunch":
                canAdd = (int) (HealthFragment.myCaneat * 0.4);
                break;

            case "supper":
                canAdd = (int) (HealthFragment.myCaneat * 0.35);
                break;

            default:
                break;
        }
        if (canAdd - heat > 0) {
            result = (int) (canAdd - heat);
        } else {
            result = 0;
        }
        return result;
    }
    /**
     * 综合体测得分对应的等级，A~D
     *
     * @param score
     * @return
     */
    public static String calcHealthLevel(int score) {
        // Scores below 60 and above 100, including negatives, all fall through to "D".
        String level = "D";
        if (score >= 60 && score <= 74) {
            level = "C";
        } else if (score >= 75 && score <= 89) {
            level = "B";
        } else if (score >= 90 && score <= 100) {
            level = "A";
        }
        return level;
    }

    public static int calcHealthScore(float bmi, float bodyfat) {
        int score = 0;
        UserBean user = DataSupport.findLast(UserBean.class);
        float bmi_modulus;
        if (user.getSex() == 1) {
            bmi_modulus = 21.25f;
        } else {
            bmi_modulus = 20f;
        }
        float bodyfat_modulus;
        if (user.getSex() == 1) {
            bodyfat_modulus = 16.5f;
        } else {
            bodyfat_modulus = 21.5f;
        }
        // Each deviation from the ideal (21.25/16.5 for sex 1, 20/21.5 otherwise) is scaled
        // against the distance to 45 BMI or 40% fat, and these cost up to 40 and 60 points.
        // Example for a man: BMI 25 and 20% fat give 6.3 + 8.9, so the score is 84. Larger
        // deviations can push the score below 0.
        double bmi_m = Math.abs(bmi - bmi_modulus) / Math.abs(45f - bmi_modulus) * 40;
        double bodyfat_m = Math.abs(bodyfat - bodyfat_modulus) / Math.abs(40f - bodyfat_modulus) * 60;
        score = (int) (100 - bmi_m - bodyfat_m);
        return score;

    }

    /**
     * 计算身体年龄.
     *
     * @param bmi
     * @param bodyfat
     * @return
     */
    public static float calcBodyAge(float bmi, float bodyfat) {
        UserBean user = DataSupport.findLast(UserBean.class);
        float opt_age = HealthDateUtils.getOlds(user.getBirth());
        // Each unit of BMI above 21.25 (for either sex) and each point of fat above the sex ideal
        // adds a quarter year. Example for a man: age 30, BMI 25 and 20% fat give 30 + 0.94 − 0.13
        // ≈ 30.8.
        float body_age = opt_age + (bmi - 21.25f) / 4 + (bodyfat - (user.getSex() == 1 ? 16.5f : 21.5f)) / 4;
        if(body_age<0){
            body_age = 0;
        }
        return body_age;
    }

    /**
     * 计算合适体重.
     */
    public static String calcRangWeight() {
        UserBean user = DataSupport.findLast(UserBean.class);
        String min_weight = "", max_weight = "";
        float rang_below=0;
        if (user.getSex() == 1) {
            rang_below = 18.5f;
        } else {
            rang_below = 17.0f;
        }
        float rang_top = 0;
        if (user.getSex() == 1) {
            rang_top = 24;
        } else {
            rang_top = 23;
        }
        // The range is height² times the BMI bounds, with no 165 cm fallback, so a zero height
        // gives "0.0~0.0". Example: a man of 170 cm gets about "53.5~69.4".
        min_weight = formatFloat((float) Math.pow((user.getHeight() / 100f), 2) * rang_below);
        max_weight = formatFloat((float) Math.pow((user.getHeight() / 100f), 2) * rang_top);
        return min_weight + "~" + max_weight;
    }

    /**
     * 计算体型.
     */
    public static String calcSomatotype(String healthLevel, float bodyfat) {
        UserBean user = DataSupport.findLast(UserBean.class);
        String somatotype = "瘦";

        // A null healthLevel throws in this switch. A level outside A–D, or a sex value other than
        // 0 or 1 in the B–D cases, keeps the default "瘦".
        switch (healthLevel) {
            case "A":
                somatotype = "标准";
                break;
            case "B":
            case "C":
                if (user.getSex() == 1 && bodyfat > 16.5f) {
                    somatotype = "偏胖";
                } else if (user.getSex() == 1 && bodyfat <= 16.5f) {
                    somatotype = "偏瘦";
                } else if (user.getSex() == 0 && bodyfat > 21.5f) {
                    somatotype = "偏胖";
                } else if (user.getSex() == 0 && bodyfat <= 21.5f) {
                    somatotype = "偏瘦";
                }
                break;

            case "D":
                if (user.getSex() == 1 && bodyfat > 16.5f) {
                    somatotype = "肥胖";
                } else if (user.getSex() == 1 && bodyfat <= 16.5f) {
                    somatotype = "瘦";
                } else if (user.getSex() == 0 && bodyfat > 21.5f) {
                    somatotype = "肥胖";
                } else if (user.getSex() == 0 && bodyfat <= 21.5f) {
                    somatotype = "瘦";
                }
                break;
        }
        return somatotype;
    }

    /**
     * 比较身体年龄与实际年龄.
     *
     * @param body_age
     * @return
     */
    public static String calcRangAge(float body_age) {
        String rang = "";
        UserBean userBean = DataSupport.findLast(UserBean.class);
        float old=  HealthDateUtils.getOlds(userBean.getBirth());
        // The text is returned only when the body age is strictly below the real age; otherwise
        // the result is "".
        if (old > body_age) {
            rang = "你比实际年龄年轻哦~";
        }
        return rang;
    }

    public static String calcHeartfat() {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        float old=  HealthDateUtils.getOlds(userBean.getBirth());
        // The range is 60%–80% of 220 minus the age, truncated. Example: age 30 gives "114~152
        // 次/分钟".
        String rang = (int) ((220 - old) * 60 / 100) + "~" +
                (int) ((220 - old) * 80 / 100) + " 次/分钟";
        return rang;
    }



    /**
     * 根据两点经纬度计算相隔距离 公里.
     *
     * @param lat1 当前位置纬度
     * @param lng1 当前位置经度
     * @param lat2 目标位置纬度
     * @param lng2 目标位置经度
     * @return
     */
    public static double calcDistance(double lat1, double lng1, double lat2, double lng2) {
        LatLng sourceLatLng = new LatLng(lat1, lng1);
        LatLng calcLatLng = new LatLng(lat2, lng2);
        // DistanceUtil returns metres, and the division by 1000 turns them into kilometres.
        return (double) DistanceUtil.getDistance(sourceLatLng, calcLatLng) / 1000;

    }

    /**
     * 结果的格式化.
     *
     * @return
     */
    public static String formatDistance(double distance) {
        // Exactly 1 km falls into the metre branch and is shown as "1000m". Example: 0.4567 km
        // becomes "456m" by truncation.
        if (distance > 1) {
            String dis = formatDouble(distance);
            dis += "km";
            return dis;
        } else {
            int dis = (int) (distance * 1000);
            String dd = dis + "m";
            return dd;
        }

    }

    /**
     * 保留两位小数.
     *
     * @return
     */
    public static String formatDouble(double distance) {
        String result;
        // Zero is returned as "0" rather than "0.00".
        if (distance == 0) {
            result = "0";
        } else {
            DecimalFormat fnum = new DecimalFormat("##0.00");
            fnum.setRoundingMode(RoundingMode.HALF_DOWN);// 模式 不四舍五入
            result = fnum.format(distance);
        }
        return result;
    }

    public static boolean isToday(String year, String month, String day) {
        boolean flag = false;

        Calendar c = Calendar.getInstance();

        String thisYear = String.valueOf(c.get(Calendar.YEAR));

        // Calendar.MONTH counts from 0, hence the +1. The comparison is between unpadded strings,
        // so "05" does not match May.
        String thisMonth = String.valueOf(c.get(Calendar.MONTH) + 1);

        String today = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        flag = thisYear.equals(year)
                && thisMonth.equals(month)
                && today.equals(day);

        return flag;

    }

}
