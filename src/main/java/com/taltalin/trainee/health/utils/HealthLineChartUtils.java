/*
 * Configures an MPAndroidChart LineChart for a read-only trend of FitnessData points, one point
 * per day. initLineChart styles the chart and axes, then hands off to setData, which sorts the
 * points, plots day against value, and lets setXAxis and setYAxis adjust label count, interaction
 * and the Y floor from that data. The boolean result passed back tells the caller whether points
 * were drawn or the no-data message is shown. A color argument of 0 falls back to white for axis
 * text and to the default orange for point circles.
 */
package com.taltalin.trainee.health.utils;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.taltalin.sdk.bean.FitnessData;
import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HealthLineChartUtils {

    private static LineData lineData;

    /**
     * 初始化LineChart
     */
    public static boolean initLineChart(LineChart lineChart, List<FitnessData> datas, int color) {

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setDrawGridBackground(false);
        //设置是否显示表格边框
        lineChart.setDrawBorders(false);
        // Interaction starts disabled; setXAxis turns dragging and horizontal scaling back on when
        // there are more than seven points.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setPinchZoom(false);

        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);

        XAxis xAxis1 = lineChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setGridColor(Color.TRANSPARENT);
        lineChart.setData(lineData);
        lineChart.getLegend().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A color of 0 selects white text; any other value is used directly as an ARGB color.
        xAxis.setTextColor(color == 0 ? Color.parseColor("#ffffff") : color);
        xAxis.setValueFormatter(new MyXFormatter());
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(color == 0 ? Color.parseColor("#ffffff") : color);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(5f, 5f, 5f);
        // This floor of 20 only holds when there is no data, because setYAxis replaces it with a
        // floor derived from the smallest value.
        leftAxis.setAxisMinValue(20f);

        // The axes configured above are passed along so setData can change their label count and
        // minimum.
        return setData(lineChart, xAxis, leftAxis, datas, color);
    }

    /**
     * 设置数据
     *
     * @param lineChart
     * @param xAxis
     * @param leftAxis
     */
    public static boolean setData(LineChart lineChart, XAxis xAxis, YAxis leftAxis, List<FitnessData> datas, int color) {
        ArrayList<Float> nums = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<Entry>();
        boolean hasData = true;
        // A null or empty list skips plotting, shows the grey hint text instead and returns false.
        if (datas != null && datas.size() > 0) {

            // Sorts the caller's list in place, using FitnessData's own ordering; setXAxis reads
            // the first and last elements after this sort.
            Collections.sort(datas);

            for (int i = 0; i < datas.size(); i++) {
                // Each point uses the day as x and the measured value as y, and the values are
                // collected separately for the Y-axis floor.
                values.add(new Entry(datas.get(i).getDay(), datas.get(i).getValue()));
                nums.add(datas.get(i).getValue());
            }

            setXAxis(lineChart, xAxis, nums, datas);
            setYAxis(leftAxis, nums);
            LineDataSet set1;
            // create a dataset
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#ff7e36"));
            // The line stays the fixed orange; only the point circles take the caller's color.
            set1.setCircleColor(color == 0 ? Color.parseColor("#ff7e36") : color);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextColor(Color.parseColor("#ff7e36"));
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // On API level 18 and above the area under the line uses the fade_red drawable; older
            // versions get a solid orange fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(lineChart.getContext(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.parseColor("#ff7e36"));
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
            lineChart.invalidate();
            hasData = true;
        } else {
            lineChart.setNoDataTextColor(Color.parseColor("#bebebe"));
            lineChart.setNoDataText("无数据，左右滑动查看其它日期数据");
            hasData = false;
        }
        return hasData;
    }

    private static void setXAxis(LineChart lineChart, XAxis xAxis, ArrayList<Float> nums, List<FitnessData> datas) {
        // With more than seven points the labels become crowded, so touch, drag and
        // horizontal-only zoom are enabled, with double-tap zoom off.
        if (nums.size() > 7) {
            //为避免间隔为1，会出现若干个label无法显示，设置touch可以查看
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            lineChart.setScaleXEnabled(true);
            lineChart.setScaleYEnabled(false);
            lineChart.setDoubleTapToZoomEnabled(false);
        } else if (nums.size() == 1) {
            // A single point would give a one-label axis, so three evenly forced labels are used
            // instead.
            xAxis.setLabelCount(3, true);
        } else {
            // The label count spans the day range inclusively: days 3 to 9 give 9 - 3 + 1 = 7
            // labels, one per day, including days without a point.
            int size = datas.get(datas.size() - 1).getDay() - datas.get(0).getDay() + 1;
            xAxis.setLabelCount(size, true);
        }
    }

    /**
     * Only the minimum is set; the maximum stays automatic. allData must not be empty because
     * Collections.min throws NoSuchElementException on an empty list, and setData only calls this
     * with at least one value.
     */
    private static void setYAxis(YAxis leftAxis, ArrayList<Float> allData) {
        // 设置Y轴
        float min = Collections.min(allData);
        // Lowers the axis floor to the tens below the minimum: 57 gives 50, 60 gives 50. Minimums
        // under 10 give a floor of 0.
        int i = (int) (min / 10f);
        if (i != 0) {
            if (min % 10 == 0) {
                leftAxis.setAxisMinimum((i - 1) * 10);
            } else {
                leftAxis.setAxisMinimum(i * 10);
            }
        } else {
            leftAxis.setAxisMinimum(0f);
        }
    }
}
