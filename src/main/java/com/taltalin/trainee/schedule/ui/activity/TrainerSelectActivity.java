/*
 * Runs the screen where a trainee picks one trainer and then one of that trainer's cards before
 * going on to add a schedule. The trainers come from the intent, and two grids show trainers and
 * cards with a pressed or normal background taken from each bean's isSelect flag. Tapping a row
 * changes those flags and notifies the adapters, and Next sends the selected card's trainer id to
 * SchedulePresenterImpl. When getTrainerWorkInfo is called, ScheduleAddActivity opens with that
 * card. A schedule-added event on EventBus then finishes this screen.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.ScheduleTrainerBean;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.view.TrainerSelectView;
import com.taltalin.uikit.gridview.NoneScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class TrainerSelectActivity extends BaseActionBarActivity implements TrainerSelectView {

    @BindView(R.id.traner_grid)
    NoneScrollGridView tranerGrid;
    @BindView(R.id.course_grid)
    NoneScrollGridView courseGrid;

    private AbsCommonAdapter<ScheduleTrainerBean> trainerAdapter;
    private AbsCommonAdapter<CardBean> cardAdapter;
    /**
     * Trainers read from the intent extra "list". The extra may be absent, which leaves this null,
     * so each selection method checks it before indexing.
     */
    private List<ScheduleTrainerBean> list;
    /**
     * Cards of the currently selected trainer. It is cleared and refilled in place and never
     * reassigned, and the card adapter is notified after each change.
     */
    private List<CardBean> cardList;
    private ISchedulePresenter schedulePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity_trainer_select);
        list = getIntent().getParcelableArrayListExtra("list");
        schedulePresenter = new SchedulePresenterImpl(this, this);
        cardList = new ArrayList<>();
        // The first trainer's cards are offered at start, none marked selected, so Next does
        // nothing until a card is tapped.
        if (!ListUtils.isEmpty(list)) {
            if (!ListUtils.isEmpty(list.get(0).getCardList()))
                cardList.addAll(list.get(0).getCardList());
        }
        initActionBar();
        // Binding has to happen before init, because init hands adapters to tranerGrid and
        // courseGrid, which are null until bound.
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread to get events, and it is paired with the
        // unregister in onDestroy.
        EventBusUtils.register(this);

        init();
    }


    private void init() {
        trainerAdapter = new AbsCommonAdapter<ScheduleTrainerBean>(mContext, R.layout.schedule_traner_select_itme, list) {
            @Override
            protected void convert(AbsViewHolder holder, ScheduleTrainerBean itemBean, final int position) {
                TextView item = holder.getView(R.id.week);
                item.setText(itemBean.getNick_name());
                // The background only reflects the flag, so any flag change must be followed by
                // notifyDataSetChanged for the row to be redrawn.
                if (itemBean.isSelect()) {
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_pressed));
                } else {
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_mormal));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeTrainerStyle(position);
                    }
                });
            }
        };
        tranerGrid.setAdapter(trainerAdapter);

        cardAdapter = new AbsCommonAdapter<CardBean>(mContext, R.layout.schedule_traner_select_itme, cardList) {
            @Override
            protected void convert(AbsViewHolder holder, CardBean itemBean, final int position) {
                TextView item = holder.getView(R.id.week);
                item.setText(itemBean.getCourse_name());
                if (itemBean.isSelect()) {
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_pressed));
                } else {
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_mormal));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCardStyle(position);
                    }
                });
            }
        };
        courseGrid.setAdapter(cardAdapter);
    }

    /**
     * Tapping an already selected trainer does nothing; otherwise selection moves to pos and the
     * card grid is reset to that trainer's cards, the first selected.
     */
    private void changeTrainerStyle(int pos) {
        if (!ListUtils.isEmpty(list)) {

            // Example: with A selected, tapping B clears A, selects B, swaps in B's cards with the
            // first one selected, and redraws both grids.
            boolean select = list.get(pos).isSelect();
            if (!select) {
                removeAllTrainerSelect();
                list.get(pos).setSelect(!select);
                // The list is cleared even if the new trainer has no cards, so the card grid
                // empties and Next then finds no selection.
                cardList.clear();

                if (!ListUtils.isEmpty(list.get(pos).getCardList())) {
                    cardList.addAll(list.get(pos).getCardList());
                    // Clears the selection flags the card beans may still carry from an earlier
                    // visit, then marks the first selected.
                    removeAllCardSelect();
                    cardList.get(0).setSelect(true);
                }

                trainerAdapter.notifyDataSetChanged();
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    private void changeCardStyle(int pos) {
        if (!ListUtils.isEmpty(cardList)) {

            // Tapping the card that is already selected keeps it selected, so after the first pick
            // there is always exactly one selected card.
            boolean select = cardList.get(pos).isSelect();
            if (!select) {
                removeAllCardSelect();
                cardList.get(pos).setSelect(!select);
                cardAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Clears the flag on every trainer, so that setting one afterwards leaves a single trainer
     * selected.
     */
    private void removeAllTrainerSelect() {
        if (!ListUtils.isEmpty(list)) {
            for (ScheduleTrainerBean bean : list) {
                bean.setSelect(false);
            }
        }
    }

    private void removeAllCardSelect() {
        if (!ListUtils.isEmpty(cardList)) {
            for (CardBean bean : cardList) {
                bean.setSelect(false);
            }
        }
    }

    // Returns the first selected card, or null when none is selected
    private CardBean getSelectCardSelect() {
        if (!ListUtils.isEmpty(cardList)) {
            for (CardBean bean : cardList) {
                if (bean.isSelect()) {
                    return bean;
                }
            }
        }
        return null;
    }


    @OnClick(R.id.next)
    public void nextClick(View v) {
        CardBean cardBean = getSelectCardSelect();
        // With no card selected, Next does nothing and makes no request.
        if (cardBean == null) {
            return;
        }
        // Only the trainer id is sent. The card itself is looked up again in getTrainerWorkInfo.
        schedulePresenter.getTrainerWorkTime(cardBean.getTrainer_id());
    }

    @Override
    public void getTrainerWorkInfo() {
        // The selection is read again at this point, so the card passed under "cardBean" is
        // whichever one is selected now. If none is selected it is null.
        Map<String, Object> map = new HashMap<>();
        map.put("cardBean", getSelectCardSelect());
        StartActUtils.start(mContext, ScheduleAddActivity.class, map);
    }

    @Subscribe
    public void onEventMainThread(BaseEventbusParams event) {

        // Closes this screen once a schedule has been added elsewhere.
        if (event.getTag() == BaseEventbusParams.SCHEDULE_ADD_SUCCEE) {
            StartActUtils.finish(mContext);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so no events reach the destroyed activity.
        EventBusUtils.unregister(this);

    }

}
