/*
 * Dialog that lets the user pick one measurement value on a RulerView and returns it through
 * OnSaveClickListener. The type string chooses the starting value and range, and the label above
 * the ruler shows the type and the current value. Confirm passes the last value to onSave and
 * dismisses; cancel only dismisses.
 */
package com.taltalin.trainee.health.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taltalin.trainee.R;
import com.zkk.view.rulerview.RulerView;

/**
 * 测量数据刻度选择对话框
 */

public class MyDialog extends Dialog implements View.OnClickListener{

    private RulerView rulerview;
    private TextView tv_value;
    private String name = "";
    /**
     * The value sent on confirm; updated by setValue and by each ruler change.
     */
    private float mCurrentValue;
    private String type;
    private final OnSaveClickListener listener;
    private final Context mContext;

    public MyDialog(String type, Context context, OnSaveClickListener listener) {
        super(context);
        this.type = type;
        mContext = context;
        this.listener = listener;
    }

    /**
     * Views exist only after onCreate, which runs the first time the dialog is shown, so setValue
     * and setType must not be called before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.health_dialog_pick);
        TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        tv_value = (TextView) findViewById(R.id.tv_value);
        rulerview = (RulerView) findViewById(R.id.rulerview);
        initRulerView(rulerview);
        setType(type);
    }

    private void initRulerView(RulerView rulerview) {
        rulerview.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                mCurrentValue = value;
                // Example: dragging the ruler to 82 makes the label read the type, then " : ",
                // then "82.0".
                tv_value.setText(type+" : "+value);
            }
        });
    }

    /**
     * 设置刻度
     * @param selectorValue 当前值
     * @param minValue 最小值
     * @param maxValue 最大值
     */
    public void setValue(float selectorValue, int minValue, int maxValue){
        tv_value.setText(type + " : "+selectorValue);
        mCurrentValue = selectorValue;
        rulerview.setValue(selectorValue, minValue, maxValue, 1f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                listener.onSave(mCurrentValue);
                dismiss();
                break;
        }
    }

    /**
     * Ignored until the dialog has been created, since rulerview is null before onCreate.
     */
    public void refersh(String type){
        if (rulerview != null){
            setType(type);
        }
    }

    public void setType(String type){
        this.type = type;
        // A type not listed here keeps the previous value and range, while the label picks up the
        // new type only on the next ruler move. Example: the waist type starts at 80 on a 50 to
        // 110 scale.
        switch (type){
            case "腰围":
                setValue(80f, 50, 110);
                break;
            case "胸围":
                setValue(90f, 75, 110);
                break;
            case "臂围":
                setValue(30f, 20, 40);
                break;
            case "臀围":
                setValue(85f, 70, 100);
                break;
            case "骨骼肌":
                setValue(35f, 25, 45);
                break;
            case "体脂肪":
                setValue(20f, 0, 40);
                break;
        }
    }

    public interface OnSaveClickListener{
        void onSave(float msg);
    }

    public String getType(){
        return type;
    }
}
