/*
 * Runs the single-booking screen as a ViewPager of weeks that can be swiped far in both directions
 * while only three WeekViewPager pages exist, kept in lists and picked by position % 3. After each
 * swipe the page on the far side is rebuilt from the presenter for the week after or before the
 * one shown, so the visible week always has both neighbours ready. The header shows seven weekday
 * titles with dates and the year and month of the week shown. The today button and an
 * "add_new_schedule" EventBus event both rebuild the three weeks around today without moving the
 * pager. EventBus registration made in onCreateView is undone in onDestroy.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.schedule.adapter.ScheduleWeekPagerAdapter;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean_new;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.view.RefreshScheduleView;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 单次排课界面逻辑
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ScheduleAddSingleFragment_new extends Fragment implements RefreshScheduleView,
		ViewPager.OnPageChangeListener{

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.main_viewpager)
	ViewPager viewPager;

	private ISchedulePresenter schedulePresenter;
	private ArrayList<WeekViewPager> lists;
	private ScheduleWeekPagerAdapter calendarAdapger;
	/**
	 * Also serves as the last selected position that onPageSelected compares against. 1073741824 %
	 * 3 = 1, so the first page shown is lists[1], which resetWeek fills with the current week.
	 */
	private int startPageItem = 1073741824;//ViewPager的初始加载页面
	private KProgressHUD hud;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.schedule_fragment_single_add_new, container, false);
		ButterKnife.bind(this, view);
		EventBusUtils.register(this);

		schedulePresenter = new SchedulePresenterImpl(getActivity(), this);
		setHeader(view);
		initData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtils.unregister(this);
	}

	/**
	 * resetWeek runs before the adapter is built so it gets three pages, and the listener is added
	 * only after setCurrentItem, so the initial jump does not reach onPageSelected.
	 */
	private void initData() {
		lists = new ArrayList<>();
		resetWeek();
		calendarAdapger = new ScheduleWeekPagerAdapter(getActivity(), lists);
		calendarAdapger.setCardBean(getSupperActivity().getCardBean());
		viewPager.setAdapter(calendarAdapger);
		viewPager.setCurrentItem(startPageItem);
		// With the starting position, index 1 is the current week built by resetWeek.
		showWeekDate(lists.get(startPageItem % 3));
		viewPager.addOnPageChangeListener(this);
		//Loading hud
		hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setDimAmount(0.5f).setLabel(ResUtils.getStr(R.string.common_dialog_loading)).setCancellable(true);
	}

	@Override
	public void refreshSchedule(boolean delayed) {
	}

	@Override
	public void refreshScheduleError() {
	}

	@OnClick({R.id.today_layout})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.today_layout:
				reSetWeek();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRecordNewTargetEvent(MyEventBusInfo event) {
		if ("add_new_schedule".equals(event.getType())) {
			reSetWeek();
		}
	}

	/**
	 * Builds previous, current and next week around today, then rotates them so the current week
	 * lands at startPageItem % 3, because the pager keeps its position. Example: after two forward
	 * swipes the position is 1073741826, pos is 2, and the order becomes next, previous, current.
	 */
	public void reSetWeek() {
		// The activity's card may have changed with the trainer: the title and the taps follow it.
		tv_title.setText(getSupperActivity().getCardBean().getCourse_name());
		calendarAdapger.setCardBean(getSupperActivity().getCardBean());
		List<WeekViewPager> reLists = new ArrayList<>();
		// Order matters: the next week is derived from the current one, and the previous week is
		// computed from reLists.get(0) before it is inserted, while index 0 still holds the
		// current week.
		reLists.add(schedulePresenter.getWeekViewPage(CalendarUtils.getCurrtDate()));
		reLists.add(schedulePresenter.getWeekViewPage(getWeekDate(true, reLists.get(0))));
		reLists.add(0, schedulePresenter.getWeekViewPage(getWeekDate(false, reLists.get(0))));
		//通过startPageItem % 3 计算当前页在lists中的位置
		//由于当前点击回到今天的时候，ViewPager的当前item并没有改变。则需要将重新得到的reLists做一个位置的交换，将当前周放在正确的位置
		int pos = startPageItem % 3;
		List<WeekViewPager> newLists = new ArrayList<>();
		if (pos == 0) {//当前位置是0，则上周在2的位置，本周在0的位置，下周在1的位置
			newLists.add(reLists.get(1));
			newLists.add(reLists.get(2));
			newLists.add(reLists.get(0));
		} else if (pos == 1) {//当前位置是1，则上周在0的位置，本周在1的位置，下周在2的位置
			newLists.addAll(reLists);
		} else if (pos == 2) {//当前位置是2，则上周在1的位置，本周在2的位置，下周在0的位置
			newLists.add(reLists.get(2));
			newLists.add(reLists.get(0));
			newLists.add(reLists.get(1));
		}
		// reLists always holds three pages at this point, so the old pages are always replaced.
		if (!ListUtils.isEmpty(reLists)) {
			lists.clear();
			lists.addAll(newLists);
		}
		calendarAdapger.selfNotifyDataSetChanged(true);
		// The pager stays on the same position here, so the header is refreshed directly on the
		// next line.
		viewPager.setCurrentItem(startPageItem);
		showWeekDate(lists.get(startPageItem % 3));
	}

	private void resetWeek() {
		lists.clear();
		lists.add(schedulePresenter.getWeekViewPage(CalendarUtils.getCurrtDate()));
		lists.add(schedulePresenter.getWeekViewPage(getWeekDate(true, lists.get(0))));
		lists.add(0, schedulePresenter.getWeekViewPage(getWeekDate(false, lists.get(0))));
	}

	/**
	 * Going forward, the result is the day after the end date of the page's first week bean; going
	 * back, it is the day before its start date. Either way the date falls in the adjacent week.
	 */
	public String getWeekDate(boolean next, WeekViewPager weekViewPager) {
		return next ? CalendarUtils.getAfterDay(weekViewPager.getTableView().getmWeekBean(0).getEndDate()) :
				CalendarUtils.getBeforeDay(weekViewPager.getTableView().getmWeekBean(0).getStartDate());
	}

	private ArrayList<TextView> weekTitleList;
	private ArrayList<TextView> weekDateList;
	private String[] week;
	TextView weekTitle1, weekDate1;
	TextView weekTitle2, weekDate2;
	TextView weekTitle3, weekDate3;
	TextView weekTitle4, weekDate4;
	TextView weekTitle5, weekDate5;
	TextView weekTitle6, weekDate6;
	TextView weekTitle7, weekDate7;

	/**
	 * Index i in both lists, in the week title array and in getmWeekBean(i) all refer to the same
	 * day cell, in the order week_1 to week_7.
	 */
	private void setHeader(View view) {
		tv_title.setText(getSupperActivity().getCardBean().getCourse_name());
		week = ResUtils.getStringArray(R.array.schedule_week);
		weekTitleList = new ArrayList<>();
		weekDateList = new ArrayList<>();

		weekTitle1 = (TextView) view.findViewById(R.id.week_1).findViewById(R.id.week_title);
		weekDate1 = (TextView) view.findViewById(R.id.week_1).findViewById(R.id.week_date);
		weekTitle2 = (TextView) view.findViewById(R.id.week_2).findViewById(R.id.week_title);
		weekDate2 = (TextView) view.findViewById(R.id.week_2).findViewById(R.id.week_date);
		weekTitle3 = (TextView) view.findViewById(R.id.week_3).findViewById(R.id.week_title);
		weekDate3 = (TextView) view.findViewById(R.id.week_3).findViewById(R.id.week_date);
		weekTitle4 = (TextView) view.findViewById(R.id.week_4).findViewById(R.id.week_title);
		weekDate4 = (TextView) view.findViewById(R.id.week_4).findViewById(R.id.week_date);
		weekTitle5 = (TextView) view.findViewById(R.id.week_5).findViewById(R.id.week_title);
		weekDate5 = (TextView) view.findViewById(R.id.week_5).findViewById(R.id.week_date);
		weekTitle6 = (TextView) view.findViewById(R.id.week_6).findViewById(R.id.week_title);
		weekDate6 = (TextView) view.findViewById(R.id.week_6).findViewById(R.id.week_date);
		weekTitle7 = (TextView) view.findViewById(R.id.week_7).findViewById(R.id.week_title);
		weekDate7 = (TextView) view.findViewById(R.id.week_7).findViewById(R.id.week_date);

		weekTitleList.add(weekTitle1);
		weekDateList.add(weekDate1);
		weekTitleList.add(weekTitle2);
		weekDateList.add(weekDate2);
		weekTitleList.add(weekTitle3);
		weekDateList.add(weekDate3);
		weekTitleList.add(weekTitle4);
		weekDateList.add(weekDate4);
		weekTitleList.add(weekTitle5);
		weekDateList.add(weekDate5);
		weekTitleList.add(weekTitle6);
		weekDateList.add(weekDate6);
		weekTitleList.add(weekTitle7);
		weekDateList.add(weekDate7);
	}

	/**
	 * The last two cells always get the weekend colour, and the cell whose date equals today's
	 * gets the highlight colour for both title and date.
	 */
	private void showWeekDate(WeekViewPager weekViewPager) {
		showWeekDateTitle(weekViewPager);
		for (int i = 0; i < weekTitleList.size(); i++) {
			//周几文字，如周一，周二
			weekTitleList.get(i).setText(week[i]);
			//周末文字颜色
			if (i >= weekTitleList.size() - 2) {
				weekTitleList.get(i).setTextColor(ResUtils.getColor(R.color.weekend));
			}

			// Dates are compared as strings, so today's date and the bean date must share one
			// format.
			if (StringUtils.isEquals(CalendarUtils.getCurrtDate(), weekViewPager.getTableView().
					getmWeekBean(i).getDate())) {
				//当日文字颜色、周文字颜色
				weekTitleList.get(i).setTextColor(ResUtils.getColor(R.color.schedule_future_order_bg));
				weekDateList.get(i).setTextColor(ResUtils.getColor(R.color.schedule_future_order_bg));
			} else {
				//非当日文字颜色设置
				if (i >= weekTitleList.size() - 2) {
					weekTitleList.get(i).setTextColor(ResUtils.getColor(R.color.weekend));
				} else {
					weekTitleList.get(i).setTextColor(ResUtils.getColor(R.color.theme_font_c_color));
				}
				//周日期颜色
				weekDateList.get(i).setTextColor(ResUtils.getColor(R.color.theme_font_c_color));
			}
			//周日期，2/1, 2/2
			weekDateList.get(i).setText(weekViewPager.getTableView().getmWeekBean(i).getMonth() + "/" +
					weekViewPager.getTableView().getmWeekBean(i).getDay());
		}
	}

	private void showWeekDateTitle(WeekViewPager selectedViewPager) {
		// Year and month come from the week's first day, so a week that spans two months shows the
		// month it starts in.
		tv_time.setText(((ScheduleWeekBean_new) selectedViewPager.getTableView().getmWeekList().get(0)).getYear()
				+ "年" + ((ScheduleWeekBean_new) selectedViewPager.getTableView().getmWeekList().get(0)).getMonth() + "月");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// startPageItem still holds the previous position here; an equal position takes the
		// previous-page branch.
		if (position > startPageItem) {
			selectNextPage(position);
		} else {
			selectPreviousePage(position);
		}
		// Stored after handling, so the next callback compares against this page.
		startPageItem = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * After a forward move to slot n = position % 3, slot (n + 1) % 3 is rebuilt as the week after
	 * lists[n], and slot (n + 2) % 3 keeps the page that was just left as the previous week.
	 * Example: n = 0 builds from lists[0] and stores the result at index 1.
	 */
	private void selectNextPage(int position) {
		WeekViewPager weekViewPager;
		int newPos = position % 3;
		WeekViewPager selectedViewPager = lists.get(newPos);
		showWeekDate(selectedViewPager);

		if (newPos == 0) {
			weekViewPager = createNewWeekViewPager(true, 0);
			lists.remove(1);
			lists.add(1, weekViewPager);
		} else if (newPos == 1) {
			weekViewPager = createNewWeekViewPager(true, 1);
			lists.remove(2);
			lists.add(2, weekViewPager);
		} else if (newPos == 2) {
			weekViewPager = createNewWeekViewPager(true, 2);
			lists.remove(0);
			lists.add(0, weekViewPager);
		}
		// The pager has already attached the neighbour pages before this callback, so every
		// page is rebuilt from lists.
		calendarAdapger.selfNotifyDataSetChanged(true);
	}

	/**
	 * Mirrors selectNextPage: slot (n + 2) % 3, the one before n, is rebuilt as the week before
	 * lists[n]. Example: n = 1 stores it at 0, n = 0 at 2, and n = 2 at 1.
	 */
	private void selectPreviousePage(int position) {
		WeekViewPager weekViewPager;
		int newPos = position % 3;
		WeekViewPager selectedViewPager = lists.get(newPos);
		showWeekDate(selectedViewPager);

		if (newPos == 1) {
			weekViewPager = createNewWeekViewPager(false, 1);
			lists.remove(0);
			lists.add(0, weekViewPager);
		} else if (newPos == 0) {
			weekViewPager = createNewWeekViewPager(false, 0);
			lists.remove(2);
			lists.add(2, weekViewPager);
		} else if (newPos == 2) {
			weekViewPager = createNewWeekViewPager(false, 2);
			lists.remove(1);
			lists.add(1, weekViewPager);
		}
		calendarAdapger.selfNotifyDataSetChanged(true);
	}

	/**
	 * Returns the presenter's page for the week after or before the page at index; index must name
	 * a page already in lists.
	 */
	private WeekViewPager createNewWeekViewPager(boolean isNext, int index) {
		String weekDate;
		WeekViewPager weekViewPager = new WeekViewPager(getActivity());
		if (isNext) {
			weekDate = getWeekDate(true, lists.get(index));
			weekViewPager = schedulePresenter.getWeekViewPage(weekDate);
		} else {
			weekDate = getWeekDate(false, lists.get(index));
			weekViewPager = schedulePresenter.getWeekViewPage(weekDate);
		}
		return weekViewPager;
	}

	/**
	 * Casts the host, so the fragment must live in a ScheduleAddActivity; the card read through it
	 * sets the title and the pager adapter.
	 */
	public ScheduleAddActivity getSupperActivity() {
		return ((ScheduleAddActivity) getActivity());
	}
}
