/*
 * Shows a list of foods, each with an image, a heat value per 100 units and add and subtract
 * buttons that keep a per-food amount in the shared picks map. Each button press changes that
 * amount, refreshes the row's own heat text and sends the new sum over all picked foods to the
 * listener. Food images come from a local JPEG file when one exists; otherwise they load from a
 * remote service, and a successful load is saved as that file. A failed first load asks the SDK
 * for a new st value, and the SDK answers through setST, which loads once more without retrying.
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
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DietRecordListAdapter extends AbsCommonAdapter<DeitFoodInfo> {
    private final SDKInterfacesImpl sdkInterface;

    /**
     * Current st value added to each remote image request; setST replaces it.
     */
    private String st = "123";
    private final FoodsSQLImpl foodSql;
    /**
     * Food id mapped to the chosen amount, counted in the same unit the heat is given per 100 of;
     * a food is picked only while it has a key here.
     */
    private final HashMap<Integer, Integer> picks = new HashMap<>();
    /**
     * Receives the new total heat after each change to picks and on each bind of a picked row.
     */
    private final OnCanPickChangeListener listener;

    public DietRecordListAdapter(Context context, int layoutId, List<DeitFoodInfo> datas, OnCanPickChangeListener listener) {
        super(context, layoutId, datas);
        foodSql = new FoodsSQLImpl();
        sdkInterface = new SDKInterfacesImpl(context);
        this.listener = listener;
    }

    @Override
    protected void convert(AbsViewHolder holder, DeitFoodInfo dfInfo, int position) {
        final int mId = dfInfo.getFood_id();

        holder.setText(R.id.tv_food_name, dfInfo.getName());
        holder.setText(R.id.tv_heat, (int) dfInfo.getHeat() + "千卡/100克");

        ImageView iv_food = (ImageView) holder.getView(R.id.iv_food);
        // Cached image named by food id, written by onLoadingComplete after an earlier remote
        // load.
        File file = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH, mId + ".jpg");
        if (file.exists()) {
            ImageLoadUtils.getInstance().loadImageView(iv_food, "file://" + file.getAbsolutePath(), R.mipmap.diet_empty);
        } else {
            iv_food.setImageResource(R.mipmap.diet_empty);
            // The placeholder shows until the remote load ends, and the first attempt is allowed
            // one retry through the SDK.
            setPic(iv_food, mId, st);
        }

        final ImageView iv_sub = (ImageView) holder.getView(R.id.iv_sub);
        final TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        ImageView iv_add = (ImageView) holder.getView(R.id.iv_add);

        // Rows are recycled, so visibility and texts are reset from picks on every bind; calling
        // calcCanPick here sends the total to the listener again each time a picked row is drawn.
        if (picks.containsKey(mId)) {
            iv_sub.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("" + String.valueOf(picks.get(mId)));
            holder.setText(R.id.tv_advise, "已有" + (int) calcSinglePick(mId) + "千卡");
            calcCanPick();
        } else {
            iv_sub.setVisibility(View.INVISIBLE);
            tv_num.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_advise, "");
        }

        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amounts step down by 25, so a row at 25 loses its key and goes back to unpicked,
                // for example 100, 75, 50, 25, then removed.
                if (picks.get(mId) - 25 == 0) {
                    iv_sub.setVisibility(View.INVISIBLE);
                    tv_num.setVisibility(View.INVISIBLE);
                    picks.remove(mId);
                    holder.setText(R.id.tv_advise, "");
                } else {
                    tv_num.setText("" + (picks.get(mId) - 25));
                    picks.put(mId, picks.get(mId) - 25);
                    holder.setText(R.id.tv_advise, "已有" + (int) calcSinglePick(mId) + "千卡");

                }
                calcCanPick();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picks.containsKey(mId)) {
                    tv_num.setText("" + (picks.get(mId) + 25));
                    picks.put(mId, picks.get(mId) + 25);
                } else {
                    // A first add starts the food at 100, the amount the heat figure is given for.
                    tv_num.setText("100");
                    picks.put(mId, 100);
                    iv_sub.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                }
                calcCanPick();
                holder.setText(R.id.tv_advise, "已有" + (int) calcSinglePick(mId) + "千卡");
            }
        });
    }

    /**
     * 计算出已选食物的总热量 ; 回调到界面
     */
    private void calcCanPick() {
        // Adds up calcSinglePick over every key in picks; with nothing picked the listener gets 0.
        float total = 0.0f;
        Set<Integer> integers = picks.keySet();
        for (Integer integer : integers) {
            total += calcSinglePick(integer);
        }
        listener.onCanPickChange(total);
    }

    /**
     * 计算出单项已有饮食的总热量
     */
    private float calcSinglePick(int id) {
        // Heat comes from the food database by id rather than from the row object, for example 125
        // / 100 * 80 gives 100.
        return picks.get(id) / (float) 100 * foodSql.findById(id).getHeat();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    // 设置已经选择的食物的条目的数量及总量
    public void setMap(Map<Integer, Integer> map) {
        // Replaces every pick with the given map, then redraws so rows show the new amounts.
        picks.clear();
        picks.putAll(map);
        notifyDataSetChanged();
    }

    /**
     * Returns the live map itself, so changes made by the caller change what the rows show.
     */
    public HashMap<Integer, Integer> getPicked() {
        return picks;
    }

    private void setPic(final ImageView iv, final int mId, String st) {
        setPic(iv, mId, st, true);
    }

    /**
     * retryOnFail is true only for the first attempt from convert; setST passes false so a second
     * failure does not call the SDK again.
     */
    private void setPic(final ImageView iv, final int mId, String st, final boolean retryOnFail) {
        String url = "http://fs.food-images.example:3000/food_image?id=" + mId
                + "&st=" + st
                + "&from=" + "trainee";
        ImageLoadUtils.getInstance().loadImageView(iv, url, R.mipmap.diet_empty, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed first load hands off to the SDK with this adapter, and the SDK is expected to
                // come back through setST with a fresh token.
                if (retryOnFail) {
                    sdkInterface.getActionST2(DietRecordListAdapter.this, iv, mId);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Makes sure the download folder exists before the image file is written into it.
                File down = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH);
                if (!down.exists() || !down.isDirectory()) {
                    down.mkdirs();
                }
                File file = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH, mId + ".jpg");
                // An existing file is kept, so each food image is written at most once.
                if (!file.exists()) {
                    FileOutputStream fos;
                    boolean saved = false;
                    try {
                        fos = new FileOutputStream(file);
                        saved = loadedImage.compress
                                (Bitmap.CompressFormat.JPEG, 50, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        saved = false;
                        e.printStackTrace();
                    }
                    // A file that compress did not fill is deleted, so the file check in convert
                    // does not find a broken image.
                    if (!saved) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Called back by the SDK with a new st value; it keeps that value for later rows and reloads
     * this one image.
     */
    public void setST(String st, ImageView iv, int id) {
        this.st = st;
        setPic(iv, id, st, false);
    }

    /**
     * Gets the summed heat of all picked foods.
     */
    public interface OnCanPickChangeListener {
        void onCanPickChange(float total);
    }
}
