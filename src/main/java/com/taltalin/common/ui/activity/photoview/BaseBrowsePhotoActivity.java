/*
 * Shows a list of photos as swipeable pages. start packs the beans and a starting index into the
 * intent, and onCreate fills uris through readPhotos. It then builds a pager whose adapter reads
 * uris live, so a subclass that changes uris and calls notifyDataSetChanged sees the change.
 * Subclasses override readPhotos to fill uris from another extra.
 */
package com.taltalin.common.ui.activity.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through photos, one per page, with "n/total" as the title.
 */
public class BaseBrowsePhotoActivity extends BaseActionBarActivity {

    protected ViewPager viewPager;
    /** Image URIs of the pages. */
    protected final List<String> uris = new ArrayList<>();

    public static void start(Context context, List<BasePhotoBean> photos, int position) {
        Intent intent = new Intent(context, BaseBrowsePhotoActivity.class);
        // Copied into an ArrayList so the list goes into the intent as a Serializable extra,
        // whatever List type the caller passed.
        intent.putExtra("list", new ArrayList<>(photos));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_photo);
        initActionBar();
        viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
        // readPhotos must run after initActionBar and before setAdapter: subclasses use
        // actionBarView inside it, and getCount must already see the filled uris.
        readPhotos();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                ImageLoadUtils.getInstance().loadImageView(iv, uris.get(position), R.mipmap.common_photo_default);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so a removed uri never leaves its old image on screen.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Called here as well because onPageSelected may not fire for the first page shown.
        showTitle();
    }

    @SuppressWarnings("unchecked")
    protected void readPhotos() {
        for (BasePhotoBean photo : (List<BasePhotoBean>) getIntent().getSerializableExtra("list")) {
            uris.add(photo.getUrl());
        }
    }

    protected void showTitle() {
        // Example: the third of five pages reads "3/5".
        actionBarView.setActionbarTitle((viewPager.getCurrentItem() + 1) + "/" + uris.size());
    }
}
