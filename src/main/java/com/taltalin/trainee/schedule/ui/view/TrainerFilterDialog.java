/*
 * Collects a sex choice, one of four height ranges and one of four weight ranges in a modal
 * dialog, then hands the three values to a listener. Each toggle button goes through onClick to
 * changeSex, changeHeight or changeWeight. Those methods repaint the buttons and store the choice
 * in shared fields. The confirm button passes those fields to OnFilterCompleteListener and
 * dismisses, while the close button dismisses without calling it. The views are looked up only in
 * onCreate, so refresh and the change methods need the dialog to have been created first.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.trainee.R;

public class TrainerFilterDialog extends Dialog implements View.OnClickListener {
    /**
     * Read only in comfirm; a null listener makes the confirm button throw instead of closing the
     * dialog.
     */
    private OnFilterCompleteListener listener;

    public TrainerFilterDialog(Context context, int themeResId, OnFilterCompleteListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public interface OnFilterCompleteListener {
        /**
         * @param sex    1 男，0 女
         * @param height 例如 0-10，20以上
         * @param weight 例如 0-10，20以上
         */
        void onFilterComplete(int sex, String height, String weight);
    }

    private RoundTextView rtv_height_1, rtv_height_2, rtv_height_3, rtv_height_4;
    private RoundTextView rtv_weight_1, rtv_weight_2, rtv_weight_3, rtv_weight_4;
    private RoundTextView rtv_man, rtv_woman;
    private RoundTextView rtv_reset, rtv_comfirm;
    /**
     * Current sex choice, starting at 1 to match the man button; changeSex paints every value
     * except 0 the same way as 1.
     */
    private int sex = 1;
    /**
     * height is what confirm reports, and lastheight names the button to grey out on the next
     * change. Both start equal, and changeHeight always sets them to the same text.
     */
    private String height = "150-160";
    private String lastheight = "150-160";
    /**
     * Same pairing as height: weight is reported, and lastweight tells changeWeight which button
     * to grey out.
     */
    private String weight = "40-50";
    private String lastweight = "40-50";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题
        this.setContentView(R.layout.schedule_trainer_filter);
        // The close icon dismisses without notifying the listener, so the chosen values stay in
        // the fields rather than being reset.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initView();
    }

    /**
     * Binds every toggle and action button and routes all their clicks to onClick; an id missing
     * from the layout fails here with a null pointer.
     */
    private void initView() {
        rtv_man = (RoundTextView) findViewById(R.id.rtv_man);
        rtv_man.setOnClickListener(this);
        rtv_woman = (RoundTextView) findViewById(R.id.rtv_woman);
        rtv_woman.setOnClickListener(this);
        rtv_height_1 = (RoundTextView) findViewById(R.id.rtv_height_1);
        rtv_height_1.setOnClickListener(this);
        rtv_height_2 = (RoundTextView) findViewById(R.id.rtv_height_2);
        rtv_height_2.setOnClickListener(this);
        rtv_height_3 = (RoundTextView) findViewById(R.id.rtv_height_3);
        rtv_height_3.setOnClickListener(this);
        rtv_height_4 = (RoundTextView) findViewById(R.id.rtv_height_4);
        rtv_height_4.setOnClickListener(this);
        rtv_weight_1 = (RoundTextView) findViewById(R.id.rtv_weight_1);
        rtv_weight_1.setOnClickListener(this);
        rtv_weight_2 = (RoundTextView) findViewById(R.id.rtv_weight_2);
        rtv_weight_2.setOnClickListener(this);
        rtv_weight_3 = (RoundTextView) findViewById(R.id.rtv_weight_3);
        rtv_weight_3.setOnClickListener(this);
        rtv_weight_4 = (RoundTextView) findViewById(R.id.rtv_weight_4);
        rtv_weight_4.setOnClickListener(this);
        rtv_reset = (RoundTextView) findViewById(R.id.rtv_reset);
        rtv_reset.setOnClickListener(this);
        rtv_comfirm = (RoundTextView) findViewById(R.id.rtv_comfirm);
        rtv_comfirm.setOnClickListener(this);
    }

    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Range buttons pass their own trimmed label, so each layout label must equal a case
        // string in changeHeight or changeWeight to be highlighted. For example, a height label
        // "160-170" greys out the previous choice and highlights rtv_height_2.
        switch (v.getId()) {
            case R.id.rtv_man:
                changeSex(1);
                break;
            case R.id.rtv_woman:
                changeSex(0);
                break;
            case R.id.rtv_height_1:
                changeHeight(rtv_height_1.getText().toString().trim());
                break;
            case R.id.rtv_height_2:
                changeHeight(rtv_height_2.getText().toString().trim());
                break;
            case R.id.rtv_height_3:
                changeHeight(rtv_height_3.getText().toString().trim());
                break;
            case R.id.rtv_height_4:
                changeHeight(rtv_height_4.getText().toString().trim());
                break;
            case R.id.rtv_weight_1:
                changeWeight(rtv_weight_1.getText().toString().trim());
                break;
            case R.id.rtv_weight_2:
                changeWeight(rtv_weight_2.getText().toString().trim());
                break;
            case R.id.rtv_weight_3:
                changeWeight(rtv_weight_3.getText().toString().trim());
                break;
            case R.id.rtv_weight_4:
                changeWeight(rtv_weight_4.getText().toString().trim());
                break;
            case R.id.rtv_reset:
                refresh();
                break;
            case R.id.rtv_comfirm:
                comfirm();
                break;
        }
    }

    /**
     * Reports the stored fields rather than reading the screen, then closes; the fields keep their
     * values for the next confirm.
     */
    private void comfirm() {
        listener.onFilterComplete(sex, height, weight);
        dismiss();
    }

    /**
     * Restores the same defaults the fields start with, going through the change methods so the
     * buttons are repainted too; it touches the views, so it must not run before onCreate.
     */
    public void refresh() {
        changeSex(1);
        changeHeight("150-160");
        changeWeight("40-50");
    }

    /**
     * Stores the value first, then greys one button with #747474 and highlights the other with the
     * #ff823a stroke and #ff833b text.
     */
    private void changeSex(int sex1) {
        sex = sex1;
        if (sex1 == 0) {//女孩
            rtv_man.getDelegate().setStrokeColor(Color.parseColor("#747474"));
            rtv_man.setTextColor(Color.parseColor("#747474"));
            rtv_woman.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
            rtv_woman.setTextColor(Color.parseColor("#ff833b"));

        } else {//男孩
            rtv_woman.getDelegate().setStrokeColor(Color.parseColor("#747474"));
            rtv_woman.setTextColor(Color.parseColor("#747474"));
            rtv_man.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
            rtv_man.setTextColor(Color.parseColor("#ff833b"));
        }
    }

    /**
     * Greys out the button matching lastheight, then highlights the one matching text. With
     * lastheight "150-160" and text "170-180", rtv_height_1 turns #747474 and rtv_height_3 is
     * highlighted. Re-choosing the current range greys it out and highlights it again, leaving it
     * highlighted. Text matching no case highlights nothing but is still stored and reported.
     */
    private void changeHeight(String text) {
        switch (lastheight) {
            case "150-160":
                rtv_height_1.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_height_1.setTextColor(Color.parseColor("#747474"));
                break;
            case "160-170":
                rtv_height_2.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_height_2.setTextColor(Color.parseColor("#747474"));
                break;
            case "170-180":
                rtv_height_3.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_height_3.setTextColor(Color.parseColor("#747474"));
                break;
            case "180以上":
                rtv_height_4.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_height_4.setTextColor(Color.parseColor("#747474"));
                break;
        }
        switch (text) {
            case "150-160":
                rtv_height_1.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_height_1.setTextColor(Color.parseColor("#ff833b"));
                break;
            case "160-170":
                rtv_height_2.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_height_2.setTextColor(Color.parseColor("#ff833b"));
                break;
            case "170-180":
                rtv_height_3.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_height_3.setTextColor(Color.parseColor("#ff833b"));
                break;
            case "180以上":
                rtv_height_4.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_height_4.setTextColor(Color.parseColor("#ff833b"));
                break;
        }
        // Recorded after repainting so the next call knows which button to grey out.
        height = text;
        lastheight = text;
    }

    /**
     * Same two-step repaint as changeHeight over the four weight buttons and their labels "40-50"
     * to "70以上".
     */
    private void changeWeight(String text) {
        switch (lastweight) {
            case "40-50":
                rtv_weight_1.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_weight_1.setTextColor(Color.parseColor("#747474"));
                break;
            case "50-60":
                rtv_weight_2.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_weight_2.setTextColor(Color.parseColor("#747474"));
                break;
            case "60-70":
                rtv_weight_3.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_weight_3.setTextColor(Color.parseColor("#747474"));
                break;
            case "70以上":
                rtv_weight_4.getDelegate().setStrokeColor(Color.parseColor("#747474"));
                rtv_weight_4.setTextColor(Color.parseColor("#747474"));
                break;
        }
        switch (text) {
            case "40-50":
                rtv_weight_1.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_weight_1.setTextColor(Color.parseColor("#ff833b"));
                break;
            case "50-60":
                rtv_weight_2.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_weight_2.setTextColor(Color.parseColor("#ff833b"));
                break;
            case "60-70":
                rtv_weight_3.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_weight_3.setTextColor(Color.parseColor("#ff833b"));
                break;
            case "70以上":
                rtv_weight_4.getDelegate().setStrokeColor(Color.parseColor("#ff823a"));
                rtv_weight_4.setTextColor(Color.parseColor("#ff833b"));
                break;
        }
        weight = text;
        lastweight = text;
    }
}
