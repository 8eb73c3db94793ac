/*
 * A list adapter whose items are body-measurement labels; each row shows a line chart of that
 * measurement, with the add button shown only when today's flag is set. To build a row, convert
 * queries SDKSQLImpl for the current date, keeps one point per distinct record date, and hands the
 * points to HealthLineChartUtils. If no chart can be drawn, an empty placeholder is shown instead.
 * The add button opens one shared MyDialog, whose saved value goes to the diet presenter under the
 * key from matchType. setDate and isToDay only store state that convert reads, so call them before
 * setData, which redraws the rows.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.sdk.bean.ArmRecords;
import com.taltalin.sdk.bean.ChestRecords;
import com.taltalin.sdk.bean.FatRecords;
import com.taltalin.sdk.bean.FitnessData;
import com.taltalin.sdk.bean.HipRecords;
import com.taltalin.sdk.bean.MuscleRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.db.impl.SDKSQLImpl;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.presenter.impl.DietRecordPresenterImpl;
import com.taltalin.trainee.health.ui.view.EmptyLineChart;
import com.taltalin.trainee.health.ui.view.MyDialog;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthLineChartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MonthPagerListAdapter extends AbsCommonAdapter<String> {

    /**
     * Receives the values saved from the dialog; built once per adapter from the constructor's
     * context.
     */
    private final DietRecordPresenterImpl dietRecordPresenter;
    /**
     * Source of every record list and per-date record that getDataFormType turns into chart
     * points.
     */
    private final SDKSQLImpl sdkSQL;
    /**
     * Null until the first add click, then reused for every row; only its type is switched between
     * rows.
     */
    private MyDialog dialog;
    private boolean isToDay;
    /**
     * Passed unchanged to the find*Records queries; it stays null until setDate is called.
     */
    private String date;

    public MonthPagerListAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        dietRecordPresenter = new DietRecordPresenterImpl(context);
        sdkSQL = new SDKSQLImpl();
    }

    /**
     * Runs for every row bind, so both visibility branches and both chart views are set each time;
     * a recycled row must not keep the state of the row it showed before.
     */
    @Override
    protected void convert(AbsViewHolder holder, final String s, int position) {

        if (isToDay) {
            holder.setVisible(R.id.iv_adddata, true);
        } else {
            holder.setVisible(R.id.iv_adddata, false);
        }
        // The database is queried again on every bind, so a row reflects the date and records
        // current at that moment.
        List<FitnessData> dataFormType = getDataFormType(date, s);
        // The listener captures this row's label, so the dialog opens for the measurement that was
        // tapped.
        holder.setOnClickListener(R.id.iv_adddata, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog(s);
            }
        });
        holder.setText(R.id.tv_text, s);
        LineChart lineChart = holder.getView(R.id.linechart);
        EmptyLineChart emptylinechart = holder.getView(R.id.emptylinechart);
        // A false result swaps in the empty placeholder. That happens, for example, when an
        // unknown label produced an empty point list.
        boolean isOk = HealthLineChartUtils.initLineChart(lineChart, dataFormType, 0);
        if (isOk) {
            lineChart.setVisibility(View.VISIBLE);
            emptylinechart.setVisibility(View.GONE);
        } else {
            emptylinechart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the chart points for one measurement type. Records are grouped by date through the
     * TreeMap keys; the map values are unused placeholders. Each date then yields one point from
     * the last record stored for it. Example: waist records dated A, B and A give keys {A, B}, so
     * two points are added. For A, the waist value comes from findWaistRecordLast(A) and the x
     * label from HealthDateUtils.getDay of that record's date. A label matching no case returns an
     * empty list.
     */
    private List<FitnessData> getDataFormType(String date, String type) {
        List<FitnessData> fitnessDatas = new ArrayList<>();//线型图的数据
        switch (type) {
            case "腰围":
                List<WaistRecords> waistRecords = sdkSQL.findWaistRecords(date);
                TreeMap<String, String> waistRecordMap = new TreeMap<>();
                // A null or empty result skips the loops and leaves the list empty.
                if (waistRecords != null && waistRecords.size() > 0) {
                    for (int i = 0; i < waistRecords.size(); i++) {
                        waistRecordMap.put(waistRecords.get(i).getDate(), "");
                    }
                    // TreeMap keeps the dates sorted, so the points are added in date order.
                    for (String key : waistRecordMap.keySet()) {
                        // The point uses only the last record for this date, so an earlier record
                        // of the same day never reaches the chart.
                        WaistRecords waistRecordLast = sdkSQL.findWaistRecordLast(key);
                        fitnessDatas.add(new FitnessData(waistRecordLast.getWaist(), HealthDateUtils.getDay(waistRecordLast
                                .getDate())));
                    }
                }
                break;
            // The remaining cases repeat the waist pattern, each with its own record type, query
            // pair and value getter.
            case "体脂肪":

                List<FatRecords> fatRecords = sdkSQL.findFatRecords(date);
                TreeMap<String, String> fatRecordMap = new TreeMap<>();
                if (fatRecords != null && fatRecords.size() > 0) {
                    for (int i = 0; i < fatRecords.size(); i++) {
                        fatRecordMap.put(fatRecords.get(i).getDate(), "");
                    }

                    for (String key : fatRecordMap.keySet()) {
                        FatRecords fatRecordLast = sdkSQL.findFatRecordLast(key);
                        fitnessDatas.add(new FitnessData(fatRecordLast.getFat(), HealthDateUtils.getDay(fatRecordLast
                                .getDate())));
                    }
                }

                break;
            case "骨骼肌":

                List<MuscleRecords> muscleRecords = sdkSQL.findMuscleRecords(date);
                TreeMap<String, String> muscleRecordMap = new TreeMap<>();

                if (muscleRecords != null && muscleRecords.size() > 0) {
                    for (int i = 0; i < muscleRecords.size(); i++) {
                        muscleRecordMap.put(muscleRecords.get(i).getDate(), "");
                    }

                    for (String key : muscleRecordMap.keySet()) {
                        MuscleRecords muscleRecordLast = sdkSQL.findMuscleRecordLast(key);
                        fitnessDatas.add(new FitnessData(muscleRecordLast.getMuscle(), HealthDateUtils.getDay(muscleRecordLast
                                .getDate())));
                    }
                }
                break;
            case "胸围":

                List<ChestRecords> chestRecords = sdkSQL.findChestRecords(date);
                TreeMap<String, String> chestRecordMap = new TreeMap<>();
                if (chestRecords != null && chestRecords.size() > 0) {
                    for (int i = 0; i < chestRecords.size(); i++) {
                        chestRecordMap.put(chestRecords.get(i).getDate(), "");
                    }

                    for (String key : chestRecordMap.keySet()) {
                        ChestRecords chestRecordLast = sdkSQL.findChestRecordLast(key);
                        fitnessDatas.add(new FitnessData(chestRecordLast.getChest(), HealthDateUtils.getDay(chestRecordLast
                                .getDate())));
                    }

                }
                break;
            case "臀围":

                List<HipRecords> hipRecords = sdkSQL.findHipRecords(date);
                TreeMap<String, String> hipRecordMap = new TreeMap<>();
                if (hipRecords != null && hipRecords.size() > 0) {
                    for (int i = 0; i < hipRecords.size(); i++) {
                        hipRecordMap.put(hipRecords.get(i).getDate(), "");
                    }
                    for (String key : hipRecordMap.keySet()) {

                        HipRecords hipRecordLast = sdkSQL.findHipRecordLast(key);
                        fitnessDatas.add(new FitnessData(hipRecordLast.getHip(), HealthDateUtils.getDay(hipRecordLast.getDate
                                ())));
                    }
                }
                break;
            case "臂围":

                List<ArmRecords> armRecords = sdkSQL.findArmRecords(date);
                TreeMap<String, String> armRecordMap = new TreeMap<>();
                if (armRecords != null && armRecords.size() > 0) {
                    for (int i = 0; i < armRecords.size(); i++) {
                        armRecordMap.put(armRecords.get(i).getDate(), "");
                    }
                    for (String key : armRecordMap.keySet()) {

                        ArmRecords armRecordLast = sdkSQL.findArmRecordLast(key);
                        fitnessDatas.add(new FitnessData(armRecordLast.getArm(), HealthDateUtils.getDay(armRecordLast.getDate
                                ())));
                    }
                }
                break;
        }
        return fitnessDatas;
    }


    /**
     * The dialog is created on the first call only; later calls retarget it with setType.
     * refersh(s) then runs on every call before show, so the dialog reflects the label just
     * tapped.
     */
    private void showNormalDialog(String s) {
        if (dialog == null) {
            dialog = new MyDialog(s, mContext, new MyDialog.OnSaveClickListener() {
                @Override
                public void onSave(float value) {
                    // Reads the type from the dialog, not the captured label. This listener is
                    // built once, with the first label, and setType keeps getType current for
                    // later rows.
                    dietRecordPresenter.addPhysicalData(matchType(dialog.getType()), value);
                }
            });
        } else {
            dialog.setType(s);
        }
        dialog.refersh(s);
        dialog.show();
    }

    /**
     * Turns a display label into the key sent with addPhysicalData; a label not listed here yields
     * an empty string.
     */
    public String matchType(String type) {
        String match = "";
        switch (type) {
            case "腰围":
                match = "waist";
                break;
            case "体脂肪":
                match = "fat";
                break;
            case "骨骼肌":
                match = "muscle";
                break;
            case "胸围":
                match = "chest";
                break;
            case "臀围":
                match = "hip";
                break;
            case "臂围":
                match = "arm";
                break;
        }
        return match;
    }

    /**
     * Only stores the date; rows already shown keep their old charts until the next bind.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Replaces the base adapter's list reference without copying, then rebinds every row through
     * convert.
     */
    public void setData(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }


    /**
     * Like setDate, this only takes effect on rows bound afterwards.
     */
    public void isToDay(boolean isToDay) {
        this.isToDay = isToDay;
    }
}
