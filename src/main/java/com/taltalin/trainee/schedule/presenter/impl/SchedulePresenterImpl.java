/*
 * Presenter between the schedule and trainer screens and two interactors. Query methods hand their
 * arguments to the schedule interactor and return its answer unchanged. Network methods parse the
 * JSON response with FastjsonUtils, store parts of it through the interactor and then call one
 * view or screen. Each constructor runs init and keeps zero, one or two views; the rest stay null,
 * so a caller may only invoke methods whose callbacks use a view it supplied. Trainer work time is
 * fetched by two chained requests that share one progress HUD, and trainer details are assembled
 * from several nested JSON objects.
 */
package com.taltalin.trainee.schedule.presenter.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.ListUtils;
import com.taltalin.sdk.db.impl.CardSQLImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.CustomDialogUitls;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.own.interactor.IUserInteractor;
import com.taltalin.trainee.own.interactor.impl.UserInteractorImpl;
import com.taltalin.trainee.schedule.bean.Cases;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.OnleaveBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.ScheduleMultipleAddBean;
import com.taltalin.trainee.schedule.bean.ScheduleRepetitionBean;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.bean.ScheduleTrainerBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekTimeBean;
import com.taltalin.trainee.schedule.bean.TrainerAbout;
import com.taltalin.trainee.schedule.bean.TrainerCase;
import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.bean.TrainerWorkData;
import com.taltalin.trainee.schedule.interactor.IScheduleInteractor;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.parse.ScheduleListParse;
import com.taltalin.trainee.schedule.parse.ScheduleParse;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerPageFragment;
import com.taltalin.trainee.schedule.ui.view.AddView;
import com.taltalin.trainee.schedule.ui.view.MonthView;
import com.taltalin.trainee.schedule.ui.view.RefreshScheduleView;
import com.taltalin.trainee.schedule.ui.view.ScheduleView;
import com.taltalin.trainee.schedule.ui.view.TrainerSelectView;
import com.taltalin.trainee.schedule.ui.view.WeekView;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class SchedulePresenterImpl implements ISchedulePresenter {

    /**
     * Context given to every HTTP callback and dialog this presenter creates; init sets it in
     * every constructor.
     */
    private Context context;
    /**
     * Used only by comfirmClick, so cancelling or recovering a lesson needs a presenter built with
     * a MonthView.
     */
    private MonthView monthView;
    private WeekView weekView;
    /**
     * Used only by the single and multiple booking callbacks; it stays null unless the AddView
     * constructor was used.
     */
    private AddView addView;
    /**
     * Notified only at the end of the getTrainerWorkTime chain, after both stores are written.
     */
    private TrainerSelectView trainerSelectView;
    private ScheduleView scheduleView;
    private RefreshScheduleView refreshScheduleView;
    private IScheduleInteractor scheduleInteractor;
    private IUserInteractor userInteractor;
    private CardSQLImpl cardSql;

    public SchedulePresenterImpl(Context context) {
        init(context);
    }

    public SchedulePresenterImpl(Context context, RefreshScheduleView Refreshview) {
        init(context);
        this.refreshScheduleView = Refreshview;
    }

    public SchedulePresenterImpl(Context context, WeekView view) {
        init(context);
        this.weekView = view;
    }

    public SchedulePresenterImpl(Context context, ScheduleView view) {
        init(context);
        this.scheduleView = view;
    }


    public SchedulePresenterImpl(Context context, TrainerSelectView trainerSelectView) {
        init(context);
        this.trainerSelectView = trainerSelectView;
    }

    public SchedulePresenterImpl(Context context, AddView view) {
        init(context);
        this.addView = view;
    }

    public SchedulePresenterImpl(Context context, MonthView view) {
        init(context);
        this.monthView = view;
    }

    public SchedulePresenterImpl(Context context, MonthView view, ScheduleView scheduleView) {
        init(context);
        this.monthView = view;
        this.scheduleView = scheduleView;
    }

    /**
     * Creates new interactors for this presenter instance; it is public, so calling it again
     * replaces them and the stored context.
     */
    public void init(Context context) {
        this.context = context;
        //初始化Interactor层
        scheduleInteractor = new ScheduleInteractorImpl();
        userInteractor = new UserInteractorImpl(context);
        cardSql = new CardSQLImpl();
    }

    //按周
    @Override
    public List<ScheduleWeekBean> getScheduleWeek() {
        return scheduleInteractor.getScheduleWeek();
    }

    //获取某一天已过,待上,不可预约的课程或已上课的上制单位
    @Override
    public List<ScheduleTimeBean> getDateAllScheduleTime(String date) {
        return scheduleInteractor.getDateAllScheduleTime(date);
    }

    //获取某一天所有的课程时间
    @Override
    public List<ScheduleTimeBean> getEndDateAllScheduleTime(String date) {
        return scheduleInteractor.getEndDateAllScheduleTime(date);
    }

    //获取批量预约的时间数据
    @Override
    public ScheduleMultipleAddBean getMultipleOrderData() {
        return scheduleInteractor.getMultipleOrderData();
    }

    //批量预约显示可用教练/卡
    @Override
    public void getTrainerAndCard() {
        // The HUD that reaches this callback is either dismissed here when no trainer is returned
        // or handed to getUserCard, so one indicator covers both requests.
        scheduleInteractor.getUserTrainer(new MultipleCallback(context) {
            @Override
            public void onCusResponse(String response, final KProgressHUD hud) {
                String trainers = FastjsonUtils.getKeyResult(response, "trainers");
                final List<ScheduleTrainerBean> trainerList = FastjsonUtils.parseToObjectList(trainers, ScheduleTrainerBean.class);
                // An empty or missing trainers list ends the flow without a card request.
                if (ListUtils.isEmpty(trainerList)) {
                    hud.dismiss();
                } else {
                    getUserCard(hud, trainerList);
                }
            }
        });

    }


    public void getUserCard(final KProgressHUD hud, final List<ScheduleTrainerBean> trainerList) {
        // The HUD from the trainer request is passed into this callback instead of a new one.
        userInteractor.getUserCard(new MultipleCallback(context, hud, true) {
            @Override
            public void onCusResponse(String response, KProgressHUD hud) {
                String cards = FastjsonUtils.getKeyResult(response, "course_cards");
                List<CardBean> dataList = FastjsonUtils.parseToObjectList(cards, CardBean.class);
            }
        });
    }

    /**
     * 教练的工作时间
     */
    @Override
    public void getTrainerWorkTime(final int trianer_id) {
        // Step one of a two-request chain: work time and leave come from this response, and booked
        // classes come from getClassSchedule, which reuses the same HUD.
        scheduleInteractor.getTrainerWorkTime(trianer_id, new MultipleCallback(context) {
            @Override
            public void onCusResponse(String response, final KProgressHUD hud) {
                // The workTime object is parsed on its own; if it is absent, bean is null and the
                // else branch below is taken.
                final ScheduleWeekTimeBean bean = FastjsonUtils.parseToObjectBean(FastjsonUtils.getKeyResult(response, "workTime"), ScheduleWeekTimeBean.class);

                //将教练请假的时间存入数据库
                String onleaves = FastjsonUtils.getKeyResult(response,"onleave");
                List<OnleaveBean> onleaveList = FastjsonUtils.parseToObjectList(onleaves,OnleaveBean.class);
                // Leave records are saved in both branches. With a parsed work time, the HUD stays
                // open and is passed on, and getClassSchedule saves the working time later.
                // Without one, the chain ends here and the HUD is closed.
                if (bean != null) {
                    scheduleInteractor.saveOnleave(onleaveList);
                    getClassSchedule(bean, trianer_id, hud);
                } else {
                    scheduleInteractor.saveOnleave(onleaveList);
                    scheduleInteractor.saveWorkingTime(bean);
                    hud.dismiss();
                }
            }
        });
    }

    /**
     * 教练的培训课程
     */
    public void getClassSchedule(final ScheduleWeekTimeBean bean, final int trianer_id, final KProgressHUD hud) {
        // Second step of getTrainerWorkTime; the HUD received from step one is reused here.
        scheduleInteractor.getClassSchedule(trianer_id, new MultipleCallback(context, hud, true) {
            @Override
            public void onCusResponse(String response, KProgressHUD loadingHud) {
                String scheduleData = FastjsonUtils.getKeyResult(response, "class_schedule");
                // The lesson array sits one level deeper, under class_schedule inside
                // class_schedule.
                String array = FastjsonUtils.getKeyResult(scheduleData, "class_schedule");
                final List<ScheduleParse> scheduleTrainerList = FastjsonUtils.parseToObjectList(array, ScheduleParse.class);
                //将时间存入数据库
                scheduleInteractor.saveOrderSchedule(trianer_id, scheduleTrainerList);
                // Working time is written only after the bookings are saved, and the view is
                // called last so that it reads both stores in full. This needs a presenter built
                // with a TrainerSelectView.
                scheduleInteractor.saveWorkingTime(bean);
                trainerSelectView.getTrainerWorkInfo();
            }
        });
    }

    //查询月视图所有有课程的时间
    @Override
    public List<MonthInfoBean> getMonthInfo(String date) {
        return scheduleInteractor.getMonthInfo(date);
    }

    //添加单次课程预约
    @Override
    public void getAddSingleSchedule(CardBean cardBean, String scheduleDate, int startTime, int endTime) {
        // On success the callback calls addSucceed; nothing on this side runs on failure. A
        // presenter built with an AddView is needed.
        scheduleInteractor.getAddSingleSchedule(cardBean, scheduleDate, startTime, endTime,
                new DialogCallback(context) {
                    @Override
                    public void onCusResponse(String response) {
                        addView.addSucceed();
                    }
                });
    }

    //添加课程预约
    @Override
    public void getAddMultipleSchedule(CardBean cardBean, List<ScheduleRepetitionBean> weekCheckedList,
                                       String endDate, ScheduleTimeBean timeBean) {
        // The repeat days, end date and time slot go to the interactor as given, and success is
        // reported the same way as a single booking.
        scheduleInteractor.getAddMultipleSchedule(cardBean, weekCheckedList, endDate, timeBean,
                new DialogCallback(context) {
                    @Override
                    public void onCusResponse(String response) {
                        addView.addSucceed();
                    }

                });
    }

    //查询选为过去的日期是否请假
    @Override
    public boolean isOnleave(String date) {
        return scheduleInteractor.isOnleave(date);
    }

    //查询该精确时间是否是工作时间
    @Override
    public boolean isWorkingTimeByDate(String date, int timeSlot) {
        return scheduleInteractor.isWorkingTimeByDate(date, timeSlot);
    }

    //查询该周视图时间是否是工作时间
    @Override
    public boolean isWorkingTimeByWeek(String week, int timeSlot) {
        return scheduleInteractor.isWorkingTimeByWeek(week, timeSlot);
    }

    //查询结束时间是否已经过去
    @Override
    public boolean isPastEndDate(String date) {
        return scheduleInteractor.isPastEndDate(date);
    }

    /**
     * 获取结束日期
     *
     * @return
     */
    @Override
    public String getEndDate() {
        return scheduleInteractor.getEndDate();
    }

    /***
     * @param date
     * @return 是否在休息日
     */
    @Override
    public boolean isRestDate(String date) {
        return scheduleInteractor.isRestDate(date);
    }

    /**
     * 用户自己约的课
     * @param tariner_id
     * @param trainee_id
     * @param date
     * @return
     */
    @Override
    public boolean getDateIsOrderByOneself(int tariner_id, int trainee_id, String date) {
        return scheduleInteractor.getDateIsOrderByOneself(tariner_id, trainee_id, date);
    }

    //获取所有课程并异步缓存
    @Override
    public void getAllClassSchedule() {
        // The results are cached, not shown. The false and null arguments are passed as they are
        // to the interactor.
        scheduleInteractor.getAllClassSchedule(false, new ResultCallback(context) {
            @Override
            public void onCusResponse(String response) {
                // Here the key is plural, class_schedules, unlike the single-trainer request.
                String scheduleData = FastjsonUtils.getKeyResult(response, "class_schedules");
                final List<ScheduleListParse> scheduleTrainerList = FastjsonUtils.parseToObjectList(scheduleData, ScheduleListParse.class);
                scheduleInteractor.saveAsyncAllClassSchedule(scheduleTrainerList);
            }

            @Override
            public void onError(Call call, Exception e) {
                //异步缓存失败
                scheduleInteractor.saveAsyncAllClassSchedule(null);
            }
        }, null);
    }

    //获取课程
    @Override
    public List<ScheduleBean> getSchedule(String date) {
        return scheduleInteractor.getSchedule(date);
    }

    //取消课程
    @Override
    public void cancelSchedul(final int position, final ScheduleBean bean) {
        // Only status 0 asks first. Tag 1 confirms; every tag closes the dialog. Other statuses go
        // straight to comfirmClick, which acts on status 1 and ignores the rest. Example: status
        // 0, the user taps the option with tag 1, the cancel request is sent, and on success the
        // month view removes the lesson at that position.
        if (bean.getStatus() == 0) {
            CustomDialogUitls.initBottomMenuDialog(context, R.string.dialog_title, R.string.common_ok,
                    R.string.schedule_give_up, new CustomDialogUitls.DialogBackcallInterface() {
                        @Override
                        public void dialogBackcall(DialogInterface dialog, int tag) {
                            if (tag == 1) {
                                comfirmClick(position, bean);
                            }
                            dialog.dismiss();
                        }
                    });
        } else {
            comfirmClick(position, bean);
        }
    }

    //我的教练
    @Override
    public void getTrainer(final TrainerPageFragment fragment) {
        // After the list is handed to the fragment, the HUD from this callback is closed. The list
        // may be null or empty, as parsed.
        scheduleInteractor.getUserTrainer(new MultipleCallback(context) {
            @Override
            public void onCusResponse(String response, KProgressHUD hud) {
                String scheduleData = FastjsonUtils.getKeyResult(response, "trainers");
                List<TrainerDetail> trainers = FastjsonUtils.parseToObjectList(scheduleData, TrainerDetail.class);
                fragment.setTrainer(trainers);
                hud.dismiss();
            }
        });
    }

    //教练详细获取
    @Override
    public void getTrainerDetail(int id, final TrainerDetailActivity activity) {
        // With id 0, no request is sent and the activity is never called.
        if (id != 0) {
            scheduleInteractor.getTrainerDetail(id, new DialogCallback(context) {
                @Override
                public void onCusResponse(String response) {

                    // Both start as null, so each part that cannot be built stays null when it is
                    // passed to showTrainer.
                    TrainerAbout about = null;
                    TrainerCase cases = null;
                    try {
                        String aboutTrainer = FastjsonUtils.getKeyResult(response, "about_trainer");
                        // If trainer_id is missing or not numeric, parseInt throws. The catch
                        // below then shows neither about nor cases.
                        int trainer_id = Integer.parseInt(FastjsonUtils.getKeyResult(aboutTrainer, "trainer_id"));
                        String aboutTrainerJson = FastjsonUtils.getKeyResult(aboutTrainer, "about");

                        // The about object is built only when the about section is present. The
                        // basic profile gives the fields, and three list fields come from the same
                        // section.
                        if (!TextUtils.isEmpty(aboutTrainerJson)) {
                            String aboutJson = FastjsonUtils.getKeyResult(aboutTrainerJson, "basic_profile");
                            about = FastjsonUtils.parseToObjectBean(aboutJson, TrainerAbout.class);
                            about.setId(trainer_id);
                            // Each concatList call returns a new list, which is empty when the
                            // field is not a readable JSON array.
                            about.setIntroduction(concatList(aboutTrainerJson, "introduction"));
                            about.setCertificate(concatList(aboutTrainerJson, "certificate"));
                            about.setImage_photo(concatList(aboutTrainerJson, "image_photo"));

                        }

                        // The case data sits at about_trainer.case.from_upload. Without
                        // from_upload, cases stays null.
                        String caseTrainer = FastjsonUtils.getKeyResult(aboutTrainer, "case");
                        String caseTrainerJson = FastjsonUtils.getKeyResult(caseTrainer, "from_upload");
                        if (!TextUtils.isEmpty(caseTrainerJson)) {
                            String photoJson = FastjsonUtils.getKeyResult(caseTrainerJson, "compare_photos");
                            String measureJson = FastjsonUtils.getKeyResult(caseTrainerJson, "girth_compare");
                            // The "before" entries are stored as start values and the "after"
                            // entries as end values, as the case screen shows them.
                            Cases cases_start1 = FastjsonUtils.parseToObjectBean(FastjsonUtils.getKeyResult(
                                    photoJson, "before"), Cases.class);
                            Cases cases_end1 = FastjsonUtils.parseToObjectBean(FastjsonUtils.getKeyResult(
                                    photoJson, "after"), Cases.class);

                            // Photos and dates come from compare_photos. The seven body
                            // measurements come from girth_compare. Each has a before and an after
                            // object.
                            Cases cases_start2 = FastjsonUtils.parseToObjectBean(FastjsonUtils.getKeyResult(
                                    measureJson, "before"), Cases.class);
                            Cases cases_end2 = FastjsonUtils.parseToObjectBean(FastjsonUtils.getKeyResult(
                                    measureJson, "after"), Cases.class);

                            // If any of the four Cases objects is null, no case is built and cases
                            // stays null, while a valid about is still shown.
                            if (cases_start1 != null && cases_end1 != null && cases_start2 != null && cases_end2 != null) {
                            cases = new TrainerCase();
                            cases.setId(trainer_id);
                            cases.setStartDate(cases_start1.getDate());
                            cases.setEndDate(cases_end1.getDate());
                            cases.setStartPhoto(cases_start1.getPhoto());
                            cases.setEndPhoto(cases_end1.getPhoto());
                            cases.setStartArm(cases_start2.getArm());
                            cases.setEndArm(cases_end2.getArm());
                            cases.setStartHip(cases_start2.getHip());
                            cases.setEndHip(cases_end2.getHip());
                            cases.setStartChest(cases_start2.getChest());
                            cases.setEndChest(cases_end2.getChest());
                            cases.setStartFat(cases_start2.getFat());
                            cases.setEndFat(cases_end2.getFat());
                            cases.setStartWaist(cases_start2.getWaist());
                            cases.setEndWaist(cases_end2.getWaist());
                            cases.setStartWeight(cases_start2.getWeight());
                            cases.setEndWeight(cases_end2.getWeight());
                            cases.setStartLeg(cases_start2.getLeg());
                            cases.setEndLeg(cases_end2.getLeg());
                            }
                        }

                        // Either argument can be null here, and the activity receives both in one
                        // call.
                        activity.showTrainer(about, cases);
                    } catch (Exception e) {
                        // Any exception during parsing leads to the same empty call as a network
                        // error, after the stack trace is printed.
                        activity.showTrainer(null, null);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A request failure gives the activity two nulls, so it can leave the loading
                    // state.
                    activity.showTrainer(null, null);
                }
            });
        }
    }


    /**
     * 获取推荐教练
     *
     * @param city
     */
    @Override
    public void getPopTrainer(String city, final TrainerPageFragment fragment) {
        // The trainers list is read from the pop_trainers key.
        scheduleInteractor.getPopTrainer(city, new DialogCallback(context) {
            @Override
            public void onCusResponse(String response) {
                String scheduleData = FastjsonUtils.getKeyResult(response, "pop_trainers");
                List<TrainerDetail> trainers = FastjsonUtils.parseToObjectList(scheduleData, TrainerDetail.class);
                fragment.onPopTrainerData(trainers);
            }

            // Null, not an empty list, tells the fragment the request failed.
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                fragment.onPopTrainerData(null);
            }
        });
    }

    @Override
    public void getNearByTrainer(String city, double longitude, double latitude, final TrainerPageFragment fragment) {
        // The city and coordinates are passed as given. The response key is trainers, as in
        // getTrainer.
        scheduleInteractor.getNearByTrainer(city, longitude, latitude, new DialogCallback(context) {
            @Override
            public void onCusResponse(String response) {
                String scheduleData = FastjsonUtils.getKeyResult(response, "trainers");
                List<TrainerDetail> trainers = FastjsonUtils.parseToObjectList(scheduleData, TrainerDetail.class);
                fragment.onNearByTrainerData(trainers);
            }

            // Failure is reported as null, the same way as in getPopTrainer.
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                fragment.onNearByTrainerData(null);
            }
        });
    }


    /**
     * 获取周视图滑动控件
     *
     * @param endDate
     * @return
     */
    @Override
    public WeekViewPager getWeekViewPage(String endDate) {
        // The stored context is passed so the interactor can build the pager view.
        return scheduleInteractor.getWeekViewPage(endDate, context);
    }

    /**
     * 工作安排
     * @param date
     * @param start_time
     * @param end_time
     * @return
     */
    @Override
    public boolean isWorkSchedule(String date, String start_time, String end_time) {
        return scheduleInteractor.isWorkSchedule(date, start_time, end_time);
    }



    @Override
    public void getMyTrainerWorkData(final ScheduleFragment scheduleFragment) {
        // Trainer work data and course cards come from one response. The interactor's
        // getTrainerCard combines them before the fragment receives the result.
        scheduleInteractor.getMyTrainerWorkData(new DialogCallback(context) {
            // RequiresApi is only a lint marker and adds no runtime version check.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onCusResponse(String response) {
                String trainersWorkData = FastjsonUtils.getKeyResult(response, "trainers_work_data");
                List<TrainerWorkData> trainerWorkData = FastjsonUtils.parseToObjectList(trainersWorkData,
                        TrainerWorkData.class);
                String courseCards = FastjsonUtils.getKeyResult(response, "course_cards");
                List<CardBean> cards = FastjsonUtils.parseToObjectList(courseCards, CardBean.class);
                scheduleFragment.getMyTrainerWorkData(scheduleInteractor.getTrainerCard(trainerWorkData, cards));
            }
        });

    }


    /**
     * Reads field from json as array text and turns each element into a string; for example
     * ["a","b"] gives a list of a and b. A JSONException is swallowed, so a malformed or non-array
     * value gives an empty list.
     */
    private List<String> concatList(String json, String field) {
        List<String> list = new ArrayList<>();
        try {
            String array = FastjsonUtils.getKeyResult(json, field);
            JSONArray jsonArray = new JSONArray(array);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
        }

        return list;
    }

    /**
     * Status 0 sends a cancel and status 1 sends a recover; any other status does nothing. The
     * success callback updates the stored status before the month view changes, so the view and
     * the store agree. This needs a presenter built with a MonthView.
     */
    private void comfirmClick(final int position, final ScheduleBean bean) {
        if (bean.getStatus() == 0) {
            scheduleInteractor.cancelSchedul(bean, new DialogCallback(context) {
                @Override
                public void onCusResponse(String response) {

                    scheduleInteractor.updateStatus(bean);
                    monthView.cancelSchedule(position, bean);

                }
            });
        } else if (bean.getStatus() == 1) {
            scheduleInteractor.recoverSchedul(bean, new DialogCallback(context) {
                @Override
                public void onCusResponse(String response) {
                    scheduleInteractor.updateStatus(bean);
                    monthView.recoverSchedule(position, bean);

                }
            });
        }
    }
}
