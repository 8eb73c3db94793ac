/*
 * Carries one training record between Android components as a Parcelable. The record holds nested
 * warm-up, warm-up training, stretch, muscle, workout and relax data, along with completion
 * scores, remark, finish date and time, and feedback. The class has only plain fields and
 * accessors. The Parcel constructor and writeToParcel define the serialized form, so they must
 * list every field in the same order with matching reader and writer calls.
 */
package com.taltalin.trainee.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WarmupTrainBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;

import java.util.List;

import org.litepal.annotation.Column;

public class PraseRecordBean implements Parcelable{

    @Column(ignore = true)
    private String name;
    private int card_id;
    @Column(ignore = true)
    private String week;
    @Column(ignore = true)
    private String start_date;
    @Column(ignore = true)
    private String end_date;

    private String records_id;
    private int trainee_id;
    private int lesson_index;
    private String select_date;
    private String my_id;
    private String target;
    private String goal;
    /**
     * Boxed so it can hold null, and it is parcelled with writeValue/readValue, which keep that
     * null, whereas the int fields would read back 0.
     */
    private Integer evaluate;
    private int action_accomplish;
    private int volition_accomplish;
    private String remark;
    private String finish_date;
    private String finish_time;
    /**
     * Starts as an empty string rather than null for new instances, but a null set later is still
     * parcelled and read back as null.
     */
    private String feedback="";
    /**
     * These are nested Parcelable objects, and a null value is written as a null marker and read
     * back as null.
     */
    private WarmupBean warmup;
    private WarmupTrainBean warmup_train;
    /**
     * The lists are parcelled as typed lists using each element class's CREATOR, and a null list
     * is read back as null rather than as an empty list.
     */
    private List<StretchBean> stretch;
    private List<String> muscle;
    private List<WorkoutListBean> workout;
    private List<RelaxBean> relax;

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public WarmupTrainBean getWarmup_train() {
        return warmup_train;
    }

    public void setWarmup_train(WarmupTrainBean warmup_train) {
        this.warmup_train = warmup_train;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getAction_accomplish() {
        return action_accomplish;
    }

    public void setAction_accomplish(int action_accomplish) {
        this.action_accomplish = action_accomplish;
    }

    public int getVolition_accomplish() {
        return volition_accomplish;
    }

    public void setVolition_accomplish(int volition_accomplish) {
        this.volition_accomplish = volition_accomplish;
    }

    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public String getName() {
        return name;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSelect_date() {
        return select_date;
    }

    public void setSelect_date(String select_date) {
        this.select_date = select_date;
    }

    public String getRecords_id() {
        return records_id;
    }

    public void setRecords_id(String records_id) {
        this.records_id = records_id;
    }

    public int getTrainee_id() {
        return trainee_id;
    }

    public void setTrainee_id(int trainee_id) {
        this.trainee_id = trainee_id;
    }

    /**
     * This constant string is returned unchanged by the static getTrainRecords.
     */
    public static final String TRAIN_RECORDS="train_records";

    public static String getTrainRecords() {
        return TRAIN_RECORDS;
    }

    public int getLesson_index() {
        return lesson_index;
    }

    public void setLesson_index(int lesson_index) {
        this.lesson_index = lesson_index;
    }

    public WarmupBean getWarmup() {
        return warmup;
    }

    public void setWarmup(WarmupBean warmup) {
        this.warmup = warmup;
    }



    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public Integer getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Integer evaluate) {
        this.evaluate = evaluate;
    }

    public List<StretchBean> getStretch() {
        return stretch;
    }

    public void setStretch(List<StretchBean> stretch) {
        this.stretch = stretch;
    }

    public List<String> getMuscle() {
        return muscle;
    }

    public void setMuscle(List<String> muscle) {
        this.muscle = muscle;
    }


    public List<WorkoutListBean> getWorkout() {
        return workout;
    }

    public void setWorkout(List<WorkoutListBean> workout) {
        this.workout = workout;
    }

    public List<RelaxBean> getRelax() {
        return relax;
    }

    public void setRelax(List<RelaxBean> relax) {
        this.relax = relax;
    }

    public PraseRecordBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: nested objects, target and goal, evaluate,
     * the four lists, the int and string record fields, then name, week, start_date and end_date.
     * Adding a field means appending matching read and write calls at the same position in both
     * methods.
     */
    protected PraseRecordBean(Parcel in) {
        // The nested bean's class loader is passed so Android can resolve the concrete Parcelable
        // class named in the stream.
        warmup = in.readParcelable(WarmupBean.class.getClassLoader());
        warmup_train = in.readParcelable(WarmupTrainBean.class.getClassLoader());
        target = in.readString();
        goal = in.readString();
        // readValue returns Object, so the cast restores the Integer, and a written null comes
        // back as null.
        evaluate = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each list reader must pair with its writer, createTypedArrayList with writeTypedList and
        // createStringArrayList with writeStringList, or the element counts and data are misread.
        stretch = in.createTypedArrayList(StretchBean.CREATOR);
        muscle = in.createStringArrayList();
        workout = in.createTypedArrayList(WorkoutListBean.CREATOR);
        relax = in.createTypedArrayList(RelaxBean.CREATOR);
        lesson_index = in.readInt();
        trainee_id = in.readInt();
        records_id = in.readString();
        card_id=in.readInt();
        select_date = in.readString();
        my_id=in.readString();
        action_accomplish=in.readInt();
        volition_accomplish=in.readInt();
        remark=in.readString();
        finish_date=in.readString();
        finish_time=in.readString();
        feedback=in.readString();
        name=in.readString();
        week=in.readString();
        start_date=in.readString();
        end_date=in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through so the nested objects are written in the same context as this
        // record.
        dest.writeParcelable(warmup, flags);
        dest.writeParcelable(warmup_train, flags);
        dest.writeString(target);
        dest.writeString(goal);
        // writeValue stores a type tag before the value, which lets a null Integer be told apart
        // from a number.
        dest.writeValue(evaluate);
        dest.writeTypedList(stretch);
        dest.writeStringList(muscle);
        dest.writeTypedList(workout);
        dest.writeTypedList(relax);
        dest.writeInt(lesson_index);
        dest.writeInt(trainee_id);
        dest.writeString(records_id);
        dest.writeInt(card_id);
        dest.writeString(select_date);
        dest.writeString(my_id);
        dest.writeInt(action_accomplish);
        dest.writeInt(volition_accomplish);
        dest.writeString(remark);
        dest.writeString(finish_date);
        dest.writeString(finish_time);
        dest.writeString(feedback);
        dest.writeString(name);
        dest.writeString(week);
        dest.writeString(start_date);
        dest.writeString(end_date);
    }

    /**
     * Android uses this Parcelable entry point to rebuild records, and to create arrays of them,
     * from a Parcel.
     */
    public static final Creator<PraseRecordBean> CREATOR = new Creator<PraseRecordBean>() {
        @Override
        public PraseRecordBean createFromParcel(Parcel in) {
            return new PraseRecordBean(in);
        }

        @Override
        public PraseRecordBean[] newArray(int size) {
            return new PraseRecordBean[size];
        }
    };
}
