/*
 * Checks the rules beneath scheduling without going through the server: the half-hour slot keys
 * and their labels, Monday-to-Sunday weeks, month page numbers, the checks the choice screen and
 * the batch screen make before sending, how a weekly batch is spread over dates, which cards and
 * trainers count, and what changes when the trainer is switched. The card and trainer builders
 * give predictable ids and working hours. Screens are built directly with the intents and static
 * data they read, such as ScheduleFragment.trainerWorkData and BaseApplication.user, which the
 * tests set before building them.
 */
package com.taltalin.trainee.schedule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalin.common.bean.params.WeekTableAreaEnum;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.schedule.bean.AreaSource;
import com.taltalin.trainee.schedule.bean.ScheduleRepetitionBean;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean_new;
import com.taltalin.trainee.schedule.bean.ScheduleWeekTimeBean;
import com.taltalin.trainee.schedule.bean.TableAreaBean;
import com.taltalin.trainee.schedule.bean.TableViewClickBean;
import com.taltalin.trainee.schedule.bean.TrainerAbout;
import com.taltalin.trainee.schedule.bean.TrainerWorkData;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddChoiceActivity;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.utils.CalendarWeekUtils;
import com.taltalin.trainee.schedule.utils.ScheduleTimeUtils;
import com.taltalin.trainee.schedule.utils.TableUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.taltalin.trainee.schedule.ScheduleHost.day;
import static com.taltalin.trainee.AppTestSupport.pick;
import static com.taltalin.trainee.schedule.ScheduleHost.pickDate;
import static com.taltalin.trainee.schedule.ScheduleHost.str;
import static com.taltalin.trainee.AppTestSupport.text;
import static com.taltalin.trainee.schedule.ScheduleHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the schedule jobs rest on.
 */
