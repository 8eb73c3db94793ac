/*
 * Records weights in the local WeightRecords table, dated with HealthDateUtils.getFormatDate(),
 * and reads them back in full, as the latest row, or per day. The photo variant of saveWeight
 * attaches file names and first removes the latest record when it carries the same date, so a
 * second weigh-in with that date replaces it. The plain variant always inserts a new row.
 */
package com.taltalin.sdk.db.impl;

import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.IWeightSQL;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WeightSQLImpl implements IWeightSQL {

    @Override
    public void saveWeight(float weight) {
        WeightRecords myWeight = new WeightRecords();
        myWeight.setWeight(weight);
        myWeight.setDate(HealthDateUtils.getFormatDate());
        myWeight.save();
    }

    @Override
    public void saveWeight(float weight, List<String> removes) {
        WeightRecords myWeight = new WeightRecords();
        myWeight.setWeight(weight);
        myWeight.setDate(HealthDateUtils.getFormatDate());

        // With one path, the file name picks the slot: "/x/front_1.jpg" stores front_1.jpg as the
        // front photo, and a name without "front" goes to the side photo. With two paths, the
        // first is front and the second is side. Any other count attaches no photo.
        if (removes != null && removes.size() == 1) {
            String pic = new File(removes.get(0)).getName();
            if (pic.contains("front")) {
                myWeight.setFront_photo(pic);
            } else {
                myWeight.setSide_photo(pic);
            }
        } else if (removes != null && removes.size() == 2) {
            String pic1 = new File(removes.get(0)).getName();
            myWeight.setFront_photo(pic1);
            String pic2 = new File(removes.get(1)).getName();
            myWeight.setSide_photo(pic2);
        }
        isEquals(myWeight);
        myWeight.save();
    }

    /**
     * 如果日期相同，处理重复的数据（不做判断，直接保留第二次的数据）
     */
    private void isEquals(WeightRecords weightRecords) {
        // Only the newest row is compared, so an older row with the same date is kept.
        WeightRecords weight = findWeight();
        if (weight != null && weight.getDate().equals(weightRecords.getDate())) {
            weight.delete();
        }
    }

    @Override
    public WeightRecords findWeight() {
        WeightRecords last = DataSupport.findLast(WeightRecords.class);
        return last;
    }

    @Override
    public List<WeightRecords> findAllWeight() {
        List<WeightRecords> all = DataSupport.findAll(WeightRecords.class);
        return all;
    }

    @Override
    public List<WeightRecords> findWeekDays(List<String> weekDays) {

        List<WeightRecords> wrs = new ArrayList<>();

        // One entry per requested day, in order; a day with no record gets a placeholder entry
        // with weight -1.
        for (int i = 0; i < weekDays.size(); i++) {
            String date = weekDays.get(i);

            WeightRecords weightRecords = DataSupport.where("date = ?", date).findLast(WeightRecords.class);

            if(weightRecords!=null){
                wrs.add(weightRecords);
            }else{
                WeightRecords weightRecords1 = new WeightRecords();
                weightRecords1.setWeight(-1);
                wrs.add(weightRecords1);
            }
        }

        // Pads the result to seven entries: five days give five lookups plus two -1 placeholders,
        // while more than seven days are all kept with no padding.
        for (int i = weekDays.size(); i <7 ; i++) {
            WeightRecords weightRecords =new WeightRecords();
            weightRecords.setWeight(-1);
            wrs.add(weightRecords);
        }

        return wrs;
    }
}
