/*
 * Hosts DeitPickFragment for choosing foods and holds the current selection in the public map
 * picked. The map starts from the "map" extra of the launching intent, or empty when that extra is
 * absent. setResule returns the chosen ids and map to the caller with result code 821, then closes
 * the activity.
 */
package com.taltalin.trainee.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.ui.fragment.DeitPickFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DietPickFragmentActivity extends BaseActionBarActivity {
    public HashMap<Integer, Integer> picked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_dietpick_activity);
        ButterKnife.bind(this);
        initActionBar();
        // Created before initView so the incoming selection has somewhere to be copied.
        picked = new HashMap<Integer, Integer>();
        initView();
    }


    private void initView() {
        // Unchecked cast: the caller must pass a serializable Map of Integer to Integer under
        // "map".
        Map<Integer, Integer> map_in = (Map<Integer, Integer>) getIntent().getSerializableExtra("map");

        if(map_in != null) {
            picked.clear();
            picked.putAll(map_in);
        }
        else
        {
            // Without an incoming map, picked simply stays empty.
            Map<Integer, Integer> map = new HashMap<Integer, Integer>();
            picked.clear();
            picked.putAll(map);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DeitPickFragment f1 = new DeitPickFragment();
        ft.replace(R.id.container,f1);
        ft.commit();
    }

    /**
     * 设置并返回
     */
    public void setResule(ArrayList<Integer> ids, HashMap<Integer, Integer> pick) {
        // Reuses the launching intent, so its original extras travel back with the result and
        // "map" is replaced by pick.
        Intent intent = getIntent();
        intent.putIntegerArrayListExtra("ids",ids);
        intent.putExtra("map",pick);
        // The caller must check for 821 to read "ids" and "map".
        setResult(821,intent);
        StartActUtils.finish(mContext);
    }
}
