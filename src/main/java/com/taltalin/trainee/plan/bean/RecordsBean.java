/*
 * Carries one lesson's training record both as a LitePal row and as a Parcelable, so the same
 * object can be stored and also passed between Android components. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR is the entry point the
 * Parcel machinery uses to rebuild an instance. Strings and ints cross unchanged. evaluate goes
 * through writeValue/readValue, so a null on the sending side is still null after reading.
 */
package com.taltalin.trainee.plan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted training record of a lesson; my_id is the record's id, evaluate -100 when not evaluated,
 * finish_time a JSON array of slots such as "[18,20]", muscle comma-joined part codes.
 */
public class RecordsBean extends DataSupport implements Parcelable {
    private String my_id;
    private int card_id;
    private int trainee_id;
    private int lesson_index;
    /**
     * Boxed, so besides the -100 "not evaluated" marker it can also be null; unlike the int fields
     * it does not default to 0.
     */
    private Integer evaluate;
    private int action_accomplish;
    private int volition_accomplish;
    private String remark;
    private String target;
    private String feedback;
    private String finish_date;
    private String finish_time;
    private String muscle;
    private String goal;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this public
     * no-argument constructor is what allows plain new RecordsBean() calls.
     */
    public RecordsBean() {
    }

    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getTrainee_id() {
        return trainee_id;
    }

    public void setTrainee_id(int trainee_id) {
        this.trainee_id = trainee_id;
    }

    public int getLesson_index() {
        return lesson_index;
    }

    public void setLesson_index(int lesson_index) {
        this.lesson_index = lesson_index;
    }

    public Integer getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Integer evaluate) {
        this.evaluate = evaluate;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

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

    public String getMuscle() {
        return muscle;
    }

    public void setMuscle(String muscle) {
        this.muscle = muscle;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    /**
     * Must read in exactly the order writeToParcel writes. If a field is added, removed or moved
     * in one method without the same change in the other, every later field reads the wrong bytes.
     */
    protected RecordsBean(Parcel in) {
        my_id = in.readString();
        card_id = in.readInt();
        trainee_id = in.readInt();
        lesson_index = in.readInt();
        // readValue returns what writeValue stored, an Integer or null, so the cast holds as long
        // as the write side stays writeValue(evaluate).
        evaluate = (Integer) in.readValue(Integer.class.getClassLoader());
        action_accomplish = in.readInt();
        volition_accomplish = in.readInt();
        remark = in.readString();
        target = in.readString();
        feedback = in.readString();
        finish_date = in.readString();
        finish_time = in.readString();
        muscle = in.readString();
        goal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(my_id);
        dest.writeInt(card_id);
        dest.writeInt(trainee_id);
        dest.writeInt(lesson_index);
        // writeValue is used instead of writeInt because writeInt(evaluate) would unbox a null
        // evaluate and throw a NullPointerException.
        dest.writeValue(evaluate);
        dest.writeInt(action_accomplish);
        dest.writeInt(volition_accomplish);
        dest.writeString(remark);
        dest.writeString(target);
        dest.writeString(feedback);
        dest.writeString(finish_date);
        dest.writeString(finish_time);
        dest.writeString(muscle);
        dest.writeString(goal);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
        @Override
        public RecordsBean createFromParcel(Parcel in) {
            return new RecordsBean(in);
        }

        @Override
        public RecordsBean[] newArray(int size) {
            return new RecordsBean[size];
        }
    };
}
