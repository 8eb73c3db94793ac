/*
 * Lists the picked foods in a plain ListView with a kcal total, rebuilding the list from the food
 * table whenever the page resumes or becomes the visible tab. The picked ids and grams live in
 * BaseApplication.pickFoods, which this fragment only reads. FoodsSQLImpl supplies each food's
 * name and its kcal per 100 g.
 */
package com.taltalin.trainee.deit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的食谱: the foods last committed on the pick page (BaseApplication.pickFoods, id → grams), each
 * with its grams and kcal, and their total.
 */
public class DeitMyDeitFragment extends Fragment {
    private ListView lv_mydeit;
    private TextView tv_total;
    private TextView tv_empty;
    private FoodsSQLImpl foodSQL;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deit_fragment_mydeit, container, false);
        lv_mydeit = (ListView) view.findViewById(R.id.lv_mydeit);
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        foodSQL = new FoodsSQLImpl();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while the views are still null; the
        // check skips the refresh then, and onResume does it later.
        if (isVisibleToUser && lv_mydeit != null) {
            refresh();
        }
    }

    private void refresh() {
        List<String> rows = new ArrayList<>();
        int total = 0;
        for (DeitFoodInfo food : foodSQL.findPicked(BaseApplication.pickFoods.keySet())) {
            int grams = BaseApplication.pickFoods.get(food.getFood_id());
            // kcal is truncated, not rounded: 150 g of a food at 53 kcal per 100 g gives 79.5,
            // shown as 79, and the total adds up these truncated values.
            int kcal = (int) (grams / 100f * food.getHeat());
            total += kcal;
            rows.add(food.getName() + "  " + grams + "克  " + kcal + "千卡");
        }
        // A new adapter on each refresh replaces the old rows entirely.
        lv_mydeit.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        tv_total.setText("共" + total + "千卡");
        // With nothing picked, the total is hidden and the empty text is shown instead.
        tv_total.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        tv_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
