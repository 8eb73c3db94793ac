/*
 * Page view that inflates the health weight layout and fills its LineChart with one point per date
 * for the page's date. setPosition looks up that date's weight records, collects their distinct
 * dates, fetches one record per date with findWeightLast and passes the weight and day pairs to
 * HealthLineChartUtils.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.taltalin.sdk.bean.FitnessData;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.SDKSQLImpl;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthLineChartUtils;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;

/**
 * 体重趋势分析页面
 */

public class WeightPager extends FrameLayout {
    private Context context;
    private View view;
    private EmptyLineChart emptyLineChart;
    private LineChart lineChart;
    private List<FitnessData> datas;
    private SDKSQLImpl sdkSQL;
    private int position;//页数

    public WeightPager(Context context, int position) {
        super(context);
        this.context =context;
        this.position = position;
        init();
    }

    private void init() {
        // The inflated layout is added as the only child, and getView returns that same instance.
        view = View.inflate(context, R.layout.health_page_weight, null);
        addView(view);
        lineChart = (LineChart)view.findViewById(R.id.linechart);
        datas = new ArrayList<>();
        sdkSQL = new SDKSQLImpl();
    }

    //刷新数据
    public void refreshData(){

    }

    public void setPosition(int position) {
        // Clears the points from the previous call so they do not pile up across calls.
        if (datas!=null&&datas.size()>0){
            datas.clear();
        }
        // Uses the argument, not the position field set in the constructor.
        String date = HealthDateUtils.getDate(position);
        List<WeightRecords> weightRecords = sdkSQL.findWeightRecords(date);
        // Uses the map only to keep each date once, so each day shows only its latest record from
        // findWeightLast. TreeMap keeps the dates sorted, so the points are added in date order.
        TreeMap<String,String> map = new TreeMap<>();
        if (weightRecords!=null&&weightRecords.size()>0){
            for (int i = 0; i < weightRecords.size(); i++) {
                map.put(weightRecords.get(i).getDate(), "");
            }
            for (String s:map.keySet()){
                WeightRecords weightRecord = sdkSQL.findWeightLast(s);
                datas.add(new FitnessData(weightRecord.getWeight(), HealthDateUtils.getDay(weightRecord.getDate())));
            }
        }
        // Runs even when no records are found, so the chart is then set up with an empty list.
        HealthLineChartUtils.initLineChart(lineChart, datas, Color.parseColor("#bebebe"));
    }

    public View getView() {
        return view;
    }
}
