/*
 * Each sport id and minute count from the map becomes a PickSport holding the sport's name, the
 * minutes and the calories burned. The lookup builds a fresh DeitFoodInfo with a fixed name and
 * kcal-per-hour value for ids 0–7.
 */
package com.taltalin.trainee.health.utils;

import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.trainee.deit.bean.PickSport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运动数据的处理.
 */

public class SportDataCancat {
    public static List<PickSport> cancatData(Map<Integer, Integer> conditions) {
        List<PickSport> list = new ArrayList<PickSport>();
        for (int food_id : conditions.keySet()) {
            int time = conditions.get(food_id);
            DeitFoodInfo info = get(food_id);
            // Heat is per hour, so minutes are divided by 60. Example: id 1 for 30 minutes gives
            // 30 × 460 / 60 = 230.
            int burn = (int) (time * info.getHeat() / 60);
            PickSport sport = new PickSport(info.getName(), time, burn);
            list.add(sport);
        }
        return list;
    }

    public static DeitFoodInfo get(int food_id) {
        DeitFoodInfo info = new DeitFoodInfo();
        // An id outside 0–7 matches no case and returns the info with no fields set.
        switch (food_id) {
            case 0:
                info.setName("慢走");
                info.setFood_id(0);
                info.setHeat(250);
                break;
            case 1:
                info.setName("快走");
                info.setFood_id(1);
                info.setHeat(460);
                break;
            case 2:
                info.setName("慢跑");
                info.setFood_id(2);
                info.setHeat(650);
                break;
            case 3:
                info.setName("快跑");
                info.setFood_id(3);
                info.setHeat(700);
                break;
            case 4:
                info.setName("骑车");
                info.setFood_id(4);
                info.setHeat(410);
                break;
            case 5:
                info.setName("爬山");
                info.setFood_id(5);
                info.setHeat(500);
                break;
            case 6:
                info.setName("游泳");
                info.setFood_id(6);
                info.setHeat(550);
                break;
            case 7:
                info.setName("跳绳");
                info.setFood_id(7);
                info.setHeat(660);
                break;
        }
        return info;
    }
}
