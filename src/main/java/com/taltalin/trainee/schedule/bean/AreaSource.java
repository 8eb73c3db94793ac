/*
 * Lazily built singleton that maps each row index from 16 through 48 to a SelectAreaDataBean,
 * keyed by the index as a decimal string. Each bean holds that row's label from a string resource
 * and a vertical band half the table height tall.
 */
package com.taltalin.trainee.schedule.bean;

import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.utils.TableUtils;

import java.util.HashMap;
import java.util.Map;

public class AreaSource {

    private static Map<String, SelectAreaDataBean> source = new HashMap<>();

    public static int endSize = 48 + 1;

    private static volatile AreaSource instance = null;

    private String[] scheduleTimeTable = new String[32 + 1];
    int startFor = 16;

    /**
     * Clears the shared static map and rebuilds it, reading the current table height on every
     * pass. With a table height of 100, row 18 takes label index 2 and spans 100 to 150.
     */
    public void refreshAreaSource(){
        source.clear();
        for (int i = startFor; i < endSize; i++) {
            SelectAreaDataBean fillDataBean = new SelectAreaDataBean();
            fillDataBean.setRowIndex(i);
            fillDataBean.setTimeArea(scheduleTimeTable[i - startFor]);
            fillDataBean.setStartRowArea((i-startFor)*TableUtils.getInstance().getTableHeight()/2);
            fillDataBean.setEndRowArea(fillDataBean.getStartRowArea() + TableUtils.getInstance().getTableHeight()/2);
            source.put("" + i, fillDataBean);
        }
    }


    private AreaSource(){
        // The resource array needs at least endSize minus startFor entries, which is 33 with the
        // values set here; a shorter array makes the refresh loop index past its end.
        scheduleTimeTable = ResUtils.getStringArray(R.array.schedule_time_table_key);
        refreshAreaSource();
    }

    public static AreaSource getInstance(){
        if (instance == null) {
            synchronized (AreaSource.class) {
                if (instance == null) {
                    instance = new AreaSource();
                }
            }
        }
        return instance;
    }

    public  Map<String, SelectAreaDataBean> getSource(){
        return source;
    }

}
