/*
 * Builds the request-body maps for the diet and measurement calls. Every builder starts from the
 * map returned by setToken and adds its own keys. The diet record nests its fields under "meal",
 * and the modify variant reuses that body and adds meal_time read from HealthFragment's static
 * fields. Meal calorie suggestions are also derived here from HealthFragment.myCaneat.
 */
package com.taltalin.trainee.health.params;

import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.bean.FitnessBean;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.main.ui.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthHttpParams extends BaseHttpParams {
    public static Map<String, Object> getDietInfo(String currentDate) {
        Map<String, Object> tokenMap = setToken();
        // The same date goes into both ends, so the query covers exactly one day.
        tokenMap.put("start_date", currentDate);
        tokenMap.put("end_date", currentDate);
        return tokenMap;
    }

    public static Map<String, Object> dietMotify(List<PickSport> pickSports, List<PickFood> pickFoods, String checkId, String dietTxt,List<String> pics) {
        new SDKInterfacesImpl(BaseApplication.appContext);
        // Reuses the full record body, so a modification carries the same meal fields plus
        // meal_time.
        Map<String, Object> map = dietRecord(pickSports, pickFoods, checkId, dietTxt,pics);

        // Stays 0 for any type other than the four listed, since the switch has no default.
        long meal_time=0;
        switch (checkId){
            case "breakfast":
                meal_time=HealthFragment.breaktime;
                break;
            case "lunch":
                meal_time=HealthFragment.lunchtime;
                break;
            case "supper":
                meal_time=HealthFragment.suppertime;
                break;
            case "sport":
                meal_time=HealthFragment.sporttime;
                break;
        }
        map.put("meal_time",meal_time);
        return map;
    }

    public static Map<String, Object> dietRecord(List<PickSport> pickSports, List<PickFood> pickFoods, String checkId, String dietTxt,List<String> pics) {

        Map<String, Object> tokenMap = setToken();

        // Holds the meal fields; at the end it is placed under the "meal" key of the token map.
        Map<String,Object>map=new HashMap<> ();
        map.put("type",checkId);
        map.put("remark",dietTxt);
        map.put("pics",pics);

        // Sport records read only pickSports and food records read only pickFoods. The other list
        // is never touched, but the list that is read must not be null or the loop throws.
        if ("sport".equals(checkId)) {
            List<Map<String, Object>> sportmap=new ArrayList<>();
            // Running total of every item's burn value, sent as toal_burn.
            int toal_burn=0;
            for (PickSport pickSport : pickSports) {
                Map<String,Object>fMap=new HashMap<>();

                fMap.put("type",pickSport.getType());
                fMap.put("time",pickSport.getTime());
                fMap.put("burn",pickSport.getBurn());
                sportmap.add(fMap);
                toal_burn+=pickSport.getBurn();
            }
            map.put("sport",sportmap);
            map.put("toal_burn",toal_burn);
        } else {

            List<Map<String, Object>> foodmap=new ArrayList<>();
            int eated =0;
            for (PickFood pickFood : pickFoods) {
                Map<String,Object>fMap=new HashMap<>();

                fMap.put("name",pickFood.getName());
                fMap.put("heat",pickFood.getHeat());
                fMap.put("weight",pickFood.getWeight());
                foodmap.add(fMap);
                eated +=pickFood.getHeat();
            }
            map.put("food",foodmap);

            // Splits the daily allowance 25% / 40% / 35% across breakfast, lunch and supper,
            // truncating through the int cast; with myCaneat 2000 that gives 500, 800 and 700. Any
            // other type keeps 0.
            int canEat = 0;
            switch (checkId){
                case "breakfast":
                    canEat = (int)(HealthFragment.myCaneat*0.25f);
                    break;
                case "lunch":
                    canEat = (int)(HealthFragment.myCaneat*0.4f);
                    break;
                case "supper":
                    canEat = (int)(HealthFragment.myCaneat*0.35f);
                    break;
            }
            map.put("suggest_eat",canEat);
            // When the summed heat is 0, for example with an empty food list, the suggestion is
            // sent as the amount eaten: a lunch with no foods and myCaneat 2000 sends eated 800.
            map.put("eated",eated ==0?canEat:eated);
        }
        tokenMap.put("meal",map);
        return tokenMap;
    }

    public static Map<String, Object> addPhysicalData(String itemKey, float itemValue) {
        Map<String, Object> tokenMap = setToken();
        // The caller's itemKey is used unchanged as the body key, next to the token entries.
        tokenMap.put(itemKey, itemValue);
        return tokenMap;
    }
    public static Map<String, Object> addPhysicalData1(FitnessBean value) {
        Map<String, Object> tokenMap = setToken();
        // A field equal to 0 is treated as not entered and left out, so a measurement of exactly
        // zero cannot be sent through this builder.
        if(value.getArm()!=0)   tokenMap.put("arm", value.getArm());
        if(value.getChest()!=0) tokenMap.put("chest", value.getChest());
        if(value.getWaist()!=0) tokenMap.put("waist", value.getWaist());
        if(value.getHip()!=0)   tokenMap.put("hip", value.getHip());
        if(value.getThigh()!=0) tokenMap.put("thigh", value.getThigh());
        if(value.getLeg()!=0)   tokenMap.put("leg", value.getLeg());
        if(value.getWeight()!=0)tokenMap.put("weight", value.getWeight());
        if(value.getMuscle()!=0)tokenMap.put("muscle", value.getMuscle());
        if(value.getFat()!=0)   tokenMap.put("fat", value.getFat());
        return tokenMap;
    }
}
