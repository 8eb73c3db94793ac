/*
 * Lazily created singleton that maps integer time-slot keys to display labels read from two
 * parallel resource arrays. It also decodes a course's time field, a JSON array of slot keys such
 * as [16,19], into start and end values. getTime parses the array, the int getters take its first
 * and second elements, and the string getters look those up in the label table, where the end
 * label of slot k is the one stored under k + 1.
 */
package com.taltalin.trainee.schedule.utils;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScheduleTimeUtils {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile ScheduleTimeUtils instance = null;
    private SparseArray<String> tableTime = new SparseArray<>();

    private ScheduleTimeUtils() {
        setTableTime();
    }

    public static ScheduleTimeUtils getInstance() {
        if (instance == null) {
            synchronized (ScheduleTimeUtils.class) {
                if (instance == null) {
                    instance = new ScheduleTimeUtils();
                }
            }
        }
        return instance;
    }

    public SparseArray<String> getTableTime() {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }
        return tableTime;
    }

    public String getTableTimeValue(int key) {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }
        return tableTime.get(key);
    }

    public int getTableTimeKey(String value) {
        if (tableTime == null || tableTime.size() <= 0) {
            setTableTime();
        }

        int index = -1;
        for (int i = 0; i < tableTime.size(); i++) {
            // SparseArray keeps its keys sorted, so the smallest key whose label matches wins; -1
            // means no match.
            if (StringUtils.isEquals(value, tableTime.get(tableTime.keyAt(i)))) {
                index = tableTime.keyAt(i);
                break;
            }
        }

        return index;
    }

    private void setTableTime() {
        String[] tableTimeValue = ResUtils.getStringArray(R.array.schedule_time_table_key);
        int[] tableTimeKey = ResUtils.getIntArray(R.array.schedule_time_table_value_2);
        // Pairs the arrays by position: the i-th int becomes the key of the i-th string, so the
        // int array must be at least as long as the string array. A repeated key keeps the later
        // string.
        for (int i = 0; i < tableTimeValue.length; i++) {
            tableTime.put(tableTimeKey[i], tableTimeValue[i]);
        }
    }


    /**
     * 获取课程时间
     *
     * @param time 课程时间
     * @return 课程时间
     */
    public List<Integer> getTime(String time) {
        List<Integer> times = new ArrayList<>();
        if (!StringUtils.isEmpty(time)) {
            String courseTime = time;
            JSONArray jsonArray = JSON.parseArray(courseTime);
            if (!ListUtils.isEmpty(jsonArray)) {

                Iterator<Object> iterator = jsonArray.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    try {
                        // Integer elements are taken as they are. Any other element, such as the
                        // string "16" or a Long, fails the cast and is parsed from its text, and a
                        // non-numeric element throws out of the method.
                        times.add((Integer) next);
                    } catch (Exception e) {
                        times.add(Integer.parseInt("" + next));
                    }

                }
            }
        }
        return times;
    }


    /**
     * 获取课程开始时间
     *
     * @param time 课程时间
     * @return 课程开始时间
     */
    public int getStartTime(String time) {
        int startTime = 0;

        List<Integer> list = getTime(time);

        if (!ListUtils.isEmpty(list)) {
            // An empty or null time field gives 0.
            startTime = list.get(0);
        }

        return startTime;
    }


    /**
     * 获取课程开始时间
     *
     * @param time 课程时间
     * @return 课程开始时间
     */
    public String getStartTimeStr(String time) {
        String startTime = "";

        List<Integer> list = getTime(time);

        if (!ListUtils.isEmpty(list)) {
            // Returns null when the key has no label in the table.
            startTime = getTableTimeValue(list.get(0));
        }

        return startTime;
    }

    /**
     * 获取课程结束时间
     *
     * @param time 课程时间
     * @return 课程结束时间
     */
    public int getEndTime(String time) {
        int endTime = 0;

        List<Integer> list = getTime(time);

        if (!ListUtils.isEmpty(list) && list.size() >= 2) {
            endTime = list.get(1);
        }
        return endTime;
    }

    /**
     * 获取课程结束时间
     *
     * @param time 课程时间
     * @return 课程结束时间
     */
    public String getEndTimeStr(String time) {
        String endTime = "";

        List<Integer> list = getTime(time);

        try {

            if (!ListUtils.isEmpty(list) && list.size() >= 2) {
                // Adds 1 to the end slot: for "[16,19]" this returns the label under key 20, which
                // is where slot 19 ends.
                endTime = getTableTimeValue(list.get(1) + 1);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return endTime;
    }
}
