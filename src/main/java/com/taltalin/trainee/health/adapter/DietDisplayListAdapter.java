/*
 * Binds one diet or sport record per list row. Each row shows a type label, an optional remark, up
 * to three photo slots that open a photo browser, the time and a favorite icon. Sport rows then
 * show calories burned and a "#…#" list of activities. Other rows show a suggested calorie range,
 * the calories eaten and a "#…#" list of foods. Every view is set on each bind because rows are
 * recycled.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.sdk.db.impl.StepSQLImpl;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.DietDisplayBean;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.ArrayList;
import java.util.List;

public class DietDisplayListAdapter extends AbsCommonAdapter<DietDisplayBean> {

    /**
     * Used only to query today's steps during binding.
     */
    private StepSQLImpl stepSql;

    public DietDisplayListAdapter(Context context, int layoutId, List<DietDisplayBean> datas) {
        super(context, layoutId, datas);
        stepSql = new StepSQLImpl();
    }

    @Override
    protected void convert(AbsViewHolder holder, DietDisplayBean dietDisplayBean, int position) {
        // The footer is shown only on the last row.
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.footview, true);
        } else {
            holder.setVisible(R.id.footview, false);
        }

        final DietDisplayBean.Meal meal = dietDisplayBean.getMeal();

        String mType = meal.getType();

        /**
         * 对应类型 breakfast：早餐；lunch：中餐；supper：晚餐；sport：运动
         */

        if (TextUtils.isEmpty(mType)) {
            holder.setText(R.id.tv_type, "加餐");
        } else

        {
            switch (mType) {

                case "breakfast":
                    holder.setText(R.id.tv_type, "早餐");
                    break;
                case "lunch":
                    holder.setText(R.id.tv_type, "午餐");
                    break;
                case "supper":
                    holder.setText(R.id.tv_type, "晚餐");

                    break;
                case "sport":
                    holder.setText(R.id.tv_type, "运动");

                    break;
            }
        }

        if (TextUtils.isEmpty(meal.getRemark())) {
            holder.setText(R.id.tv_remark, "");
            holder.setVisible(R.id.tv_remark, false);
        } else {
            holder.setText(R.id.tv_remark, meal.getRemark());
            holder.setVisible(R.id.tv_remark, true);
        }

        ImageView iv_1 = (ImageView) holder.getView(R.id.iv_1);
        ImageView iv_2 = (ImageView) holder.getView(R.id.iv_2);
        ImageView iv_3 = (ImageView) holder.getView(R.id.iv_3);

        // Listeners are reattached on every bind so a recycled row opens the photos of the meal it
        // currently shows.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoto(meal, 0);
            }
        });

        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoto(meal, 1);
            }
        });

        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoto(meal, 2);
            }
        });

        // With no photos all three slots turn INVISIBLE, so they keep their layout space.
        if (meal.getPics() == null || meal.getPics().size() <= 0) {
            iv_1.setVisibility(View.INVISIBLE);
            iv_2.setVisibility(View.INVISIBLE);
            iv_3.setVisibility(View.INVISIBLE);
        } else {

            List<String> pics = meal.getPics();
            iv_1.setVisibility(View.VISIBLE);
            iv_2.setVisibility(View.VISIBLE);
            iv_3.setVisibility(View.VISIBLE);
            // Only the first three photos are shown. All slots are made visible first, then the
            // unused ones are hidden, so a recycled row shows every slot that holds an image.
            switch (pics.size()) {
                case 1:
                    iv_2.setVisibility(View.INVISIBLE);
                    iv_3.setVisibility(View.INVISIBLE);
                    ImageLoadUtils.getInstance().loadImageView(iv_1, PictureUtils.concatUrl(pics.get(0)), R.mipmap.diet_empty);
                    break;

                case 2:
                    iv_3.setVisibility(View.INVISIBLE);
                    ImageLoadUtils.getInstance().loadImageView(iv_1, PictureUtils.concatUrl(pics.get(0)), R.mipmap.diet_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, PictureUtils.concatUrl(pics.get(1)), R.mipmap.diet_empty);
                    break;

                case 3:
                    ImageLoadUtils.getInstance().loadImageView(iv_1, PictureUtils.concatUrl(pics.get(0)), R.mipmap.diet_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, PictureUtils.concatUrl(pics.get(1)), R.mipmap.diet_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_3, PictureUtils.concatUrl(pics.get(2)), R.mipmap.diet_empty);
                    break;
                // Reached with four or more photos, since the size is at least 1 here. Only the
                // first three are shown.
                default:
                    ImageLoadUtils.getInstance().loadImageView(iv_1, PictureUtils.concatUrl(pics.get(0)), R.mipmap.diet_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, PictureUtils.concatUrl(pics.get(1)), R.mipmap.diet_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_3, PictureUtils.concatUrl(pics.get(2)), R.mipmap.diet_empty);
                    break;

            }

        }

        // Shows the meal time formatted as "yyyy-MM-dd HH:mm:ss".
        holder.setText(R.id.tv_time, HealthDateUtils.formatDate(dietDisplayBean.getMeal_time(), "yyyy-MM-dd HH:mm:ss"));

        // A non-empty checked list marks the record as a favorite.
        if (dietDisplayBean.getChecked() != null && dietDisplayBean.getChecked().size() > 0) {
            holder.setImageResource(R.id.iv_favorite, R.mipmap.favorite);
        } else {
            holder.setImageResource(R.id.iv_favorite, R.mipmap.unfavorite);
        }

        stepSql.findFromDate(HealthDateUtils.getFormatDate());


        // Sport rows hide the suggested range and show calories burned instead of calories eaten.
        if ("sport".equals(mType)) {
            holder.setVisible(R.id.tv_advise_eat, false);
            holder.setText(R.id.tv_eat_aleardy, meal.getToal_burn() + "千卡");


            // Entries are type plus minutes, each followed by "、". The list opens with "#".
            StringBuffer sport_sb = new StringBuffer();
            sport_sb.append("#");

            List<DietDisplayBean.Meal.Sport> sports = meal.getSport();
            if (sports != null && sports.size() > 0) {
                for (DietDisplayBean.Meal.Sport sport : sports) {

                    sport_sb.append(sport.getType() + sport.getTime() + "分钟、");
                }


                // Drops the final "、" and closes with "#". For example, one 30-minute entry
                // becomes "#<type>30分钟#".
                String food = sport_sb.substring(0, sport_sb.length() - 1).concat("#");

                holder.setVisible(R.id.tv_food, true);

                holder.setText(R.id.tv_food, food);
            } else {
                holder.setVisible(R.id.tv_food, false);
                holder.setText(R.id.tv_food, "");
            }


        } else {

            // The suggested intake drives both the ±40 range and the fallback for calories eaten.
            int canEat = meal.getSuggest_eat();

            holder.setVisible(R.id.tv_advise_eat, true);

            // Example: a suggestion of 500 shows the range 460-540.
            holder.setText(R.id.tv_advise_eat, "建议 " + (canEat - 40) + "-" + (canEat + 40) + " 千卡");

            // If nothing eaten has been recorded (0), the suggestion is shown in its place.
            holder.setText(R.id.tv_eat_aleardy, meal.getEated() == 0 ? meal.getSuggest_eat() + "千卡" : meal.getEated() + "千卡");


            StringBuffer food_sb = new StringBuffer();
            food_sb.append("#");

            List<DietDisplayBean.Meal.Food> foods = meal.getFood();
            if (foods != null && foods.size() > 0) {
                for (DietDisplayBean.Meal.Food food : foods) {

                    // The weight is cast to int, which truncates, so 150.7 shows as 150.
                    food_sb.append(food.getName() + (int) food.getWeight() + "克、");
                }

                // Same trimming as the sport list: the last "、" is replaced by the closing "#".
                String food = food_sb.substring(0, food_sb.length() - 1).concat("#");

                holder.setVisible(R.id.tv_food, true);

                holder.setText(R.id.tv_food, food);
            } else {
                holder.setVisible(R.id.tv_food, false);
                holder.setText(R.id.tv_food, "");
            }

        }


    }


    /**
     * Builds the browser list from every photo, not just the three shown. Each photo uses the same
     * URL for the full image and the thumbnail. The browser opens at the tapped slot index.
     */
    private void setPhoto(DietDisplayBean.Meal meal, int position) {
        List<BasePhotoBean> list = new ArrayList<>();

        List<String> pics = meal.getPics();

        for (int i = 0; i < pics.size(); i++) {
            BasePhotoBean basePhotoBean = new BasePhotoBean();
            basePhotoBean.setUrl(PictureUtils.concatUrl(pics.get(i)));
            basePhotoBean.setThumbnail_url(PictureUtils.concatUrl(pics.get(i)));
            list.add(basePhotoBean);
        }

        BaseBrowsePhotoActivity.start(mContext, list, position);
    }

}
