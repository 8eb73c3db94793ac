/*
 * Draws one week of a booking grid on a Canvas and turns taps on it into slot events. Grid
 * geometry (cell size, per-slot areas) comes from the TableUtils singleton, and the day data comes
 * from setmWeekList. onDraw paints the background, outline, grid lines and time labels in column
 * 0, then shades unavailable slots and draws booked blocks in day columns 1 and up. On ACTION_UP,
 * getClickArea finds the slot under the finger and sorts it into booked, disabled or bookable,
 * using the same checks drawOrder uses for shading. It then hands a TableViewClickBean to the
 * onAreaViewClick listener. The WeekView callbacks only post a refresh event on the event bus.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.common.bean.EventbusTagEnum;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.common.bean.params.WeekTableAreaEnum;
import com.taltalin.sdk.db.impl.WorkingTimeSQLImpl;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.bean.AreaSource;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean_new;
import com.taltalin.trainee.schedule.bean.SelectAreaDataBean;
import com.taltalin.trainee.schedule.bean.TableAreaBean;
import com.taltalin.trainee.schedule.bean.TableInfoBean;
import com.taltalin.trainee.schedule.bean.TableViewClickBean;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.ITraineePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.utils.TableUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * desc: 课程表条目控件
 *
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class WeekPager extends View implements WeekView {

    /**
     * The grid origin: all table drawing is offset from this corner.
     */
    private static final int STARTX = 0;

    private static final int STARTY = 0;

    /**
     * Extra pixels added below the grid in onMeasure; it stays 0 here.
     */
    private int bottomDistance = 0;

    /**
     * 默认的分割线的宽度
     */
    private int line_width = 1;

    /**
     * Pixel height of one grid row, copied from TableUtils in init and used for both drawing and
     * measuring.
     */
    private int tableHeight;

    /**
     * Pixel width of one grid column; day data column col is drawn at grid column col + 1 because
     * column 0 holds the time labels.
     */
    private float tableWidth;

    /**
     * Time-range labels drawn in column 0, indexed by row, so the array needs at least
     * TableUtils.TABLE_ROW_COUNT entries.
     */
    private String[] time;

    /**
     * Last vertical scroll offset reported by the WeekViewPager; it is only written in this class.
     */
    private float scrollHeight = 0;

    /**
     * One entry per day of the week, where list index equals the slot's colIndex; it is replaced
     * wholesale by setmWeekList.
     */
    private List<ScheduleWeekBean_new> mWeekList;

    private Paint tableBgColorPaint;

    private Paint tableStrokePaint;

    private Paint dayTimeTxtPaint;

    /**
     * Fill for slots that cannot be booked (past, beyond the schedule's expiry, on leave, or
     * outside working hours).
     */
    private Paint disableItemPaint;

    private Paint affirmOrderPaint;

    /**
     * Fill for blocks booked by the current user.
     */
    private Paint futureOrderPaint;

    /**
     * Fill for blocks booked by other trainees.
     */
    private Paint futureOrderOtherPaint;

    private Paint pastOrderPaint;

    private Paint pastAffirmOrderPaint;

    /**
     * Draws the line along the top edge of each booked block.
     */
    private Paint splitLinePaint;

    private Paint orderNameOtherTxtPaint;

    private Paint orderNameTxtPaint;

    /**
     * Answers whether a date and time key fall inside the coach's working schedule; used by both
     * drawing and tap handling.
     */
    private ISchedulePresenter schedulePresenter;

    private ITraineePresenter traineePresenter;

    private Context context;

    private WorkingTimeSQLImpl workingTimeSQL;

    /**
     * Receives the classified tap; setClickBean calls it directly, so one must be registered
     * before taps arrive.
     */
    private onAreaViewClick mAreaClickListener;

    /**
     * TableUtils is refreshed before init runs, because init copies tableWidth and tableHeight
     * from it.
     */
    public WeekPager(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        context = mContext;
        TableUtils.getInstance().refreshTableInfo();
        init();
    }

    /**
     * Chains to the two-argument constructor, then subscribes to the pager's scroll callbacks so
     * that scrollHeight follows its vertical offset.
     */
    public WeekPager(WeekViewPager weekViewPager, Context context) {
        this(context, null);
        weekViewPager.setOnClickListener(new WeekViewPager.onPageViewClick() {
            @Override
            public void onScrollChanged(int scrollX, int t, int oldScrollX, int oldt) {
                scrollHeight = t;
            }
        });
    }

    public WeekPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Makes sure onDraw is invoked for this custom view.
        setWillNotDraw(false);
        workingTimeSQL = new WorkingTimeSQLImpl();
        tableWidth = TableUtils.getInstance().getTableWidth();
        tableHeight = TableUtils.getInstance().getTableHeight();

        schedulePresenter = new SchedulePresenterImpl(context, this);
        // Loads the row labels that drawTimeTxt prints in column 0.
        time = ResUtils.getStringArray(R.array.schedule_time_view);

        // 课表内容 画笔
        setPaint();
    }

    /**
     * desc: 课表内容 画笔设置
     */
    private void setPaint() {
        // 设置 他人预约姓名笔
        orderNameOtherTxtPaint();

        // 设置 其他人已预约区域背景色笔
        setFutureOrderOtherAreaBgColorPaint();

        // 设置 课表背景色笔
        setTableBgColorPaint();

        // 设置 课表边框背景色笔
        setTableStrokePaint();

        // 设置 日期时间范围 文字笔
        setDayTimeTxtPaint();

        // 设置 自主预约区域背景色笔
        setFutureOrderAreaBgColorPaint();

        // 设置 已预约区域背景色笔
        setAffirmOrderPaintOrderAreaBgColorPaint();

        // 设置 已完成区域背景色笔
        setPastOrderAreaBgColorPaint();

        // 设置 已完成区域背景色笔
        setPastOrderPaintOrderAreaBgColorPaint();

        // 设置 不可点击区域背景色笔
        setDisableItemAreaBgColorPaint();

        // 设置 下边分割线
        setSplitLinePaint();

        // 设置 姓名文字笔
        orderNameTxtPaint();
    }

    /**
     * desc: 绘制方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制课表背景
        drawRectTableBg(canvas);

        //绘制课表边框背景
        drawRectTableStroke(canvas);

        //绘制课表边框
        drawTableLine(canvas);

        //绘制文字
        drawTimeTxt(canvas);

        //绘制课表内容
        drawOrder(canvas);
    }

    /**
     * desc: 点击环境检测
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to this view, matching the slot areas stored in TableUtils.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // getLeft()+x < getRight() is the same as x < width, and likewise for y, so a
                // finger lifted past the right or bottom edge is ignored.
                if ((getLeft() + x < getRight()) && (getTop() + y < getBottom())) {
                    //点击在中间的情况下
                    getClickArea(event);
                }
                break;
        }

        // Every action is consumed; if ACTION_DOWN were not consumed, the ACTION_UP needed to
        // detect a tap would never arrive.
        return true;
    }

    /**
     * desc: 判断当前点击点的位置
     *
     * @param x
     * @param y
     * @return
     */
    private boolean clickAreaWhere(float x, float y, int i) {
        // The inequalities are strict, so a point lying exactly on a slot border matches no slot
        // and the tap does nothing.
        return x > TableUtils.getInstance().getTableAreaBean(i).getTableInfoBean().getStartColArea()
                && x < TableUtils.getInstance().getTableAreaBean(i).getTableInfoBean().getEndColArea()
                && y > TableUtils.getInstance().getTableAreaBean(i).getTableInfoBean().getStartRowArea()
                && y < TableUtils.getInstance().getTableAreaBean(i).getTableInfoBean().getEndRowArea();
    }

    /**
     * desc: 根据坐标获取区域点击详情
     *
     * @param event
     */
    public void getClickArea(MotionEvent event) {
        // Any exception during the lookup is printed and swallowed, so a failed tap produces no
        // event.
        try {
            // Checks run in a fixed order, and the first that applies sends one event and returns;
            // only the bookable case keeps looping.
            for (int i = 0; i < TableUtils.getInstance().getTableItemInfo().size(); i++) {
                //获取当前点的位置
                if (clickAreaWhere(event.getX(), event.getY(), i)) {
                    //当前位置参数bean
                    TableAreaBean tableAreaBean = TableUtils.getInstance().getTableAreaBean(i);
                    // Binds the slot to its day: a slot with colIndex 2 gets mWeekList.get(2), the
                    // third day of the week.
                    tableAreaBean.setScheduleWeekBean(mWeekList.get(tableAreaBean.getTableInfoBean().getColIndex()));
                    //获取这一列所在的bean
                    ScheduleWeekBean_new weekBean = tableAreaBean.getScheduleWeekBean();
                    //判断该列是否预约了课程
                    if (tableAreaBean.getScheduleWeekBean() != null
                            && !ListUtils.isEmpty(tableAreaBean.getScheduleWeekBean().getScheduleList())) {

                        // 判断纵坐标是否存在已预约条目
                        ScheduleBean listenerScheduleBean = existOrder(event.getY(), weekBean.getScheduleList());
                        // A booking under the finger takes priority over every disabled check, so
                        // a booked slot in the past still reports ORDER_STATUS.
                        if (listenerScheduleBean != null) {
                            //设置点击监听
                            setClickBean(WeekTableAreaEnum.ORDER_STATUS, tableAreaBean, listenerScheduleBean);
                            return;
                        }
                    }

                    //判断这一个位置时间是否过期  最早预约/历史课程做不了预约(有效期之前)
                    String dateStr = weekBean.getDate() + " " + tableAreaBean.getTableInfoBean().getTimeValue();
                    // The slot is built as "date time" text; only a result of 1 passes. drawOrder
                    // shades only when the result is -1, so a result of 0 is reported disabled
                    // here without being shaded.
                    if (DateAncillaryTools.equalsCurrDateSize(dateStr) != 1) {
                        //该时间点位在有效期之前,设置监听
                        setClickBean(WeekTableAreaEnum.DISABLE_STATUS, tableAreaBean, null);
                        return;
                    }

                    // 该时间点位是否超过教练排班课表有效期
                    if (tableAreaBean.getScheduleWeekBean().isSurpassWorkScheduleExpire()) {
                        //且教练是存在排班表关联的,设置监听
                        setClickBean(WeekTableAreaEnum.DISABLE_STATUS, tableAreaBean, null);
                        return;
                    }


                    // 该时间点位是否在请假或休班时间
                    if (tableAreaBean.getScheduleWeekBean().isOnleavesOrRest()) {
                        //且教练是固定休
                        setClickBean(WeekTableAreaEnum.DISABLE_STATUS, tableAreaBean, null);
                        return;
                    }

                    // 本条目是否为排班时间段
                    boolean workSchedule = schedulePresenter.isWorkSchedule(weekBean.getDate(), tableAreaBean.getTableInfoBean().getTimeKey() + "",
                            (tableAreaBean.getTableInfoBean().getTimeKey() + 1) + "");

                    // Working hours run [start, end) in slot keys, so the slot must start at or after
                    // the start and end (key + 1) at or before the end.
                    if (!workSchedule) {
                        setClickBean(WeekTableAreaEnum.DISABLE_STATUS, tableAreaBean, null);
                        return;
                    }

                    //设置监听
                    setClickBean(WeekTableAreaEnum.ACTIVATE_STATUS, tableAreaBean, null);

                }
            }
        } catch (Exception e) {
            // Exceptions are only printed; no listener call happens for that tap.
            e.printStackTrace();
        }
    }

    /**
     * desc: 判断纵坐标是否存在已预约条目
     *
     * @param y
     * @param scheduleList
     * @return
     */
    public ScheduleBean existOrder(float y, List<ScheduleBean> scheduleList) {
        //判断当前位置是否已经预约, 已预约才跳我的预约页面
        if (!ListUtils.isEmpty(scheduleList)) {
            // Returns the first booking in list order whose span contains y, or null for an empty
            // list or when nothing matches.
            for (ScheduleBean scheduleBean : scheduleList) {
                // Null entries are skipped rather than ending the search.
                if (scheduleBean != null) {
                    // AreaSource is keyed by the decimal string of the time value, so the start
                    // and end times each map to the screen area of their slot.
                    SelectAreaDataBean star_time = (SelectAreaDataBean) AreaSource.getInstance().getSource().get(scheduleBean.getStart_time() + "");
                    SelectAreaDataBean end_time = (SelectAreaDataBean) AreaSource.getInstance().getSource().get(scheduleBean.getEnd_time() + "");

                    // The booking covers from the top of its start slot to the bottom of its end
                    // slot, exclusive. For start rows 200–260 and end rows 320–380, y=250 matches
                    // and y=380 does not.
                    if (y > star_time.getStartRowArea() && y < end_time.getEndRowArea()) {
                        return scheduleBean;
                    }
                }
            }
        }
        return null;
    }

    public void setClickBean(WeekTableAreaEnum tag, TableAreaBean areaBean, ScheduleBean scheduleBean) {
        // scheduleBean is non-null only for ORDER_STATUS; disabled and bookable events carry only
        // the area.
        TableViewClickBean tableViewClickBean = new TableViewClickBean();
        tableViewClickBean.setTag(tag);
        tableViewClickBean.setScheduleBean(scheduleBean);
        tableViewClickBean.setAreaBean(areaBean);
        mAreaClickListener.onClick(tableViewClickBean);
    }

    public void setmWeekList(List<ScheduleWeekBean_new> mWeekList) {
        // A fresh list is always built, so later changes to the caller's list do not reach the
        // view; null or empty input leaves an empty list. No invalidate() is called here, so a
        // redraw must be triggered elsewhere.
        this.mWeekList = new ArrayList<ScheduleWeekBean_new>();
        if (!ListUtils.isEmpty(mWeekList)) {
            this.mWeekList.clear();
            this.mWeekList.addAll(mWeekList);
        }

    }

    public ScheduleWeekBean_new getmWeekBean(int index) {
        // Returns null instead of throwing when the index is out of range or no data is set.
        return (!ListUtils.isEmpty(mWeekList) && index >= 0 && index < mWeekList.size()) ? mWeekList.get(index) : null;
    }

    public List<ScheduleWeekBean_new> getmWeekList() {
        // Hands out the internal list itself, so callers' edits change what is drawn and
        // hit-tested.
        return mWeekList;
    }

    /**
     * desc: 绘制日期时间范围
     *
     * @param canvas
     */
    private void drawTimeTxt(Canvas canvas) {
        // The full font height (top to bottom) is used to centre each label vertically in its row.
        Paint.FontMetrics fm = dayTimeTxtPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;

        // Both loops run over every cell, but text is drawn only when j == 0, the time column.
        for (int i = 0; i < TableUtils.TABLE_ROW_COUNT; i++) {
            for (int j = 0; j < TableUtils.TABLE_COL_COUNT; j++) {
                float mLeft = j * tableWidth;
                float mTop = i * tableHeight;
                float mRight = mLeft + tableWidth;

                if (j == 0) {
                    //Y方向居中
                    int textBaseY = (int) (tableHeight + fontHeight) >> 1;

                    // At ZOOM_TAG 0 the baseline is pushed 15 pixels lower; x is the centre of
                    // column 0, (0 + tableWidth) / 2.
                    if (ScheduleFragment.ZOOM_TAG == 0) {
                        //绘制时间范围
                        canvas.drawText(time[i], (int) (mLeft + mRight) >> 1, textBaseY + mTop + 15, dayTimeTxtPaint);
                    } else {
                        canvas.drawText(time[i], (int) (mLeft + mRight) >> 1, textBaseY + mTop, dayTimeTxtPaint);
                    }
                }
            }
        }
    }

    /**
     * desc: 绘制课表预约内容
     *
     * @param canvas
     */
    public void drawOrder(Canvas canvas) {
        // Without week data, no shading or bookings are drawn; the bare grid from onDraw remains.
        if (!ListUtils.isEmpty(mWeekList)) {
            //遍历当前周数据
            SparseArray<TableAreaBean> tableItemInfo = TableUtils.getInstance().getTableItemInfo();

            for (int col = 0; col < mWeekList.size(); col++) {
                // Each day column owns 2 × TABLE_ROW_COUNT consecutive positions in tableItemInfo,
                // which is two slots per grid row. If TABLE_ROW_COUNT were 12, column 1 would use
                // positions 24 to 47.
                for (int row = col * TableUtils.TABLE_ROW_COUNT * 2; row < (col + 1) * TableUtils.TABLE_ROW_COUNT * 2; row++) {
                    // valueAt works by position in the SparseArray's ascending key order, so this
                    // layout relies on the slots' keys being ordered column by column.
                    TableInfoBean vaule = tableItemInfo.valueAt(row).getTableInfoBean();

                    //错误时间的条目背景色 (计算: 距离当前日期时间段是否有效)
                    if (DateAncillaryTools.equalsCurrDateSize(mWeekList.get(col).getDate() + " " + vaule.getTimeValue()) == -1) {
                        drawDisable(canvas, col, vaule);
                    } else if (mWeekList.get(col).isSurpassWorkScheduleExpire()) {//是否超过教练排班课表有效期
                        drawDisable(canvas, col, vaule);
                    } else if (mWeekList.get(col).isOnleavesOrRest()) {//是否在请假或休班时间
                        drawDisable(canvas, col, vaule);
                    } else {//若不为排班时间段
                        boolean workSchedule = schedulePresenter.isWorkSchedule(mWeekList.get(col).getDate(), vaule.getTimeKey() + "", (vaule.getTimeKey() + 1) + "");
                        if (!workSchedule) {
                            drawDisable(canvas, col, vaule);
                        }
                    }
                }

                //当前列 是否预约了课程
                if (!ListUtils.isEmpty(mWeekList.get(col).getScheduleList())) {
                    for (int i = 0; i < mWeekList.get(col).getScheduleList().size(); i++) {
                        showOrderArea(canvas, col, mWeekList.get(col), (ScheduleBean) mWeekList.get(col).getScheduleList().get(i));
                    }
                }
            }
        }
    }

    /**
     * desc: 绘制已经停课作废课，非排班课表禁止预约区域
     */
    public void drawDisable(Canvas canvas, int col, TableInfoBean vaule) {

        //不可点击期 画背景色
        canvas.drawRect(startColFill(col), startRowFill(vaule.getStartRowArea(), false),
                endColFill(col), endRowFill(vaule.getEndRowArea(), false), disableItemPaint);
    }

    /**
     * desc: 绘制当前周的课程表排班预约记录
     */
    public void showOrderArea(Canvas canvas, int col, ScheduleWeekBean_new scheduleWeekBean, ScheduleBean scheduleBean) {
        if (scheduleBean != null) {
            // A booking whose start or end time has no slot throws here; only that booking is
            // skipped, and the rest still draw.
            try {
                //获取起始时间bean
                TableInfoBean starTableInfo = TableUtils.getInstance().getTableTimeInfo(scheduleBean.getStart_time());
                //获取终止时间bean
                TableInfoBean endTableInfo = TableUtils.getInstance().getTableTimeInfo(scheduleBean.getEnd_time());

                //绘制已预约区域背景色
                drawOrderAreaBgColor(canvas, col, scheduleWeekBean, scheduleBean, starTableInfo, endTableInfo);

                //绘制已预约课程区域名字
                drawNameTxt(canvas, col, scheduleBean, starTableInfo, endTableInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * desc: 绘制姓名文字
     *
     * @param canvas
     * @param scheduleBean
     * @param starTableInfo
     * @param endTableInfo
     */
    public void drawNameTxt(Canvas canvas, int col, ScheduleBean scheduleBean, TableInfoBean starTableInfo, TableInfoBean endTableInfo) {
        // Both edges are shifted down by line_width so that the text area sits inside the grid
        // lines.
        float vs = startRowFill(starTableInfo.getStartRowArea(), true);
        float ve = endRowFill(endTableInfo.getEndRowArea(), true);
        // Baseline offset is half the block height plus an adapted 13. For vs=200 and ve=320, with
        // the adaptation returning 13, the text sits at 273.
        float hlafDivision = (ve - vs) / 2 + ScreenAdaptation.getAdaptationHeight(13);
        // Size and alignment are reapplied on every draw, only to the user's own name paint.
        orderNameTxtPaint.setTextSize(ResUtils.getDimens(R.dimen.week_view_select_size));
        orderNameTxtPaint.setTextAlign(Paint.Align.CENTER);
        // The current user's bookings show "我" in the name paint; everyone else's show "已预约" in
        // the other-name paint.
        if (scheduleBean.getTrainee_id() == BaseApplication.user.getMy_id()) {
            canvas.drawText("我", startColFill(col) + tableWidth / 2, vs + hlafDivision, orderNameTxtPaint);
        } else {
            canvas.drawText("已预约", startColFill(col) + tableWidth / 2, vs + hlafDivision, orderNameOtherTxtPaint);
        }
    }

    /**
     * desc: 绘制区域背景色
     *
     * @param canvas
     * @param col
     * @param scheduleWeekBean
     * @param scheduleBean
     * @param starTableInfo
     * @param endTableInfo
     */
    public void drawOrderAreaBgColor(Canvas canvas, int col, ScheduleWeekBean_new scheduleWeekBean,
                                     ScheduleBean scheduleBean, TableInfoBean starTableInfo, TableInfoBean endTableInfo) {
        try {
            // The same ownership test as the label picks the fill colour, so the text and
            // background always agree.
            if (scheduleBean.getTrainee_id() == BaseApplication.user.getMy_id()) {
                //已预约 背景色
                drawRectAreaBg(canvas, col, starTableInfo, endTableInfo, futureOrderPaint);
            } else {
                drawRectAreaBg(canvas, col, starTableInfo, endTableInfo, futureOrderOtherPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float startRowFill(float startRowArea, boolean isLine) {
        // With isLine, the edge moves down by line_width (1 pixel); without it, the raw area edge
        // is used.
        return isLine ? (float) (0 + startRowArea + line_width) :
                (float) (0 + startRowArea);
    }

    public float endRowFill(float endRowArea, boolean isLine) {
        return isLine ? (float) (0 + endRowArea + line_width) :
                (float) (0 + endRowArea);
    }

    public float startColFill(int col) {
        // col + 1 skips the time column, and line_width insets the fill from the grid line. With
        // tableWidth 100, col 0 spans from 101 to 199 (see endColFill).
        return (float) (0 + tableWidth * (col + 1) + line_width);
    }

    public float endColFill(int col) {
        return (float) (0 + tableWidth * (col + 2) - line_width);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one row height times the row count plus bottomDistance, so the grid can exceed
        // the screen and scroll in its parent.
        setMeasuredDimension(widthMeasureSpec, tableHeight * TableUtils.TABLE_ROW_COUNT + bottomDistance);
    }

    /**
     * Overloads View's setOnClickListener by parameter type; the View's own click listener is not
     * touched.
     */
    public void setOnClickListener(onAreaViewClick listener) {
        mAreaClickListener = listener;
    }

    public interface onAreaViewClick {
        void onClick(TableViewClickBean clickBean);
    }

    @Override
    public void cancelSchedule(ScheduleBean updateBean) {
        // Both callbacks ignore the bean and post the same refresh tag, leaving reloading to
        // subscribers.
        EventBusUtils.post(new BaseEventbusParams(EventbusTagEnum.UPDATE_SCHEDULE_REFRESH));
    }

    @Override
    public void resumeSchedule(ScheduleBean updateBean) {
        EventBusUtils.post(new BaseEventbusParams(EventbusTagEnum.UPDATE_SCHEDULE_REFRESH));
    }


    /**
     * desc: 绘制课表背景 tableBgColorPaint
     */
    //设置课表背景色笔
    private void setTableBgColorPaint() {
        tableBgColorPaint = new Paint();
        tableBgColorPaint.setStyle(Paint.Style.FILL);
        tableBgColorPaint.setColor(ResUtils.getColor(R.color.table_bg));
    }

    private void drawRectTableBg(Canvas canvas) {
        // The background spans all columns, the time column included.
        canvas.drawRect(STARTX, STARTY, STARTX + tableWidth * TableUtils.TABLE_COL_COUNT,
                STARTY + tableHeight * TableUtils.TABLE_ROW_COUNT, tableBgColorPaint);
    }

    /**
     * desc: 绘制区域背景色 public
     * desc: 绘制已预约时间段色块
     *
     * @param canvas
     * @param col
     * @param starTableInfo
     * @param endTableInfo
     * @param areaPaint
     */
    private void drawRectAreaBg(Canvas canvas, int col, TableInfoBean starTableInfo, TableInfoBean endTableInfo, Paint areaPaint) {
        // Fills the block from the start slot's top to the end slot's bottom, then draws a line
        // across its top edge.
        canvas.drawRect(startColFill(col), startRowFill(starTableInfo.getStartRowArea(), false),
                endColFill(col), endRowFill(endTableInfo.getEndRowArea(), false), areaPaint);
        //绘制下区域分割线
        canvas.drawLine(startColFill(col), startRowFill(starTableInfo.getStartRowArea(), false),
                startColFill(col) + tableWidth, startRowFill(starTableInfo.getStartRowArea(), false), splitLinePaint);
    }

    private void setFutureOrderAreaBgColorPaint() {
        //自主预约区域背景颜色
        futureOrderPaint = new Paint();
        futureOrderPaint.setStyle(Paint.Style.FILL);
        futureOrderPaint.setColor(ResUtils.getColor(R.color.schedule_future_order_bg));
    }

    private void setFutureOrderOtherAreaBgColorPaint() {
        futureOrderOtherPaint = new Paint();
        futureOrderOtherPaint.setStyle(Paint.Style.FILL);
        futureOrderOtherPaint.setColor(ResUtils.getColor(R.color.other_bg));
    }

    private void setAffirmOrderPaintOrderAreaBgColorPaint() {
        affirmOrderPaint = new Paint();
        affirmOrderPaint.setStyle(Paint.Style.FILL);
        affirmOrderPaint.setColor(ResUtils.getColor(R.color.schedule_affirm_order_bg));
    }

    private void setPastOrderPaintOrderAreaBgColorPaint() {
        //历史区域背景颜色
        pastAffirmOrderPaint = new Paint();
        pastAffirmOrderPaint.setStyle(Paint.Style.FILL);
        pastAffirmOrderPaint.setColor(ResUtils.getColor(R.color.schedule_past_affirm_order_bg));
    }

    private void setSplitLinePaint() {
        //分割线
        splitLinePaint = new Paint();
        splitLinePaint.setStyle(Paint.Style.FILL);
        // Line width used by drawRectAreaBg for the top edge of a booked block.
        splitLinePaint.setStrokeWidth(2);
        splitLinePaint.setColor(ResUtils.getColor(R.color.theme_line_list_color));
    }

    private void setPastOrderAreaBgColorPaint() {
        //历史区域背景颜色
        pastOrderPaint = new Paint();
        pastOrderPaint.setStyle(Paint.Style.FILL);
        pastOrderPaint.setColor(ResUtils.getColor(R.color.schedule_past_order_bg));
    }

    private void setDisableItemAreaBgColorPaint() {
        //不可点击区域背景颜色
        disableItemPaint = new Paint();
        disableItemPaint.setStyle(Paint.Style.FILL);
        disableItemPaint.setColor(ResUtils.getColor(R.color.schedule_disable_bg));
    }

    /**
     * desc: 绘制课表边框 tableStrokePaint
     */
    private void setTableStrokePaint() {
        // Used both for the outer outline and for every internal grid line.
        tableStrokePaint = new Paint();
        tableStrokePaint.setColor(ResUtils.getColor(R.color.theme_line_list_color));
        tableStrokePaint.setStrokeWidth(2);
        tableStrokePaint.setStyle(Paint.Style.STROKE);
    }
    private void drawRectTableStroke(Canvas canvas) {
        canvas.drawRect(STARTX, STARTY, STARTX + tableWidth * TableUtils.TABLE_COL_COUNT,
                STARTY + tableHeight * TableUtils.TABLE_ROW_COUNT, tableStrokePaint);
    }

    /**
     * desc: 设置时间显示控件
     */
    private void setDayTimeTxtPaint() {
        dayTimeTxtPaint = new Paint();
        dayTimeTxtPaint.setColor(ResUtils.getColor(R.color.theme_font_c_color));
        dayTimeTxtPaint.setTextAlign(Paint.Align.CENTER);
        dayTimeTxtPaint.setTextSize(ResUtils.getDimens(R.dimen.week_view_size));
    }

    /**
     * desc 设置 姓名显示控件
     */
    private void orderNameTxtPaint() {
        orderNameTxtPaint = new Paint();
        orderNameTxtPaint.setColor(ResUtils.getColor(R.color.theme_white_color));
        orderNameTxtPaint.setTextAlign(Paint.Align.CENTER);
        orderNameTxtPaint.setTextSize(ResUtils.getDimens(R.dimen.week_view_select_size));
    }

    /**
     * desc 设置 他人姓名显示控件
     */
    private void orderNameOtherTxtPaint() {
        orderNameOtherTxtPaint = new Paint();
        orderNameOtherTxtPaint.setColor(ResUtils.getColor(R.color.other_name));
        orderNameOtherTxtPaint.setTextAlign(Paint.Align.CENTER);
        orderNameOtherTxtPaint.setTextSize(ResUtils.getDimens(R.dimen.week_view_select_size));
    }

    /**
     * desc: 绘制课表边框
     *
     * @param canvas
     */
    private void drawTableLine(Canvas canvas) {
        // Draws the TABLE_ROW_COUNT − 1 inner horizontal lines; the outer edges come from
        // drawRectTableStroke.
        for (int i = 0; i < TableUtils.TABLE_ROW_COUNT - 1; i++) {
            if (i == 0) {
                //Y轴
                canvas.drawLine(STARTX, STARTY + tableHeight * (i + 1),
                        STARTX + tableWidth * TableUtils.TABLE_COL_COUNT, STARTY + tableHeight * (i + 1), tableStrokePaint);
            } else {
                canvas.drawLine(STARTX, STARTY + tableHeight * (i + 1),
                        STARTX + tableWidth * TableUtils.TABLE_COL_COUNT,
                        STARTY + tableHeight * (i + 1), tableStrokePaint);
            }
        }

        // Draws the vertical dividers between columns, including the one after the time column.
        for (int j = 0; j < TableUtils.TABLE_COL_COUNT - 1; j++) {
            //X轴
            canvas.drawLine(STARTX + tableWidth * (j + 1), STARTY,
                    STARTX + tableWidth * (j + 1),
                    STARTY + tableHeight * TableUtils.TABLE_ROW_COUNT, tableStrokePaint);
        }
    }


}
