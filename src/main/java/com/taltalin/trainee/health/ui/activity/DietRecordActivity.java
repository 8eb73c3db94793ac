/*
 * Records one meal (breakfast, lunch or supper) or a sport session: the user picks a tab, picks
 * foods in DietPickFragmentActivity or sport items from a fixed list, attaches up to three photos
 * and submits. onCreate chooses the starting tab from the "sport" extra or the current hour, then
 * builds the photo grid and the food list from the "ids" and "map" extras. Tab state lives in
 * mCheckId and lastCheckId, which checked() keeps in step with the tab colours and with which list
 * is visible. Submitting passes the photos to the presenter's uploadAndCommit. The EventBus
 * subscriber gathers uploaded picture paths and, on the completion event, builds PickFood or
 * PickSport entries and calls dietRecord.
 */
package com.taltalin.trainee.health.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.photoview.galleryfinal.FunctionConfig;
import com.tlf.basic.photoview.galleryfinal.GalleryFinal;
import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.tlf.basic.uikit.dialog.listener.OnOperItemClickL;
import com.tlf.basic.uikit.dialog.widget.ActionSheetDialog;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.uikit.roundview.RoundLinearLayout;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.Logger;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.common.ui.activity.photoview.BaseDeletePhotoActivity;
import com.taltalin.common.ui.activity.photoview.PhotoChooseListApdater;
import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.db.IFoodsSQL;
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.adapter.DietRecordListAdapter;
import com.taltalin.trainee.health.adapter.DietSportListAdapter;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.presenter.impl.DietRecordPresenterImpl;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.health.utils.SportDataCancat;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.ui.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stays registered on EventBus from onCreate to onDestroy, because dietRecord is only called from
 * the onUploadPicEvent subscriber.
 */
public class DietRecordActivity extends BaseActivity {

    /**
     * Codes that checked() maps the type strings to before highlighting a tab; -1 there stands for
     * an unrecognised string.
     */
    private static final int BreakFast = 1;
    private static final int Lunch = 2;
    private static final int Dinner = 3;
    private static final int Sport = 4;

