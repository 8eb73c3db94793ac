/*
 * Shows a list of sports, each with a fixed icon, a heat value per 60 minutes and add and subtract
 * buttons that keep a number of minutes per sport in the picks map. Each press updates the row's
 * burned-heat text from that map; no total is reported outside, and callers read the picks through
 * getPicked. The remote image loader follows the same steps as the food list: it saves a
 * successful load as a JPEG file, and on failure it asks the SDK for a new st value, which comes
 * back through setST and loads again.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.SportDataCancat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DietSportListAdapter extends AbsCommonAdapter<DeitFoodInfo> {
    private final SDKInterfacesImpl sdkInterface;

    /**
     * Current st value added to remote image requests; replaced by setST.
     */
    private String st = "123";
    /**
     * Sport id mapped to chosen minutes; a sport is picked only while it has a key here.
     */
    private final HashMap<Integer, Integer> picks = new HashMap<>();
    /**
     * Eight icons in row order, indexed by row position in convert, so the list shows at most
     * eight rows.
     */
    private List<Integer> ids;
    
    public DietSportListAdapter(Context context, int layoutId, List<DeitFoodInfo> datas) {
        super(context, layoutId, datas);
        sdkInterface = new SDKInterfacesImpl(context);
        ids = new ArrayList<>();
        ids.add(R.mipmap.sport_slowwalk);
        ids.add(R.mipmap.sport_fastwalk);
        ids.add(R.mipmap.sport_slowrun);
        ids.add(R.mipmap.sport_fastrun);
        ids.add(R.mipmap.sport_bike);
        ids.add(R.mipmap.sport_pashan);
        ids.add(R.mipmap.sport_swim);
        ids.add(R.mipmap.sport_jump);
    }

    @Override
    protected void convert(AbsViewHolder holder, DeitFoodInfo dfInfo, int position) {
        final int mId = dfInfo.getFood_id();

        holder.setText(R.id.tv_food_name, dfInfo.getName());
        holder.setText(R.id.tv_heat, (int) dfInfo.getHeat() + "千卡/60分钟");

        ImageView iv_food = (ImageView) holder.getView(R.id.iv_food);
        // The icon is chosen by row position, not by sport id, so the data must come in the same
        // order as these icons.
        iv_food.setBackgroundResource(ids.get(position));

        final ImageView iv_sub = (ImageView) holder.getView(R.id.iv_sub);
        final TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        final TextView tv_advise = (TextView) holder.getView(R.id.tv_advise);
        ImageView iv_add = (ImageView) holder.getView(R.id.iv_add);

        // Recycled rows get their visibility and text reset from picks on every bind.
        if (picks.containsKey(mId)) {
            iv_sub.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("" + String.valueOf(picks.get(mId)));
            holder.setText(R.id.tv_advise, "消耗" + (int) calcSinglePick(mId) + "千卡");
            tv_advise.setVisibility(View.VISIBLE);
        } else {
            iv_sub.setVisibility(View.INVISIBLE);
            tv_num.setVisibility(View.INVISIBLE);
            tv_advise.setVisibility(View.INVISIBLE);
        }

        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minutes step down by 15, so a row at 15 loses its key and hides its controls,
                // for example 45, 30, 15, then removed.
                if (picks.get(mId) - 15 == 0) {
                    iv_sub.setVisibility(View.INVISIBLE);
                    tv_num.setVisibility(View.INVISIBLE);
                    picks.remove(mId);
                    tv_advise.setVisibility(View.INVISIBLE);
                } else {
                    tv_num.setText("" + (picks.get(mId) - 15));
                    picks.put(mId, picks.get(mId) - 15);
                    holder.setText(R.id.tv_advise, "消耗" + (int) calcSinglePick(mId) + "千卡");

                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picks.containsKey(mId)) {
                    tv_num.setText("" + (picks.get(mId) + 15));
                    picks.put(mId, picks.get(mId) + 15);
                } else {
                    // A first add starts at 30 minutes.
                    tv_num.setText("30");
                    picks.put(mId, 30);
                    iv_sub.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                    tv_advise.setVisibility(View.VISIBLE);
                }
                // The heat text is rebuilt after both branches, so a first add shows 30 minutes'
                // worth at once.
                holder.setText(R.id.tv_advise, "消耗" + (int) calcSinglePick(mId) + "千卡");
            }
        });
    }

    /**
     * 计算出单项已有运动的总热量
     */
    private float calcSinglePick(int id) {
        // Heat per 60 minutes is scaled by the chosen minutes, for example 45 / 60 * 300 gives
        // 225; heat comes from SportDataCancat by id.
        return (float) picks.get(id) / 60 * SportDataCancat.get(id).getHeat();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns the live map itself, not a copy.
     */
    public HashMap<Integer, Integer> getPicked() {
        return picks;
    }

    private void setPic(final ImageView iv, final int mId, String st) {
        String url = "http://fs.food-images.example:3000/food_image?id=" + mId
                + "&st=" + st
                + "&from=" + "trainee";
        ImageLoadUtils.getInstance().loadImageView(iv, url, R.mipmap.diet_empty, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Every failure hands this adapter to the SDK, which answers through setST, and
                // setST loads again.
                sdkInterface.getActionST3(DietSportListAdapter.this, iv, mId);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Makes sure the download folder exists before writing.
                File down = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH);
                if (!down.exists() || !down.isDirectory()) {
                    down.mkdirs();
                }
                File file = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH, mId + ".jpg");
                // An existing image file is not written again.
                if (!file.exists()) {
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(file);
                        loadedImage.compress
                                (Bitmap.CompressFormat.JPEG, 50, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Stores the new st value and reloads the image for that id.
     */
    public void setST(String st, ImageView iv, int id) {
        this.st = st;
        setPic(iv, id, st);
    }

}
