/*
 * Builds request parameter maps for the record endpoints. Each builder starts from the map
 * returned by setToken(), inherited from BaseHttpParams, and adds its own keys to it.
 */
package com.taltalin.trainee.record.params;

import com.taltalin.common.bean.params.BaseHttpParams;

import java.util.List;
import java.util.Map;

public class RecordHttpParams extends BaseHttpParams {
    // isFront: 1 = front photo, 2 = side photo, 3 = both
    public static Map<String,Object> getRecordWeightParams(float weight, int isFront,List<String> removes){
        Map<String,Object> map= setToken();
        map.put("weight",weight);
        // 0, and any value not listed, adds no photo key. For 1 or 2, removes needs at least one
        // entry. For 3 it needs at least two, front first and then side.
        switch (isFront){
            case 0:
                break;
            case 1:
                map.put("front_photo",removes.get(0));
                break;
            case 2:
                map.put("side_photo",removes.get(0));
                break;
            case 3:
                map.put("front_photo",removes.get(0));
                map.put("side_photo",removes.get(1));
                break;
        }

        return map;
    }
    public static Map<String,Object> getRecordTargetParams(float weight, float goal,float week){
        Map<String,Object> map= setToken();
        map.put("current_weight",weight);
        map.put("goal",goal);
        map.put("week_reduce",week);
        return map;
    }
    /**
     * day_count is sent as card_id and session_num as lesson_index.
     */
    public static Map<String,Object> getRecordTrainFeedbackParams(int day_count,int session_num,String feedback){
        Map<String,Object> map= setToken();
        map.put("card_id",day_count);
        map.put("lesson_index",session_num);
        map.put("feedback",feedback);
        return map;
    }

}