    @BindView(R.id.iv_record_breakfast)
    ImageView iv_record_breakfast;
    @BindView(R.id.rll_breakfast)
    RoundLinearLayout rll_breakfast;
    @BindView(R.id.tv_breakfast)
    TextView tv_breakfast;
    @BindView(R.id.iv_record_lunch)
    ImageView iv_record_lunch;
    @BindView(R.id.rll_lunch)
    RoundLinearLayout rll_lunch;
    @BindView(R.id.tv_lunch)
    TextView tv_lunch;
    @BindView(R.id.iv_record_dinner)
    ImageView iv_record_dinner;
    @BindView(R.id.rll_dinner)
    RoundLinearLayout rll_dinner;
    @BindView(R.id.tv_dinner)
    TextView tv_dinner;
    @BindView(R.id.iv_record_sport)
    ImageView iv_record_sport;
    @BindView(R.id.rll_sport)
    RoundLinearLayout rll_sport;
    @BindView(R.id.tv_sport)
    TextView tv_sport;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.lv_diet)
    MyListView lv_diet;
    @BindView(R.id.lv_sport)
    MyListView lv_sport;
    // 底部显示
    @BindView(R.id.tv_add_diet)
    TextView tv_add_diet;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Shows the total and remaining heat; setCanAddHeat rewrites it only while it is visible, and
     * the adapter callback hides it when the reported heat is 0.
     */
    @BindView(R.id.tv_caneat)
    TextView tv_caneat;
    /**
     * Its text is sent with the record as the free-text note in dietRecord.
     */
    @BindView(R.id.et_wantsay)
    EditText et_wantsay;

    /**
     * Food list adapter, built once in initListView over datas; its getPicked() map supplies
     * weights both to the picker and to the final record.
     */
    private DietRecordListAdapter adapter;
    /**
     * Created the first time the sport tab is shown and then reused, so sport picks survive
     * switching tabs.
     */
    private DietSportListAdapter sportAdapter;
    private boolean isFinish;
    private DietRecordPresenterImpl dietRecordPresenter;
    /**
     * Spinner labelled as submitting and cancellable by the user; shown and hidden through
     * showProgress and dismissProgress.
     */
    public KProgressHUD hud;
    @BindView(R.id.lv_photo)
    GridView mLvPhoto;
    private PhotoChooseListApdater mChoosePhotoListAdapter;
    /**
     * Photos attached to the record; the grid adapter and the gallery builder both take this list,
     * and it is passed to uploadAndCommit.
     */
    private List<PhotoInfo> mPhotoList;
    /**
     * Also passed as the request code to BaseDeletePhotoActivity, and onActivityResult treats a
     * result code of this value as a returned photo list.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private FunctionConfig.Builder builder;
    /**
     * Maximum number of photos; it is given to the grid adapter and used as the gallery's
     * multi-select limit, and submit rejects more than 3.
     */
    private int count = 3;
    private IFoodsSQL foodSQL;
    /**
     * Ids of the foods currently picked; sent to the picker and used to load rows from foodSQL.
     * onActivityResult clears and refills this list rather than replacing it.
     */
    private ArrayList<Integer> ids;
    /**
     * Food id to weight, read from the intent or the picker result; it is pushed into the adapter
     * only when non-empty.
     */
    private Map<Integer, Integer> map;
    /**
     * Rows shown by adapter; cleared and refilled in place on each picker result.
     */
    private List<DeitFoodInfo> datas;

    /**
     * Uploaded picture paths collected from EventBus events and passed to dietRecord.
     */
    private List<String> pics;
    /**
     * Last total heat reported by the adapter callback, shown in kilocalories by setCanAddHeat.
     */
    private float heat;
    /**
     * Current record type: "breakfast", "lunch", "supper" or "sport". It decides what submit
     * uploads for and which picks are sent. lastCheckId is the tab that checked() must reset to
     * its unselected look next.
     */
    private String mCheckId = "breakfast";
    private String lastCheckId = "breakfast";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus(false);
        setContentView(R.layout.health_activity_dietrecord);
        // Registered before the presenter can post anything; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Views must be bound before checked() below, which recolours them.
        ButterKnife.bind(this);
        dietRecordPresenter = new DietRecordPresenterImpl(mContext);
        hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setLabel("提交中")
                .setCancellable(true);
        // Created before init(), whose grid adapter and gallery builder take this list.
        mPhotoList = new ArrayList<>();
        // A "sport" extra of 1 opens on the sport tab. lastCheckId is set to breakfast first so
        // that checked() resets the breakfast tab's look.
        if (getIntent().getIntExtra("sport", 0) == 1) {
            mCheckId = "sport";
            lastCheckId = "breakfast";
            checked("sport");
        } else {
            // Otherwise the hour picks the meal. Before 11 nothing is called and breakfast stays
            // selected; 11 to 16 selects lunch (hour 14 gives lunch); 17 and later selects supper
            // (hour 20 gives supper).
            int hour = HealthDateUtils.getHour();
            if (hour >= 11) {
                if (hour >= 11 && hour < 17) {
                    mCheckId = "lunch";
                    lastCheckId = "breakfast";
                    checked("lunch");
                } else {
                    mCheckId = "supper";
                    lastCheckId = "breakfast";
                    checked("supper");
                }
            }
        }
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        foodSQL = new FoodsSQLImpl();
        init();// 初始化图片列表的 view
        checkoutType();
        // initListView reads mCheckId, so it runs after the tab is chosen: on the sport tab an
        // empty pick list keeps ll_empty hidden.
        initListView();

    }

    /**
     * Shows the record icon on each tab whose type string appears in HealthFragment.types; any
     * other string is ignored.
     */
    private void checkoutType() {
        for (String type : HealthFragment.types) {
            switch (type) {
                case "breakfast":
                    iv_record_breakfast.setVisibility(View.VISIBLE);
                    break;
                case "lunch":
                    iv_record_lunch.setVisibility(View.VISIBLE);
                    break;
                case "supper":
                    iv_record_dinner.setVisibility(View.VISIBLE);
                    break;
                case "sport":
                    iv_record_sport.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 将图片路径添加进photoList里
     */
    private void addPic(String pic) {
        // Null or empty paths are skipped.
        if (!TextUtils.isEmpty(pic)) {
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(pic);
            mPhotoList.add(photoInfo);
        }


    }


    /**
     * Loads the picked foods from the "ids" extra. With no ids, it shows the empty view (not on the
     * sport tab) instead of the list and tab. datas is always non-null afterwards, which
     * onActivityResult relies on when it clears it.
     */
    private void initListView() {
        ids = new ArrayList<Integer>();
        ArrayList<Integer> dietids = getIntent().getIntegerArrayListExtra("ids");
        // The map is optional and is applied to the adapter only when it has entries.
        map = (Map<Integer, Integer>) getIntent().getSerializableExtra("map");
        if (dietids != null && dietids.size() > 0) {
            ids.addAll(dietids);
            datas = foodSQL.findPicked(ids);
            lv_diet.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            ll_tab.setVisibility(View.VISIBLE);
        } else {
            datas = new ArrayList<DeitFoodInfo>();
            lv_diet.setVisibility(View.GONE);
            ll_empty.setVisibility("sport".equals(mCheckId) ? View.GONE : View.VISIBLE);
            ll_tab.setVisibility(View.GONE);
        }
        // The callback stores the reported heat, hides the label at 0 and shows it otherwise, then
        // refreshes the text; setCanAddHeat writes nothing while the label is hidden.
        adapter = new DietRecordListAdapter(mContext, R.layout.health_listitem_dietrecord, datas, new DietRecordListAdapter.OnCanPickChangeListener() {//用来计算还可加的热量
            @Override
            public void onCanPickChange(float heat) {
                DietRecordActivity.this.heat = heat;
                if (heat == 0) {
                    tv_caneat.setVisibility(View.INVISIBLE);
                } else {
                    tv_caneat.setVisibility(View.VISIBLE);
                }
                setCanAddHeat();
            }
        });
        lv_diet.setAdapter(adapter);
        if (map != null && map.size() > 0) {
            adapter.setMap(map);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the photo grid and the gallery options. Tapping the cell at index mPhotoList.size()
     * while the add button shows opens a source menu. Tapping an existing photo opens
     * BaseDeletePhotoActivity, whose result comes back through onActivityResult.
     */
    private void init() {
        pics = new ArrayList<String>();
        mLvPhoto = (GridView) findViewById(R.id.lv_photo);
        mChoosePhotoListAdapter = new PhotoChooseListApdater(mContext, mPhotoList, count);
        mLvPhoto.setAdapter(mChoosePhotoListAdapter);
        // The builder is kept in a field and reused by every menu choice; its selection is
        // refreshed from mPhotoList before a multi-select when photos already exist.
        builder = new FunctionConfig.Builder();
        builder.setEnableCamera(true)//相机
                .setEnableEdit(false)//是否编辑图片
                .setCameraEditPhoto(false)//是否编辑拍的图片
                .setEnableCrop(false)//是否裁剪
                .setEnableRotate(false)//是否旋转
                .setEnableCamera(false)//相机
                .setEnableRotate(false)
                .setCropSquare(false)
                .setMutiSelectMaxSize(count)
                .setSelected(mPhotoList);//已选图片
        mLvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 2 photos, index 2 is the add cell and indexes 0 and 1 open the photo
                // viewer.
                if (position == mPhotoList.size() && PhotoChooseListApdater.isDisplayAddbtn(view)) {
                    String[] stringItems = {"相册多选", "相册单选", "拍照",};
                    final ActionSheetDialog dialog = new ActionSheetDialog(mContext,
                            stringItems, null);
                    dialog.isTitleShow(false).show();
                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0://相册多选
                                    // With photos already attached, the builder passes them as the
                                    // current selection; with none, only the limit count is
                                    // passed.
                                    if (!ListUtils.isEmpty(mPhotoList)) {
                                        builder.setSelected(mPhotoList);
                                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, builder.build(), mOnHanlderResultCallback);
                                    } else {
                                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, count, mOnHanlderResultCallback);
                                    }
                                    break;
                                case 1://相册单选
                                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, builder.build(), mOnHanlderResultCallback);
                                    break;
                                case 2://拍照
                                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, builder.build(), mOnHanlderResultCallback);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                } else if (position != mPhotoList.size()) {
                    BaseDeletePhotoActivity.start(mContext, mPhotoList, position, REQUEST_CODE_CAMERA);
                }
            }
        });
    }

    /**
     * Gallery results replace the whole photo list, while camera results are appended to it. The
     * grid is refreshed in both cases, and a failure shows the library's message as a toast.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            for (int i = 0; i < resultList.size(); i++) {
                Logger.d(resultList.get(i).getPhotoPath());
            }
            if (resultList != null) {
                if (reqeustCode == REQUEST_CODE_GALLERY) {
                    mPhotoList.clear();
                    mPhotoList.addAll(resultList);
                } else if (reqeustCode == REQUEST_CODE_CAMERA) {
                    mPhotoList.addAll(resultList);
                }
                mChoosePhotoListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.show(mContext, errorMsg);
        }
    };

    /**
     * Dispatches on resultCode. A value equal to REQUEST_CODE_CAMERA replaces the photos with the
     * "list" extra. 821 replaces the picked foods: with ids, the rows are reloaded from foodSQL
     * and the new map is applied; with none, the empty view replaces the list and tab. Other codes
     * change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == REQUEST_CODE_CAMERA) {
            mPhotoList.clear();
            mPhotoList.addAll((List<PhotoInfo>) data.getSerializableExtra("list"));
            mChoosePhotoListAdapter.notifyDataSetChanged();
        } else if (resultCode == 821) {
            ids.clear();
            ArrayList<Integer> dietids = data.getIntegerArrayListExtra("ids");
            if (dietids != null && dietids.size() > 0) {
                lv_diet.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                ll_tab.setVisibility(View.VISIBLE);
                ids.addAll(dietids);
                // datas is refilled in place, so the list the adapter was built with is the one
                // that changes before notifyDataSetChanged.
                datas.clear();
                datas.addAll(foodSQL.findPicked(ids));

                map = (Map<Integer, Integer>) data.getSerializableExtra("map");
                // An empty or absent map leaves whatever map the adapter already had.
                if (map != null && map.size() > 0) {
                    adapter.setMap(map);
                }
                adapter.notifyDataSetChanged();
            } else {
                lv_diet.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                ll_tab.setVisibility(View.GONE);
                datas.clear();
                adapter.notifyDataSetChanged();
            }

        }
    }

    @OnClick({R.id.rtv_close, R.id.rtv_submit, R.id.tv_continue, R.id.tv_add_diet, R.id.rll_breakfast, R.id.rll_lunch, R.id.rll_dinner, R.id.rll_sport})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rll_breakfast:
                checked("breakfast");
                break;
            case R.id.rll_lunch:
                checked("lunch");
                break;
            case R.id.rll_dinner:
                checked("supper");
                break;
            case R.id.rll_sport:
                checked("sport");
                break;
            case R.id.tv_continue:
                gotoAddDiet();
                break;
            case R.id.tv_add_diet:
                gotoAddDiet();
                break;
            case R.id.rtv_close:
                StartActUtils.finish(mContext);
                break;
            case R.id.rtv_submit:
                // Submitting needs a logged-in user; otherwise the login dialog is shown and
                // nothing is sent.
                if (BaseApplication.user == null) {
                    BottomDialogUtils.showLoginDialog(mContext);
                    return;
                }

                // checkout is false when the current type is already in HealthFragment.types. In
                // that case a bottom sheet asks whether to overwrite the record, and only its
                // confirm button calls submit.
                if (checkout(mCheckId)) {
                    submit();
                } else {
                    final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);

                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.common_bottom_action_sheet_dialog, null);
                    RoundTextView choosePhoto = (RoundTextView) contentView.findViewById(R.id.choosePhoto);
                    RoundTextView cancel = (RoundTextView) contentView.findViewById(R.id.btn_cancel);
                    RoundTextView title = (RoundTextView) contentView.findViewById(R.id.title);
                    choosePhoto.setText("覆盖");
                    title.setText("您已打卡，是否要覆盖记录");
                    dialog.setContentView(contentView);
                    // The params are read after setContentView has attached the view, then widened
                    // to the full screen width.
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
                    contentView.setLayoutParams(layoutParams);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

                    choosePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submit();
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Allows at most 3 photos, matching count; otherwise the presenter uploads the photos for the
     * current type.
     */
    private void submit() {
        if (mPhotoList.size() > 3) {
            ToastUtils.show(mContext, "图片格式不对，请重新选择");
        } else {
            dietRecordPresenter.uploadAndCommit(mContext, mPhotoList, mCheckId);
        }
    }

    /**
     * Sends the current ids and, when any exist, the picked weights, so the picker opens with
     * them. The result arrives as result code 821 in onActivityResult.
     */
    private void gotoAddDiet() {
        Intent intent = new Intent(mContext, DietPickFragmentActivity.class);
        if (adapter.getPicked().size() > 0) {
            intent.putExtra("map", (Serializable) adapter.getPicked());
        }
        intent.putIntegerArrayListExtra("ids", ids);
        StartActUtils.forResult(mContext, intent, 821);
    }


    /**
     * 点击的是哪一个
     */
    private void checked(String type) {
        // First restores the previous tab to orange text on white. Leaving sport also hides the
        // sport list and brings back the food list and tab, or the empty view when no foods are
        // picked.
        switch (lastCheckId) {
            case "breakfast":
                tv_breakfast.setTextColor(Color.parseColor("#ff7e36"));
                rll_breakfast.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case "lunch":
                tv_lunch.setTextColor(Color.parseColor("#ff7e36"));
                rll_lunch.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case "supper":
                tv_dinner.setTextColor(Color.parseColor("#ff7e36"));
                rll_dinner.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case "sport":
                tv_sport.setTextColor(Color.parseColor("#ff7e36"));
                rll_sport.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
                if (datas != null && datas.size() > 0) {
                    lv_diet.setVisibility(View.VISIBLE);
                    ll_tab.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_tab.setVisibility(View.GONE);
                }
                lv_sport.setVisibility(View.GONE);

                break;
        }

        int anInt;
        // An unknown string yields -1, which highlights nothing and leaves mCheckId and
        // lastCheckId unchanged, although the old tab has already been reset.
        switch (type) {
            case "breakfast":
                anInt = BreakFast;
                break;
            case "lunch":
                anInt = Lunch;
                break;
            case "supper":
                anInt = Dinner;
                break;
            case "sport":
                anInt = Sport;
                break;
            default:
                anInt = -1;
                break;
        }
        switch (anInt) {
            // Highlights the chosen tab with white text on orange and updates both ids. Meal tabs
            // refresh the heat label for the new meal; the sport tab swaps in the sport list.
            case BreakFast:
                tv_breakfast.setTextColor(Color.parseColor("#ffffff"));
                rll_breakfast.setAlpha(1);
                rll_breakfast.getDelegate().setBackgroundColor(Color.parseColor("#ff7e36"));
                mCheckId = "breakfast";
                lastCheckId = "breakfast";
                setCanAddHeat();
                break;
            case Lunch:
                tv_lunch.setTextColor(Color.parseColor("#ffffff"));
                rll_lunch.setAlpha(1);
                rll_lunch.getDelegate().setBackgroundColor(Color.parseColor("#ff7e36"));
                mCheckId = "lunch";
                lastCheckId = "lunch";
                setCanAddHeat();
                break;
            case Dinner:
                tv_dinner.setTextColor(Color.parseColor("#ffffff"));
                rll_dinner.setAlpha(1);
                rll_dinner.getDelegate().setBackgroundColor(Color.parseColor("#ff7e36"));
                mCheckId = "supper";
                lastCheckId = "supper";
                setCanAddHeat();
                break;
            case Sport:
                tv_sport.setTextColor(Color.parseColor("#ffffff"));
                rll_sport.setAlpha(1);
                rll_sport.getDelegate().setBackgroundColor(Color.parseColor("#ff7e36"));
                mCheckId = "sport";
                lastCheckId = "sport";
                initSportAdapter();
                break;

        }

    }

    /**
     * Heat is truncated for display, so 350.7 shows as 350. The remaining amount comes from
     * HealthUtils.calcCanAddHeat for the current meal.
     */
    private void setCanAddHeat() {
        if (tv_caneat.getVisibility() == View.VISIBLE) {
            tv_caneat.setText("共" + (int) heat + "千卡，还可以加" + HealthUtils.calcCanAddHeat(mCheckId, heat) + "千卡");
        }
    }

    /**
     * Hides every diet view and shows the sport list. The adapter is built once from
     * SportDataCancat entries 0 to 7 and then kept.
     */
    private void initSportAdapter() {
        lv_diet.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);
        ll_tab.setVisibility(View.GONE);

        lv_sport.setVisibility(View.VISIBLE);
        if (sportAdapter == null) {
            List<DeitFoodInfo> datasport = new ArrayList<DeitFoodInfo>();
            for (int i = 0; i < 8; i++) {
                datasport.add(SportDataCancat.get(i));
            }
            sportAdapter = new DietSportListAdapter(mContext, R.layout.health_listitem_dietsport, datasport);
            lv_sport.setAdapter(sportAdapter);
        }
    }

    /**
     * Runs on the main thread. "UpLoad_Pic" appends one path, and "UpLoad_Pic_Complite" replaces
     * pics with the event's list and sends the record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPicEvent(MyEventBusInfo event) {
        if ("UpLoad_Pic".equals(event.getType())) {
            pics.add((String) event.getObj());
        } else if ("UpLoad_Pic_Complite".equals(event.getType())) {
            List<String> removes = (List<String>) event.getObj();
            pics.clear();
            pics.addAll(removes);
            List<PickFood> pickFoods = new ArrayList<PickFood>();
            List<PickSport> sportFoods = new ArrayList<PickSport>();
            // On the sport tab sportAdapter already exists, because mCheckId becomes "sport" only
            // alongside a checked("sport") call, which builds it.
            if ("sport".equals(mCheckId)) {
                sportFoods.addAll(SportDataCancat.cancatData(sportAdapter.getPicked()));
            } else {
                // The picked map is copied before iterating. Each food's heat is its weight
                // divided by 100, times its stored heat: weight 150 with heat 200 gives 1.5 x 200
                // = 300.
                Map<Integer, Integer> pickMap = new HashMap<>();
                pickMap.putAll(adapter.getPicked());
                for (Integer id : pickMap.keySet()) {
                    float weight = pickMap.get(id);
                    float heat = (weight / 100) * foodSQL.findById(id).getHeat();
                    pickFoods.add(new PickFood(foodSQL.findById(id).getName(), weight, heat));
                }
            }
            // Exactly one of the two lists is filled, depending on mCheckId; the other is sent
            // empty.
            dietRecordPresenter.dietRecord(sportFoods, pickFoods, mCheckId, et_wantsay.getText().toString(), pics, this);
        }
    }


    public void dismissProgress() {
        // Hides the spinner built in onCreate.
        hud.dismiss();
    }

    public void showProgress() {
        hud.show();
    }

    /**
     * Returns true when checkId is not among HealthFragment.types, so submit can proceed without
     * asking; the match is an exact string comparison.
     */
    private boolean checkout(String checkId) {
        for (String type : HealthFragment.types) {
            if (checkId.equals(type)) {
                return false;
            }

        }
        return true;
    }


}
