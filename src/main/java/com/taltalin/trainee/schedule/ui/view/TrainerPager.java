/*
 * Shows up to three trainer cards, each with a name, avatar, sex icon, age and height. The
 * constructor inflates the card layout and binds its views. setData fills the cards from a list
 * and keeps that list. A tap on card i opens TrainerDetailActivity with the id and avatar of list
 * item i−1. setData must run before any card is tapped, since the click handler reads the stored
 * list.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.utils.TrainerUtils;

import java.util.List;

public class TrainerPager extends FrameLayout implements View.OnClickListener {
    /**
     * Used both to inflate the layout and to start the detail activity.
     */
    private Context context;
    private View view;
    TextView tv_name_1, tv_name_2, tv_name_3;
    private RelativeLayout rl_1, rl_2, rl_3;
    private ImageView iv_show_1, iv_show_2, iv_show_3;
    private ImageView iv_sex_1, iv_sex_2, iv_sex_3;
    private TextView tv_age_1, tv_age_2, tv_age_3;
    private TextView tv_height_1, tv_height_2, tv_height_3;
    /**
     * Kept so onClick can map a card back to its trainer: rl_1 is item 0, rl_2 item 1, rl_3 item
     * 2.
     */
    private List<TrainerDetail> data;

    public TrainerPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with no parent and then added, so the XML root's own layout_ attributes are not
        // turned into layout params.
        view = View.inflate(context, R.layout.schedule_trainer_page, null);
        addView(view);
        initView();
    }

    private void initView() {
        tv_name_1 = (TextView) view.findViewById(R.id.tv_name_1);
        tv_name_2 = (TextView) view.findViewById(R.id.tv_name_2);
        tv_name_3 = (TextView) view.findViewById(R.id.tv_name_3);

        rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        rl_1.setOnClickListener(this);
        rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
        rl_2.setOnClickListener(this);
        rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        rl_3.setOnClickListener(this);

        iv_show_1 = (ImageView) view.findViewById(R.id.iv_show_1);
        iv_show_2 = (ImageView) view.findViewById(R.id.iv_show_2);
        iv_show_3 = (ImageView) view.findViewById(R.id.iv_show_3);

        iv_sex_1 = (ImageView) view.findViewById(R.id.iv_sex_1);
        iv_sex_2 = (ImageView) view.findViewById(R.id.iv_sex_2);
        iv_sex_3 = (ImageView) view.findViewById(R.id.iv_sex_3);

        tv_age_1 = (TextView) view.findViewById(R.id.tv_age_1);
        tv_age_2 = (TextView) view.findViewById(R.id.tv_age_2);
        tv_age_3 = (TextView) view.findViewById(R.id.tv_age_3);

        tv_height_1 = (TextView) view.findViewById(R.id.tv_height_1);
        tv_height_2 = (TextView) view.findViewById(R.id.tv_height_2);
        tv_height_3 = (TextView) view.findViewById(R.id.tv_height_3);
    }

    /**
     * Returns the inflated child rather than this FrameLayout.
     */
    public View getView() {
        return view;
    }

    /**
     * Only lists of 1 to 3 items fill any slot; an empty list or a list longer than 3 matches no
     * case. A null list throws.
     */
    public void setData(List<TrainerDetail> data) {
        this.data = data;
        // A reused page hides the slots beyond this list
        rl_2.setVisibility(INVISIBLE);
        rl_3.setVisibility(INVISIBLE);
        // Cases fall through so every visible slot up to data.size() is filled
        switch (data.size()) {
            case 3:
                rl_3.setVisibility(VISIBLE);
                // Slot 3 shows list item 2. The age text is HealthDateUtils.getOlds of the birth
                // value. Sex 1 picks the man icon, and any other value the woman icon.
                TrainerDetail bean2 = data.get(2);
                tv_name_3.setText(bean2.getNickName());
                ImageLoadUtils.getInstance().loadImageView(iv_show_3, bean2.getAvatar(), R.mipmap.user_logo);
                iv_sex_3.setImageResource(bean2.getSex() == 1 ? R.mipmap.trainer_man : R.mipmap.trainer_woman);
                tv_age_3.setText("" + HealthDateUtils.getOlds(bean2.getBirth()));
                tv_height_3.setText(com.taltalin.trainee.schedule.utils.TrainerUtils.getTrainerHeight(bean2));
            case 2:
                rl_2.setVisibility(VISIBLE);
                // Slot 2 shows list item 1, filled the same way as slot 3.
                TrainerDetail bean1 = data.get(1);
                tv_name_2.setText(bean1.getNickName());
                ImageLoadUtils.getInstance().loadImageView(iv_show_2, bean1.getAvatar(), R.mipmap.user_logo);
                iv_sex_2.setImageResource(bean1.getSex() == 1 ? R.mipmap.trainer_man : R.mipmap.trainer_woman);
                tv_age_2.setText("" + HealthDateUtils.getOlds(bean1.getBirth()));
                tv_height_2.setText(TrainerUtils.getTrainerHeight(bean1));
            // Every list size that matches a case ends here, so slot 1 always shows item 0.
            case 1:
                rl_1.setVisibility(VISIBLE);
                TrainerDetail bean0 = data.get(0);
                tv_name_1.setText(bean0.getNickName());
                ImageLoadUtils.getInstance().loadImageView(iv_show_1, bean0.getAvatar(), R.mipmap.user_logo);
                iv_sex_1.setImageResource(bean0.getSex() == 1 ? R.mipmap.trainer_man : R.mipmap.trainer_woman);
                tv_age_1.setText("" + HealthDateUtils.getOlds(bean0.getBirth()));
                tv_height_1.setText(TrainerUtils.getTrainerHeight(bean0));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_1:
                enterTrainerDetail(0);
                break;
            case R.id.rl_2:
                enterTrainerDetail(1);
                break;
            case R.id.rl_3:
                enterTrainerDetail(2);
                break;
        }
    }

    /**
     * Passes the trainer under the keys trainer_id and avatar. The index must be below
     * data.size(), which holds for slots 2 and 3 because setData hides them when the list is
     * shorter.
     */
    private void enterTrainerDetail(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("trainer_id", data.get(i).getMyId());
        bundle.putString("avatar", data.get(i).getAvatar());
        StartActUtils.start(context, TrainerDetailActivity.class, bundle);
    }

    /**
     * Drops a zero fraction: 12.0f gives "12" and 12.5f gives "12.5". The int cast truncates
     * toward zero, so the comparison only matches whole values within int range.
     */
    private String formatFloat(float price) {
        String result;
        int price_float = (int) price;
        if (price_float == price) {
            result = "" + price_float;
        } else {
            result = "" + price;
        }
        return result;
    }
}
