/*
 * Stores and reads the trainee's body-measurement history in the local LitePal database: weight,
 * chest, waist, hip, arm, muscle, fat, leg and thigh records, plus the target-weight plan. save()
 * takes a server JSON string and splits it by key. For each measurement kind it fills the record's
 * month from its date and inserts the rows. The getters then look rows up by that month column or
 * by exact date. Weight records get no month during save, so the weight getters search the date
 * column for the month text instead. clear() empties all of these tables, and save() never checks
 * for existing rows, so calling it twice without clear() stores every row twice.
 */
package com.taltalin.sdk.db.impl;

import android.content.Context;
import android.text.TextUtils;

import com.taltalin.sdk.bean.ArmRecords;
import com.taltalin.sdk.bean.ChestRecords;
import com.taltalin.sdk.bean.FatRecords;
import com.taltalin.sdk.bean.HipRecords;
import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.MuscleRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.ISDKSQL;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.record.bean.TargetWeight;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SDKSQLImpl implements ISDKSQL {

    /**
     * Deletes every row of all ten tables that save() fills, including TargetWeight, so a
     * following save() starts from an empty store.
     */
    @Override
    public void clear() {
        DataSupport.deleteAll(ArmRecords.class);
        DataSupport.deleteAll(ChestRecords.class);
        DataSupport.deleteAll(FatRecords.class);
        DataSupport.deleteAll(HipRecords.class);
        DataSupport.deleteAll(MuscleRecords.class);
        DataSupport.deleteAll(WaistRecords.class);
        DataSupport.deleteAll(LegRecords.class);
        DataSupport.deleteAll(ThighRecords.class);
        DataSupport.deleteAll(WeightRecords.class);
        DataSupport.deleteAll(TargetWeight.class);

    }

    /**
     * Returns the matching row with the highest id, which is the most recently inserted one, or
     * null when the month has none; month must be in the form date2Month produced during save().
     */
    public ArmRecords getArmLast(String month) {
        return DataSupport.where("month = ?",month).findLast(ArmRecords.class);
    }

    /**
     * All arm rows whose month column equals the argument, as filled in by save().
     */
    public List<ArmRecords> findArmRecords(String month) {
        return DataSupport.where("month = ?",month).find(ArmRecords.class);
    }

    /**
     * Matches the full date string instead of the month and returns the latest insertion for that
     * exact day, or null.
     */
    public ArmRecords findArmRecordLast(String date) {
        return DataSupport.where("date = ?",date).findLast(ArmRecords.class);
    }

    /**
     * Chest, fat, hip, muscle and waist below follow the same three lookups as arm: latest in
     * month, all in month, latest on a date.
     */
    public ChestRecords getChest(String month) {
        return DataSupport.where("month = ?",month).findLast(ChestRecords.class);
    }

    public List<ChestRecords> findChestRecords(String month) {
        return DataSupport.where("month = ?",month).find(ChestRecords.class);
    }

    public ChestRecords findChestRecordLast(String date) {
        return DataSupport.where("date = ?",date).findLast(ChestRecords.class);
    }

    public FatRecords getFat(String month) {
        FatRecords fatRecords = DataSupport.where("month = ?",month).findLast(FatRecords.class);
        return fatRecords;
    }

    public List<FatRecords> findFatRecords(String month) {
        List<FatRecords> fatRecords = DataSupport.where("month = ?",month).find(FatRecords.class);
        return fatRecords;
    }

    public FatRecords findFatRecordLast(String date) {
        return DataSupport.where("date = ?",date).findLast(FatRecords.class);
    }

    public HipRecords getHip(String month) {
        return DataSupport.where("month = ?",month).findLast(HipRecords.class);
    }

    public List<HipRecords> findHipRecords(String month) {
        return DataSupport.where("month = ?",month).find(HipRecords.class);
    }

    public HipRecords findHipRecordLast(String date) {
        return DataSupport.where("date = ?",date).findLast(HipRecords.class);
    }

    public MuscleRecords getMuscle(String month) {
        MuscleRecords muscleRecords = DataSupport.where("month = ?",month).findLast(MuscleRecords.class);
        return muscleRecords;
    }

    public List<MuscleRecords> findMuscleRecords(String month) {
        List<MuscleRecords> muscleRecords = DataSupport.where("month = ?",month).find(MuscleRecords.class);
        return muscleRecords;
    }

    public MuscleRecords findMuscleRecordLast(String date) {
        return DataSupport.where("date = ?",date).findLast(MuscleRecords.class);
    }


    public WaistRecords getWaist(String month) {
        return  DataSupport.where("month = ?",month).findLast(WaistRecords.class);
    }

    public List<WaistRecords> findWaistRecords(String month) {
        return  DataSupport.where("month = ?",month).find(WaistRecords.class);
    }

    public WaistRecords findWaistRecordLast(String date) {
        return  DataSupport.where("date = ?",date).findLast(WaistRecords.class);
    }

    /**
     * save() leaves weight rows without a month, so the month text is matched with LIKE anywhere
     * inside date; any date that contains the text matches, wherever it appears.
     */
    public WeightRecords getWeight(String month) {
        return DataSupport.where("date like ?", "%" + month + "%").findLast(WeightRecords.class);
    }

    /**
     * Same LIKE match as getWeight, returning every hit rather than only the latest.
     */
    public List<WeightRecords> findWeightRecords(String month) {
       return DataSupport.where("date like ?", "%" + month + "%").find(WeightRecords.class);
    }

    /**
     * Exact-date match on the weight table; null when that day has no record.
     */
    public WeightRecords findWeightLast(String date) {
        return DataSupport.where("date = ?",date).findLast(WeightRecords.class);
    }

    /**
     * Thigh and leg rows offer only the latest-in-month lookup in this class.
     */
    public ThighRecords getThigh(String month) {
        return  DataSupport.where("month = ?",month).findLast(ThighRecords.class);
    }

    public LegRecords getLeg(String month) {
        return  DataSupport.where("month = ?",month).findLast(LegRecords.class);
    }

    /**
     * Each section reads one key from result. When the key is missing or empty, the weight and
     * plan sections store nothing, while each of the eight measurement kinds stores a single blank
     * record. Sections run in a fixed order with no transaction around them, so a failure part-way
     * leaves the earlier rows saved.
     */
    @Override
    public void save(String result, Context context) {
        // TextUtils.isEmpty covers both a null and an empty value, so either one skips the block.
        String weight_records = FastjsonUtils.getKeyResult(result, "weight_records");
        if (!TextUtils.isEmpty(weight_records)) {
            // Weight rows are saved as parsed, without a month, which is why the weight getters
            // search date with LIKE.
            List<WeightRecords> weightRecords = FastjsonUtils.parseToObjectList(weight_records, WeightRecords.class);

            if (weightRecords != null && weightRecords.size() > 0) {
                for (WeightRecords weightRecord : weightRecords) {
                    weightRecord.save();
                }
            }
        }

        // The plan becomes one new TargetWeight row; older TargetWeight rows are kept, and
        // TargetWeightSQLImpl.findTargetWeight reads the latest one.
        String plan = FastjsonUtils.getKeyResult(result, "plan");
        if (!TextUtils.isEmpty(plan)) {
            // Float.parseFloat throws on a missing or non-numeric field, which ends save() here
            // and leaves the chest through thigh sections unsaved.
            float current_weight = Float.parseFloat(FastjsonUtils.getKeyResult(plan, "current_weight"));
            float goal = Float.parseFloat(FastjsonUtils.getKeyResult(plan, "goal"));
            float week_reduce = Float.parseFloat(FastjsonUtils.getKeyResult(plan, "week_reduce"));
            TargetWeight tw = new TargetWeight();
            tw.setStartDate(FastjsonUtils.getKeyResult(plan, "start_date"));
            // The end date is computed by HealthDateUtils.calculateDate from the start date,
            // current weight, goal and weekly reduction, so start_date has to be set on tw first.
            tw.setEndDate(HealthDateUtils.calculateDate(tw.getStartDate(), current_weight, goal, week_reduce));
            tw.setCurrentWeight(current_weight);
            tw.setTargetWeight(goal);
            tw.setWeekWeight(week_reduce);
            tw.save();
        }
        String chest_records = FastjsonUtils.getKeyResult(result, "chest_records");
        if (!TextUtils.isEmpty(chest_records)) {
            List<ChestRecords> chestRecords = FastjsonUtils.parseToObjectList(chest_records, ChestRecords.class);

            if (chestRecords != null && chestRecords.size() > 0) {
                for (int i = 0; i < chestRecords.size(); i++) {
                    // Month is derived from each record's own date so that the month-based getters
                    // above can find it.
                    chestRecords.get(i).setMonth(HealthDateUtils.date2Month(chestRecords.get(i).getDate()));
                    chestRecords.get(i).save();
                }
            }
        } else {
            // With no chest data, a blank ChestRecords row is still inserted, holding whatever
            // default values that class gives its fields.
            new ChestRecords().save();
        }

        // Waist, hip, arm, muscle, fat, leg and thigh repeat the chest pattern: month from date,
        // then insert, or one blank row when the key is absent.
        String waist_records = FastjsonUtils.getKeyResult(result, "waist_records");
        if (!TextUtils.isEmpty(waist_records)) {
            List<WaistRecords> waistRecords = FastjsonUtils.parseToObjectList(waist_records, WaistRecords.class);

            if (waistRecords != null && waistRecords.size() > 0) {
                for (int i = 0; i < waistRecords.size(); i++) {
                    waistRecords.get(i).setMonth(HealthDateUtils.date2Month(waistRecords.get(i).getDate()));
                    waistRecords.get(i).save();
                }
            }
        } else {
            new WaistRecords().save();
        }

        String hip_records = FastjsonUtils.getKeyResult(result, "hip_records");
        if (!TextUtils.isEmpty(hip_records)) {
            List<HipRecords> hipRecords = FastjsonUtils.parseToObjectList(hip_records, HipRecords.class);

            if (hipRecords != null && hipRecords.size() > 0) {
                for (int i = 0; i < hipRecords.size(); i++) {
                    hipRecords.get(i).setMonth(HealthDateUtils.date2Month(hipRecords.get(i).getDate()));
                    hipRecords.get(i).save();
                }
            }
        } else {
            new HipRecords().save();
        }

        String arm_records = FastjsonUtils.getKeyResult(result, "arm_records");
        if (!TextUtils.isEmpty(arm_records)) {
            List<ArmRecords> armRecords = FastjsonUtils.parseToObjectList(arm_records, ArmRecords.class);

            if (armRecords != null && armRecords.size() > 0) {
                for (int i = 0; i < armRecords.size(); i++) {
                    armRecords.get(i).setMonth(HealthDateUtils.date2Month(armRecords.get(i).getDate()));
                    armRecords.get(i).save();
                }
            }
        } else {
            new ArmRecords().save();
        }

        String muscle_records = FastjsonUtils.getKeyResult(result, "muscle_records");
        if (!TextUtils.isEmpty(muscle_records)) {
            List<MuscleRecords> muscleRecords = FastjsonUtils.parseToObjectList(muscle_records, MuscleRecords.class);

            if (muscleRecords != null && muscleRecords.size() > 0) {
                for (int i = 0; i < muscleRecords.size(); i++) {
                    muscleRecords.get(i).setMonth(HealthDateUtils.date2Month(muscleRecords.get(i).getDate()));
                    muscleRecords.get(i).save();
                }
            }
        } else {
            new MuscleRecords().save();
        }

        String fat_records = FastjsonUtils.getKeyResult(result, "fat_records");
        if (!TextUtils.isEmpty(fat_records)) {
            List<FatRecords> fatRecords = FastjsonUtils.parseToObjectList(fat_records, FatRecords.class);

            if (fatRecords != null && fatRecords.size() > 0) {
                for (int i = 0; i < fatRecords.size(); i++) {
                    fatRecords.get(i).setMonth(HealthDateUtils.date2Month(fatRecords.get(i).getDate()));
                    fatRecords.get(i).save();
                }
            }
        } else {
            new FatRecords().save();
        }


        // Leg and thigh rows get the same month treatment, though this class reads them back only
        // through getLeg and getThigh.
        String leg_records = FastjsonUtils.getKeyResult(result, "leg_records");
        if (!TextUtils.isEmpty(leg_records)) {
            List<LegRecords> legRecords = FastjsonUtils.parseToObjectList(leg_records, LegRecords.class);

            if (legRecords != null && legRecords.size() > 0) {
                for (int i = 0; i < legRecords.size(); i++) {
                    legRecords.get(i).setMonth(HealthDateUtils.date2Month(legRecords.get(i).getDate()));
                    legRecords.get(i).save();
                }
            }
        } else {
            new LegRecords().save();
        }

        String thigh_records = FastjsonUtils.getKeyResult(result, "thigh_records");
        if (!TextUtils.isEmpty(thigh_records)) {
            List<ThighRecords> thighRecords = FastjsonUtils.parseToObjectList(thigh_records, ThighRecords.class);

            if (thighRecords != null && thighRecords.size() > 0) {
                for (int i = 0; i < thighRecords.size(); i++) {
                    thighRecords.get(i).setMonth(HealthDateUtils.date2Month(thighRecords.get(i).getDate()));
                    thighRecords.get(i).save();
                }
            }
        } else {
            new ThighRecords().save();
        }

    }


}
