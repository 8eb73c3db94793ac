/*
 * Food picker page in which the category buttons, the search box and the picked and collected
 * buttons each fill one shared list from the foods database. DietPickListAdapter tracks the picked
 * amounts and reports the total heat back here, which shows or hides the bottom bar. The button of
 * the current list is highlighted and disabled, and its label serves both as the category query
 * and as the type passed to the adapter. Commit copies the picks into the application-wide
 * pickFoods map, then either returns them to a DietPickFragmentActivity host or opens
 * DietRecordActivity with them. An event of one given type clears all picks.
 */
package com.taltalin.trainee.deit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.adapter.DietPickListAdapter;
import com.taltalin.trainee.deit.ui.view.HeadAndFootListView;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.ui.activity.DietPickFragmentActivity;
import com.taltalin.trainee.health.ui.activity.DietRecordActivity;
import com.taltalin.trainee.main.ui.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeitPickFragment extends Fragment {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_zhushi)
    RoundTextView tv_zhushi;
    @BindView(R.id.tv_roudan)
    RoundTextView tv_roudan;
    @BindView(R.id.tv_shuichan)
    RoundTextView tv_shuichan;
    @BindView(R.id.tv_ruzhipin)
    RoundTextView tv_ruzhipin;
    @BindView(R.id.tv_doulei)
    RoundTextView tv_doulei;
    @BindView(R.id.tv_shucai)
    RoundTextView tv_shucai;
    @BindView(R.id.tv_shuiguo)
    RoundTextView tv_shuiguo;
    @BindView(R.id.tv_jianguo)
    RoundTextView tv_jianguo;
    @BindView(R.id.tv_qita)
    RoundTextView tv_qita;
    @BindView(R.id.tv_yixuan)
    RoundTextView tv_yixuan;
    @BindView(R.id.tv_shoucang)
    RoundTextView tv_shoucang;
    @BindView(R.id.lv_deit)
    HeadAndFootListView lv_diet;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_can_pick)
    TextView tv_can_pick;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    private FoodsSQLImpl foodSQL;

    /**
     * Backing list given to the adapter; it is changed in place and never replaced, so the adapter
     * keeps seeing it.
     */
    private ArrayList<DeitFoodInfo> datas;
    private DietPickListAdapter adapter;
    /**
     * Button whose list is on screen; its label is the findByType query and the type sent to the
     * adapter.
     */
    private RoundTextView previousTextView;


    /**
     * Registration happens here, before any view exists, which is why the event handler checks for
     * a null adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅自定义事件
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        //取消订阅自定义事件
        EventBusUtils.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deit_fragment_pick, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first, since it creates foodSQL, datas and the adapter that the lines
        // below use.
        init();
        initSearch();
        initScreenAdaptation();
        //设置第一次加载的数据
        previousTextView = tv_zhushi;
        // The first category is selected by disabling its button, and its label is the query for
        // the initial list.
        previousTextView.setEnabled(false);
        List<DeitFoodInfo> d = foodSQL.findByType(previousTextView.getText().toString());

        datas.addAll(d);

        // Under a DietPickFragmentActivity host the adapter works on that activity's own picked
        // map, so earlier picks reappear, and the total is computed at once to show the bottom
        // bar.
        if (getActivity() instanceof DietPickFragmentActivity) {
            adapter.setPicked(getSupperActivity().picked);
            adapter.calcCanPick(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only valid after an instanceof check, because the cast throws otherwise.
     */
    private DietPickFragmentActivity getSupperActivity() {
        return (DietPickFragmentActivity) getActivity();
    }

    /**
     * 屏幕适配
     */
    private void initScreenAdaptation() {
        // Rounds the top corners of two of these buttons and the bottom corners of the other two,
        // with radii scaled to screen width.
        tv_yixuan.getDelegate().setCornerRadius_TL((int) ScreenAdaptation.getAdaptationWidth(10f));
        tv_yixuan.getDelegate().setCornerRadius_TR((int) ScreenAdaptation.getAdaptationWidth(80f));
        tv_zhushi.getDelegate().setCornerRadius_TL((int) ScreenAdaptation.getAdaptationWidth(10f));
        tv_zhushi.getDelegate().setCornerRadius_TR((int) ScreenAdaptation.getAdaptationWidth(80f));
        tv_qita.getDelegate().setCornerRadius_BL((int) ScreenAdaptation.getAdaptationWidth(10f));
        tv_qita.getDelegate().setCornerRadius_BR((int) ScreenAdaptation.getAdaptationWidth(80f));
        tv_shoucang.getDelegate().setCornerRadius_BL((int) ScreenAdaptation.getAdaptationWidth(10f));
        tv_shoucang.getDelegate().setCornerRadius_BR((int) ScreenAdaptation.getAdaptationWidth(80f));
    }

    /**
     * 初始化搜索框
     */
    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box returns early, so the last results stay on screen.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    return;
                }
                datas.clear();
                List<DeitFoodInfo> d = foodSQL.findByName(s.toString());
                setListData(d);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void init() {

        // The bottom bar stays hidden until the adapter reports a total above zero.
        rl_bottom.setVisibility(View.GONE);
        foodSQL = new FoodsSQLImpl();

        datas = new ArrayList<>();
        adapter = new DietPickListAdapter(lv_diet, getActivity(), R.layout.deit_listitem_deitpick, datas,
                new DietPickListAdapter.OnCanPickChangeListener() {
                    @Override
                    public void onCanPickChange(float canPick, boolean isRefresh) {
                        // The total is truncated to a whole number, e.g. 180.7 shows as 180.
                        if (canPick > 0) {
                            rl_bottom.setVisibility(View.VISIBLE);
                            tv_can_pick.setText("共" + (int) canPick + "千卡");
                        } else {
                            rl_bottom.setVisibility(View.GONE);
                        }
                        // The adapter asks for a refresh when a food is dropped from the picked
                        // list, so the list is rebuilt from the remaining picked ids.
                        if (isRefresh) {
                            datas.clear();
                            datas.addAll(foodSQL.findPicked(adapter.getPicked().keySet()));

                            if (datas.size() > 0) {
                                lv_diet.setVisibility(View.VISIBLE);
                                iv_empty.setVisibility(View.GONE);
                            } else {
                                lv_diet.setVisibility(View.GONE);
                                iv_empty.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        lv_diet.setAdapter(adapter);


    }

    @OnClick({R.id.tv_zhushi, R.id.tv_roudan, R.id.tv_shuichan, R.id.tv_ruzhipin, R.id.tv_doulei, R.id.tv_shucai, R.id
            .tv_shuiguo, R.id.tv_jianguo, R.id
            .tv_qita, R.id.tv_yixuan, R.id.tv_shoucang, R.id.tv_clear, R.id.tv_commit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_zhushi:
                changeType(tv_zhushi);
                break;
            case R.id.tv_roudan:
                changeType(tv_roudan);
                break;
            case R.id.tv_shuichan:
                changeType(tv_shuichan);
                break;
            case R.id.tv_ruzhipin:
                changeType(tv_ruzhipin);
                break;
            case R.id.tv_doulei:
                changeType(tv_doulei);
                break;
            case R.id.tv_shucai:
                changeType(tv_shucai);
                break;
            case R.id.tv_shuiguo:
                changeType(tv_shuiguo);
                break;
            case R.id.tv_jianguo:
                changeType(tv_jianguo);
                break;
            case R.id.tv_qita:
                changeType(tv_qita);
                break;
            case R.id.tv_commit:
                // The picks are copied so later taps in the adapter don't change what is handed
                // on, and ids lists the same keys in map order.
                HashMap<Integer, Integer> pick = new HashMap<>();
                pick.putAll(adapter.getPicked());
                Set<Integer> picked = pick.keySet();
                ArrayList<Integer> ids = new ArrayList<>();
                for (Integer integer : picked) {
                    ids.add(integer);
                }

                // The application-wide map is replaced with this selection.
                BaseApplication.pickFoods.clear();
                BaseApplication.pickFoods.putAll(pick);

                // A DietPickFragmentActivity host gets the result directly. Otherwise
                // DietRecordActivity starts with the ids and the map, and the ids join mCollect,
                // which the collect button lists.
                if (getActivity() instanceof DietPickFragmentActivity) {
                    ((DietPickFragmentActivity) getActivity()).setResule(ids, pick);
                } else {
                    Bundle b = new Bundle();
                    b.putIntegerArrayList("ids", ids);
                    b.putSerializable("map", pick);
                    StartActUtils.start(getActivity(), DietRecordActivity.class, b);

                    BaseApplication.mCollect.addAll(ids);
                }

                break;
            case R.id.tv_clear:
                // On the picked list the rows are emptied at once, since nothing stays picked.
                if (previousTextView == tv_yixuan) {
                    datas.clear();

                    lv_diet.setVisibility(View.GONE);
                    iv_empty.setVisibility(View.VISIBLE);
                }
                adapter.clear();

                rl_bottom.setVisibility(View.GONE);

                break;
            case R.id.tv_yixuan:
                changeStatus(tv_yixuan);
                // Lists the foods whose ids are picked right now.
                setListData(foodSQL.findPicked(adapter.getPicked().keySet()));
                break;
            case R.id.tv_shoucang:
                changeStatus(tv_shoucang);
                // Lists the foods whose ids are in the application-wide mCollect, which a commit
                // fills when there is no DietPickFragmentActivity host.
                setListData(foodSQL.findPicked(BaseApplication.mCollect));
                break;


        }
    }

    /**
     * changeStatus runs first, so previousTextView already points at the new button whose label is
     * queried.
     */
    private void changeType(RoundTextView changeView) {
        changeStatus(changeView);
        List<DeitFoodInfo> d = foodSQL.findByType(previousTextView.getText().toString());

        // A null result is treated as an empty category, which shows the empty image.
        if (d == null) {
            d = new ArrayList<>();
        }
        setListData(d);
    }


    /**
     * 设置listview数据
     */

    private void setListData(List<DeitFoodInfo> data) {
        // An empty result leaves datas and the adapter as they are and only swaps the list for the
        // empty image.
        if (data.size() > 0) {
            datas.clear();
            datas.addAll(data);
            // The label is passed so the adapter knows when the picked list is shown.
            adapter.myNotifyDataSetChanged(previousTextView.getText().toString());
            lv_diet.setVisibility(View.VISIBLE);
            iv_empty.setVisibility(View.GONE);
        } else {
            lv_diet.setVisibility(View.GONE);
            iv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the old button to an enabled white look, then highlights the new one and disables
     * it; a disabled view takes no clicks, so the current button can't be chosen again.
     */
    private void changeStatus(RoundTextView changeView) {
        previousTextView.setEnabled(true);
        previousTextView.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
        previousTextView.setTextColor(Color.parseColor("#747474"));
        changeView.getDelegate().setBackgroundColor(Color.parseColor("#ff7e36"));
        changeView.setTextColor(Color.parseColor("#ffffff"));
        previousTextView = null;
        previousTextView = changeView;
        previousTextView.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicEvent(MyEventBusInfo event) {
        // The adapter is null if this event arrives before onActivityCreated, because registration
        // happens in onCreate.
        if ("record_diet_complite".equals(event.getType())) {
            if (adapter != null) {
                adapter.clear();
                rl_bottom.setVisibility(View.GONE);
            }
        }
    }
}
