/*
 * Binds HealthFragment's annotated views and click handlers for ButterKnife. The constructor looks
 * up each required view in the inflated layout, casts it into the matching fragment field and
 * attaches a debouncing click listener on nine views, each forwarding to HealthFragment.onClick,
 * which dispatches on view id. Those nine views are also held here so unbind can detach their
 * listeners. unbind clears every fragment field and listener and throws if it runs twice.
 */
package com.taltalin.trainee.health.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.HealthLevelView;
import com.taltalin.trainee.health.ui.view.WeightLineChart;

public class HealthFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private HealthFragment target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener.
     */
    private View tvRecordWeightView;
    private View ivNewsView;
    private View llReportView;
    private View llDietRecordsView;
    private View llWeightRecordsView;
    private View llTestDataView;
    private View ivAddRecordsView;
    private View llSportRecordsView;
    private View ivAddSportView;

    @UiThread
    public HealthFragment_ViewBinding(final HealthFragment target, View source) {
        this.target = target;

        // A view that is absent or of another type makes ButterKnife fail, with the quoted
        // description naming the field.
        target.mWLChart = Utils.findRequiredViewAsType(source, R.id.wlc, "field 'mWLChart'", WeightLineChart.class);
        target.healthLevelView = Utils.findRequiredViewAsType(source, R.id.health_level_view, "field 'healthLevelView'", HealthLevelView.class);
        target.iv_breakfast = Utils.findRequiredViewAsType(source, R.id.iv_breakfast, "field 'iv_breakfast'", ImageView.class);
        target.iv_lunch = Utils.findRequiredViewAsType(source, R.id.iv_lunch, "field 'iv_lunch'", ImageView.class);
        target.iv_supper = Utils.findRequiredViewAsType(source, R.id.iv_supper, "field 'iv_supper'", ImageView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        // tv_record_weight is both a field and a click target, so it is found once as a plain View
        // and then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_record_weight, "field 'tv_record_weight' and method 'onClick'");
        target.tv_record_weight = Utils.castView(view, R.id.tv_record_weight, "field 'tv_record_weight'", TextView.class);
        tvRecordWeightView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap
        // starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onClick, which tells the views apart by getId.
                target.onClick(p0);
            }
        });
        target.tv_can_eat = Utils.findRequiredViewAsType(source, R.id.tv_can_eat, "field 'tv_can_eat'", TextView.class);
        target.tv_basal_metabolism = Utils.findRequiredViewAsType(source, R.id.tv_basal_metabolism, "field 'tv_basal_metabolism'", TextView.class);
        target.tv_bmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tv_bmi'", TextView.class);
        target.tv_bodyfat = Utils.findRequiredViewAsType(source, R.id.tv_bodyfat, "field 'tv_bodyfat'", TextView.class);
        target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
        target.tv_sport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tv_sport'", TextView.class);
        target.iv_calibration_bmi = Utils.findRequiredViewAsType(source, R.id.iv_calibration_bmi, "field 'iv_calibration_bmi'", ImageView.class);
        target.iv_calibration_bodyfat = Utils.findRequiredViewAsType(source, R.id.iv_calibration_bodyfat, "field 'iv_calibration_bodyfat'", ImageView.class);
        target.tv_sport_des = Utils.findRequiredViewAsType(source, R.id.tv_sport_des, "field 'tv_sport_des'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'onClick'");
        target.iv_news = Utils.castView(view, R.id.iv_news, "field 'iv_news'", ImageView.class);
        ivNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_read = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'iv_read'", ImageView.class);
        // ll_report has only a click method and no field, so the view is kept only in
        // llReportView.
        view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
        llReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diet_records, "method 'onClick'");
        llDietRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weight_records, "method 'onClick'");
        llWeightRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_test_data, "method 'onClick'");
        llTestDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_addrecords, "method 'onClick'");
        ivAddRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sport_records, "method 'onClick'");
        llSportRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_addsport, "method 'onClick'");
        ivAddSportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthFragment target = this.target;
        // A second unbind finds target null and fails instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind sees the bindings as gone.
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view tree.
        target.mWLChart = null;
        target.healthLevelView = null;
        target.iv_breakfast = null;
        target.iv_lunch = null;
        target.iv_supper = null;
        target.tv_weight = null;
        target.tv_record_weight = null;
        target.tv_can_eat = null;
        target.tv_basal_metabolism = null;
        target.tv_bmi = null;
        target.tv_bodyfat = null;
        target.tv_step = null;
        target.tv_sport = null;
        target.iv_calibration_bmi = null;
        target.iv_calibration_bodyfat = null;
        target.tv_sport_des = null;
        target.iv_news = null;
        target.iv_read = null;

        // Each listener captures target, so removing them stops clicks from reaching the fragment
        // after unbind.
        tvRecordWeightView.setOnClickListener(null);
        tvRecordWeightView = null;
        ivNewsView.setOnClickListener(null);
        ivNewsView = null;
        llReportView.setOnClickListener(null);
        llReportView = null;
        llDietRecordsView.setOnClickListener(null);
        llDietRecordsView = null;
        llWeightRecordsView.setOnClickListener(null);
        llWeightRecordsView = null;
        llTestDataView.setOnClickListener(null);
        llTestDataView = null;
        ivAddRecordsView.setOnClickListener(null);
        ivAddRecordsView = null;
        llSportRecordsView.setOnClickListener(null);
        llSportRecordsView = null;
        ivAddSportView.setOnClickListener(null);
        ivAddSportView = null;
    }
}