@RunWith(AppTestRunner.class)
public class ScheduleRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * The card id is trainer * 100 + used, so card(1, …, 0, …) is 100 and card(2, …, 4, …) is 204;
     * every card has a 60-minute course.
     */
    private static CardBean card(int trainer, String expire, int used, int total) {
        CardBean card = new CardBean();
        card.setMy_id(trainer * 100 + used);
        card.setTrainer_id(trainer);
        card.setExpire_time(expire);
        card.setUsed_lessons(used);
        card.setTotal_lessons(total);
        card.setCourse_name("课" + trainer);
        card.setCourse_duration(60);
        return card;
    }

    /**
     * The trainer works every day of the week from key 18 to key 42, which is 09:00 to 21:00,
     * until workUntil.
     */
    private static TrainerWorkData trainer(int id, String workUntil) {
        TrainerWorkData trainer = new TrainerWorkData();
        trainer.setMy_id(id);
        trainer.setName("教练" + id);
        ScheduleWeekTimeBean work = new ScheduleWeekTimeBean();
        work.setExpire(workUntil);
        List<List<Integer>> week = new ArrayList<>();
        for (int i = 0; i < 7; i++)
            week.add(Arrays.asList(18, 42));
        work.setWeek_schedule(week);
        trainer.setWork_schedule(work);
        return trainer;
    }

    @Test
    public void slotKeysAndLabelsAreHalfHoursFromEight() {
        TableUtils table = TableUtils.getInstance();
        // A start key is the number of half hours since midnight: 08:00 is 16 and 10:00 is 20.
        assertEquals(16, table.getTableTimeKey("08:00", true));
        assertEquals(20, table.getTableTimeKey("10:00", true));
        // An end label names the last half hour inside the lesson.
        assertEquals(21, table.getTableTimeKey("11:00", false));
        // 11:00 as an end is key 21, the half hour from 10:30; 24:00 as an end is 47, the last
        // half hour of the day.
        assertEquals(47, table.getTableTimeKey("24:00", false));
        assertEquals("11:00", table.getTableTimeValue(21, false));
        assertEquals("10:00", ScheduleTimeUtils.getInstance().getStartTimeStr("[20,21]"));
        assertEquals("11:00", ScheduleTimeUtils.getInstance().getEndTimeStr("[20,21]"));
        String[] dayList = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.work_schedule_date);
        // The label array is indexed by key, and an end label is read one key later: key 21 + 1 =
        // 22, which is "11:00".
        assertEquals("10:00-11:00", dayList[20] + "-" + dayList[21 + 1]);
        // The area of key "47" starts at 23:30.
        assertEquals("23:30", AreaSource.getInstance().getSource().get("47").getTimeArea());
    }

    @Test
    public void weeksRunMondayToSundayAndMonthsPageByNumber() {
        // 2024-12-29 is a Sunday; its week runs from Monday 2024-12-23 to that Sunday.
        List<ScheduleWeekBean_new> sunday = CalendarWeekUtils.getWeekList("2024-12-29");
        assertEquals("2024-12-23", sunday.get(0).getDate());
        assertEquals("2024-12-29", sunday.get(6).getDate());
        List<ScheduleWeekBean_new> newYear = CalendarWeekUtils.getWeekList("2024-12-30");
        // A week that crosses the new year keeps its own bounds on each day: 2024-12-30 to
        // 2025-01-05, with Saturday at index 5.
        assertEquals("2024-12-30", newYear.get(0).getStartDate());
        assertEquals("2025-01-05", newYear.get(0).getEndDate());
        assertEquals("2025-01-04", newYear.get(5).getDate());
        // 2024-02-29 is a Thursday in a leap year; the Sunday of its week is 2024-03-03.
        assertEquals("2024-03-03", CalendarWeekUtils.getWeekList("2024-02-29").get(6).getDate());
        List<String> thisWeek = new ArrayList<>();
        for (ScheduleWeekBean_new d : CalendarWeekUtils.getWeekList(day(0)))
            thisWeek.add(d.getDate());
        assertTrue(thisWeek.contains(day(0)));
        assertEquals(CalendarUtils.getDateWeek(thisWeek.get(0)), "周一");

        // A month's page number is (year - 1900) * 12 + month.
        assertEquals("2026 / 12", HealthDateUtils.getPageMonthTitle(126 * 12 + 12));
        assertEquals("2027 / 01", HealthDateUtils.getPageMonthTitle(127 * 12 + 1));
        assertEquals("2027-1-01", HealthDateUtils.getPageMonth(127 * 12 + 1));
    }

    /** The choice screen as the week grid opens it for the Monday of the date's week at 10:00. */
    private static Activity choice(String date) {
        // The area, with the Monday of the date's week set on it, is passed with a trainer-1 card
        // that is valid until day +60.
        TableAreaBean area = TableUtils.getInstance().getTableAreaBean(4);
        area.setScheduleWeekBean(CalendarWeekUtils.getWeekList(date).get(0));
        TableViewClickBean click = new TableViewClickBean();
        click.setTag(WeekTableAreaEnum.ACTIVATE_STATUS);
        click.setAreaBean(area);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleAddChoiceActivity.class)
                .putExtra("tableBean", click).putExtra("cardBean", card(1, day(60), 0, 10));
        return AppTestSupport.build(ScheduleAddChoiceActivity.class, intent).setup().get();
    }

    @Test
    public void bookingChecksBeforeSending() throws Exception {
        final Activity future = choice(day(7));
        // The end defaults to one hour after the 10:00 start, matching the card's 60-minute
        // course.
        assertEquals("11:00", text(future, R.id.end_time));
        // An end picked at 10:00 is refused as soon as it is picked.
        assertEquals(str(R.string.schedule_activity_start_time_error), toast(() -> {
            future.findViewById(R.id.end_layout).performClick();
            pick("10:00");
        }));
        future.findViewById(R.id.start_layout).performClick();
        pick("11:30");
        assertEquals("11:30", text(future, R.id.start_time));
        // The 11:30 start is taken as picked, but saving then shows the second start-time error
        // and the screen stays open.
        assertEquals(str(R.string.schedule_activity_start_time_error2), toast(() -> future.findViewById(R.id.saveBtn).performClick()));
        assertFalse(future.isFinishing());

        final Activity past = choice(day(-7));
        // For the Monday of last week the lesson lies in the past, so picking a start time at once
        // shows the overtime toast.
        assertEquals(str(R.string.schedule_activity_start_time_overtime), toast(() -> {
            past.findViewById(R.id.start_layout).performClick();
            pick("12:00");
        }));

        // The month in the title has no leading zero while the day keeps one, as in "9月02日".
        assertEquals("11月04日", text(choice("2030-11-04"), R.id.time_title));
        assertEquals("9月02日", text(choice("2030-09-02"), R.id.time_title));

        // Batch: the end date stays within three months, the trainer's working days and today onward.
        BaseApplication.user = new UserBean();
        // The trainer works until day +60 and his card runs to day +90; the batch end date
        // defaults to the earlier of the two.
        TrainerWorkData trainer = trainer(3, day(60));
        trainer.setCardList(Collections.singletonList(card(3, day(90), 0, 10)));
        ScheduleFragment.trainerWorkData = Collections.singletonList(trainer);
        final Activity add = AppTestSupport.build(ScheduleAddActivity.class).setup().get();
        add.findViewById(R.id.ll_type).performClick();
        AppTestSupport.idle();
        assertEquals(DateAncillaryTools.dateToChinese(day(60)), text(add, R.id.date));
        // pickable moves a date forward by at most three days, so day +70 is still after work
        // ends, day -4 is still before today and day +100 is still more than three months ahead.
        for (String[] c : new String[][]{{ScheduleHost.pickable(70), "结束日期不能超过教练的出勤结束日期"}, {ScheduleHost.pickable(-4), "结束日期不能小于当前时间"},
                {ScheduleHost.pickable(100), "只能约三个月之内的课程"}})
            assertEquals(c[1], toast(() -> {
                add.findViewById(R.id.date).performClick();
                pickDate(c[0]);
            }));
        add.findViewById(R.id.date).performClick();
        // Day +30 passes all three checks and is shown as the end date.
        pickDate(ScheduleHost.pickable(30));
        assertEquals(DateAncillaryTools.dateToChinese(ScheduleHost.pickable(30)), text(add, R.id.date));
    }

    @Test
    public void batchLessonsFallOnTheChosenWeekdaysUntilTheLessonsOrTheEndDate() {
        BaseApplication.user = new UserBean();
        // The lessons carry this user's id and name.
        BaseApplication.user.setMy_id(7);
        BaseApplication.user.setNick_name("学员");
        List<ScheduleRepetitionBean> weekdays = new ArrayList<>();
        for (int n : new int[]{1, 3}) {
            ScheduleRepetitionBean w = new ScheduleRepetitionBean();
            // The weekdays of day +1 and day +3 are chosen, in the same "周" form trimmed to one
            // character.
            w.setWeek(CalendarUtils.getDateWeek(day(n)).substring(1));
            w.setSelect(true);
            weekdays.add(w);
        }
        ScheduleTimeBean noon = new ScheduleTimeBean();
        noon.setTime("12:00");
        // Key 24 is 12:00.
        noon.setStart_time(24);
        ScheduleInteractorImpl interactor = new ScheduleInteractorImpl();
        CardBean threeLeft = card(1, day(90), 7, 10);
        // 3 lessons are left (10 - 7), and a 90-minute course gives time [24, 26], which is 12:00
        // to 13:30.
        threeLeft.setCourse_duration(90);
        List<Map<String, Object>> lessons = interactor.getappoints(threeLeft, weekdays, day(30), noon);
        assertEquals(3, lessons.size());
        // The dates run from tomorrow in order, and the next week's day +8 is reached before the
        // three lessons are used up.
        assertEquals(Arrays.asList(day(1), day(3), day(8)),
                Arrays.asList(lessons.get(0).get("date"), lessons.get(1).get("date"), lessons.get(2).get("date")));
        assertEquals(Arrays.asList(24, 26), lessons.get(0).get("time"));
        // id is the user's my_id 7 and not the card's id, 107.
        assertEquals(7, lessons.get(0).get("id"));

        // With 10 lessons left but an end on day +7, only days +1 and +3 fall in range.
        assertEquals(2, interactor.getappoints(card(1, day(90), 0, 10), weekdays, day(7), noon).size());
        // A card that expired yesterday yields no lessons.
        assertEquals(0, interactor.getappoints(card(1, day(-1), 0, 10), weekdays, day(30), noon).size());
    }

    @Test
    public void onlyUsableCardsOfATrainerCountAndTheFirstIsChosen() {
        ScheduleInteractorImpl interactor = new ScheduleInteractorImpl();
        CardBean usable = card(1, day(10), 3, 10), today = card(2, day(0), 0, 1);
        // For trainer 1, a full card (10/10) and an expired one drop out, while 3/10 and 1/10
        // stay. Trainer 3's only card has expired, and trainer 5 is not in the trainer list. The
        // card of trainer 2 expiring today still counts.
        List<CardBean> cards = Arrays.asList(card(1, day(10), 10, 10), usable, card(1, day(-1), 0, 10),
                card(1, day(30), 1, 10), card(3, day(-5), 0, 10), card(5, day(10), 0, 10), today);
        List<TrainerWorkData> kept = interactor.getTrainerCard(
                Arrays.asList(trainer(1, day(90)), trainer(2, day(90)), trainer(3, day(90)), trainer(4, day(90))), cards);
        // Trainer 4 has no card and trainer 3 has none usable, so only trainers 1 and 2 stay, in
        // the order of the trainer list.
        assertEquals(2, kept.size());
        assertEquals(1, kept.get(0).getMy_id());
        assertEquals(Arrays.asList(usable, cards.get(3)), kept.get(0).getCardList());
        assertEquals(Collections.singletonList(today), kept.get(1).getCardList());
        // Only the first kept trainer is selected, together with its first usable card.
        assertTrue(kept.get(0).isSelect());
        assertTrue(usable.isSelect());
        assertFalse(kept.get(1).isSelect());
        // A list that holds only trainer 3 leaves nothing, since his card has expired.
        assertTrue(interactor.getTrainerCard(Collections.singletonList(trainer(3, day(90))), cards).isEmpty());
    }

    @Test
    public void switchingTrainerMovesBothBookingModesToHisCardAndDays() throws Exception {
        BaseApplication.user = new UserBean();
        // The second trainer works only until pickable(30), which is earlier than his card's day
        // +90.
        TrainerWorkData first = trainer(1, day(90)), second = trainer(2, ScheduleHost.pickable(30));
        first.setCardList(Arrays.asList(card(1, day(90), 0, 10), card(1, day(90), 2, 10)));
        second.setCardList(Collections.singletonList(card(2, day(90), 4, 10)));
        ScheduleFragment.trainerWorkData = Arrays.asList(first, second);
        ScheduleAddActivity add = AppTestSupport.build(ScheduleAddActivity.class).setup().get();
        // The first trainer's first card, trainer 1 with 0 used, has id 100.
        assertEquals(100, add.getCardBean().getMy_id());
        add.findViewById(R.id.ll_actionbar).performClick();
        ListView trainers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Item 1 of the popup list is the second trainer.
        trainers.performItemClick(trainers.getChildAt(1), 1, 0);
        AppTestSupport.idle();
        assertEquals("教练2", text(add, R.id.tv_actionbar));
        assertEquals("课2", text(add, R.id.tv_title));

        ScheduleHost.tap(add, day(7), 20);
        // The grid now books with trainer 2's card: 2 * 100 + 4 used = 204.
        assertEquals(204, ((CardBean) AppTestSupport.startNext().getIntent().getParcelableExtra("cardBean")).getMy_id());

        add.findViewById(R.id.ll_type).performClick();
        AppTestSupport.idle();
        // 10 - 4 used leaves 6 lessons.
        assertTrue(AppTestSupport.texts(add).contains("剩余6节课"));
        // The batch end date follows the new trainer's work end and not the first trainer's.
        assertEquals(DateAncillaryTools.dateToChinese(ScheduleHost.pickable(30)), text(add, R.id.date));
        TextView tuesday = (TextView) AppTestSupport.withText(add.findViewById(R.id.week_grid), "二");
        tuesday.performClick();
        ScheduleHost.idleFor(100);
        // The weekday is looked up again after the click, and its text must now be opaque white.
        tuesday = (TextView) AppTestSupport.withText(add.findViewById(R.id.week_grid), "二");
        assertEquals(0xffffffff, tuesday.getCurrentTextColor());
    }

    @Test
    public void trainerWithoutPhotosOrCasesIsShown() {
        // trainer_id 0 is passed in the intent, and the trainer is then given directly with empty
        // introduction, certificate and photo lists and null as the second argument.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainerDetailActivity.class).putExtra("trainer_id", 0);
        TrainerDetailActivity detail = AppTestSupport.build(TrainerDetailActivity.class, intent).setup().get();
        TrainerAbout about = new TrainerAbout();
        about.setName("新教练");
        about.setIntroduction(new ArrayList<String>());
        about.setCertificate(new ArrayList<String>());
        about.setImage_photo(new ArrayList<String>());
        detail.showTrainer(about, null);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the detail pager is shown before the texts are read, and the name must still
        // be shown with all the lists empty.
        AppTestSupport.idle();
        assertTrue(AppTestSupport.texts(detail).contains("新教练"));
    }
}
