/*
 * Shows one month's body measurements as nine editable number fields and saves new entries.
 * setPosition turns a pager position into a date through HealthDateUtils, shows the save button
 * only when that date falls in the current month, blanks every field and refills each one from its
 * stored record for that date. The save button needs a logged-in BaseApplication.user; otherwise
 * it opens the login dialog. save then parses each non-blank field into one FitnessBean and hands
 * it to the presenter's addPhysicalData, or shows a toast when every field is blank.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tlf.basic.utils.ToastUtils;
import com.taltalin.sdk.bean.ArmRecords;
import com.taltalin.sdk.bean.ChestRecords;
import com.taltalin.sdk.bean.FatRecords;
import com.taltalin.sdk.bean.HipRecords;
import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.MuscleRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.impl.SDKSQLImpl;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.FitnessBean;
import com.taltalin.trainee.health.presenter.impl.DietRecordPresenterImpl;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.BaseApplication;

public class MonthBodyDataPager extends FrameLayout{
    private Context context;
    private View view;
    private EditText et_arm,et_chest,et_waist,et_hip,et_small_leg,et_big_leg,et_weight,
            et_bodyfat,et_muscle;
    private TextView tv_save;
    private int position;
    private final SDKSQLImpl sdkSQL;
    private final DietRecordPresenterImpl dietRecordPresenter;

    public MonthBodyDataPager(Context context, int position) {
        super(context);
        this.context = context;
        this.position = position;
        // Both helpers are created once per pager and reused for every date it shows and every
        // save.
        sdkSQL = new SDKSQLImpl();
        dietRecordPresenter = new DietRecordPresenterImpl(context);
        init();
    }

    private void init(){
        view = View.inflate(context, R.layout.health_page_bodydata,null);
        addView(view);
        initView();
    }

    private void initView(){
        et_arm = (EditText) view.findViewById(R.id.et_arm);
        et_chest = (EditText) view.findViewById(R.id.et_chest);
        et_waist = (EditText) view.findViewById(R.id.et_waist);
        et_hip = (EditText) view.findViewById(R.id.et_hip);
        // The small-leg field holds the leg record and the big-leg field the thigh record, both
        // when loading and when saving.
        et_small_leg = (EditText) view.findViewById(R.id.et_small_leg);
        et_big_leg = (EditText) view.findViewById(R.id.et_big_leg);
        et_weight = (EditText) view.findViewById(R.id.et_weight);
        et_bodyfat = (EditText) view.findViewById(R.id.et_bodyfat);
        et_muscle = (EditText) view.findViewById(R.id.et_muscle);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs on every click, so logging in while the page is open takes
                // effect on the next tap.
                if (BaseApplication.user == null){
                    BottomDialogUtils.showLoginDialog(context);
                } else {
                    try {
                        save();
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context,"请输入正确的数据");
                    }
                }
            }
        });
    }

    /**
     * The pager is reused across positions, so each call redraws everything from scratch for the
     * new date.
     */
    public void setPosition(int position){
        String date = HealthDateUtils.getDate(position);
        if(HealthDateUtils.isToMonth(date)){
            tv_save.setVisibility(VISIBLE);
        }else {
            tv_save.setVisibility(GONE);
        }
        // Clearing first matters because a field whose record is missing or zero is skipped below;
        // without this it would keep the previous date's text.
        et_arm.setText("");
        et_chest.setText("");
        et_waist.setText("");
        et_hip.setText("");
        et_small_leg.setText("");
        et_big_leg.setText("");
        et_weight.setText("");
        et_bodyfat.setText("");
        et_muscle.setText("");
        // Each lookup may return null when nothing is stored for the date; the checks below treat
        // a null record and a stored 0 the same way, leaving the field blank.
        ArmRecords armLast = sdkSQL.getArmLast(date);
        ThighRecords thigh = sdkSQL.getThigh(date);
        LegRecords leg = sdkSQL.getLeg(date);
        WaistRecords waistLast = sdkSQL.getWaist(date);
        ChestRecords chestLast = sdkSQL.getChest(date);
        HipRecords hipLast = sdkSQL.getHip(date);
        MuscleRecords muscleLast = sdkSQL.getMuscle(date);
        FatRecords bodyfatLast = sdkSQL.getFat(date);
        WeightRecords weightLast = sdkSQL.getWeight(date);
        if (armLast != null && armLast.getArm() != 0f){
            et_arm.setText(HealthUtils.formatFloat(armLast.getArm()));
        }
        if (thigh != null && thigh.getThigh() != 0f){
            et_big_leg.setText(HealthUtils.formatFloat(thigh.getThigh()));
        }
        if (leg != null && leg.getLeg() != 0f){
            et_small_leg.setText(HealthUtils.formatFloat(leg.getLeg()));
        }
        if(chestLast != null && chestLast.getChest() != 0f){
            et_chest.setText(HealthUtils.formatFloat(chestLast.getChest()));
        }
        if(waistLast != null && waistLast.getWaist() != 0f){
            et_waist.setText(HealthUtils.formatFloat(waistLast.getWaist()));
        }
        if(hipLast != null && hipLast.getHip() != 0f){
            et_hip.setText(HealthUtils.formatFloat(hipLast.getHip()));
        }
        if(muscleLast != null && muscleLast.getMuscle() != 0f){
            et_muscle.setText(HealthUtils.formatFloat(muscleLast.getMuscle()));
        }
        if(bodyfatLast != null && bodyfatLast.getFat() != 0f){
            et_bodyfat.setText(HealthUtils.formatFloat(bodyfatLast.getFat()));
        }
        if(weightLast != null && weightLast.getWeight() != 0f){
            et_weight.setText(HealthUtils.formatFloat(weightLast.getWeight()));
        }
    }

    /**
     * Redraws the pager for position by delegating to setPosition; no other state is touched.
     */
    public void refreshData(int position){
        setPosition(position);
    }

    /**
     * Builds one FitnessBean from every non-blank field; a blank field's setter is never called.
     * isSave records whether at least one field had text, so an all-blank form shows a toast
     * instead of saving. Example: only weight "62.5" and fat "18" filled gives a bean with
     * setWeight(62.5f) and setFat(18f) and one addPhysicalData call.
     */
    private void save(){
        boolean isSave = false;
        FitnessBean fb = new FitnessBean();
        // Trimming means a field holding only spaces counts as blank and is skipped.
        String arm = et_arm.getText().toString().trim();
        if(!TextUtils.isEmpty(arm)){
            // Float.parseFloat throws NumberFormatException for text that is not a number, for
            // example "." or "1,5"; the click handler catches it and nothing is saved.
            fb.setArm(Float.parseFloat(arm));
            isSave = true;
        }

        String chest = et_chest.getText().toString().trim();
        if(!TextUtils.isEmpty(chest)){
            fb.setChest(Float.parseFloat(chest));
            isSave = true;
        }

        String waist = et_waist.getText().toString().trim();
        if(!TextUtils.isEmpty(waist)){
            fb.setWaist(Float.parseFloat(waist));
            isSave = true;
        }

        String hip = et_hip.getText().toString().trim();
        if(!TextUtils.isEmpty(hip)){
            fb.setHip(Float.parseFloat(hip));
            isSave = true;
        }

        String small_leg = et_small_leg.getText().toString().trim();
        if(!TextUtils.isEmpty(small_leg)){
            fb.setLeg(Float.parseFloat(small_leg));
            isSave = true;
        }

        String big_leg = et_big_leg.getText().toString().trim();
        if(!TextUtils.isEmpty(big_leg)){
            fb.setThigh(Float.parseFloat(big_leg));
            isSave = true;
        }

        String weight = et_weight.getText().toString().trim();
        if(!TextUtils.isEmpty(weight)){
            fb.setWeight(Float.parseFloat(weight));
            isSave = true;
        }

        String fat = et_bodyfat.getText().toString().trim();
        if(!TextUtils.isEmpty(fat)){
            fb.setFat(Float.parseFloat(fat));
            isSave = true;
        }

        String muscle = et_muscle.getText().toString().trim();
        if(!TextUtils.isEmpty(muscle)){
            fb.setMuscle(Float.parseFloat(muscle));
            isSave = true;
        }

        if(!isSave){
            ToastUtils.show(context,"请输入数据后保存");
        }else {
            dietRecordPresenter.addPhysicalData(fb);
        }
    }
}
