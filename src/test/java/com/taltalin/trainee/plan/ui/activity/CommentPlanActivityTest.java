/*
 * Checks the lesson feedback screen: opening it from a lesson's details, submitting trainee
 * feedback, and getting that feedback back from the server on the next sync. It also checks that a
 * lesson the coach has not yet evaluated offers nothing to submit.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.AppTestSupport;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.plan.PlanHost;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.presenter.impl.PlanPresenterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CommentPlanActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startHost();
    }

    /**
     * Reads a card 101 lesson from the local table by its zero-based lesson_index.
     */
    private static RecordsBean lesson(int index) {
        return DataSupport.where("card_id = ? and lesson_index = ?", "101", "" + index).findFirst(RecordsBean.class);
    }

    /** The stars a rating bar shows. */
    private static String stars(Activity comment, int bar) {
        // Joins the rating bar's texts, so five filled stars read "★★★★★".
        return String.join("", AppTestSupport.texts(comment.findViewById(bar)));
    }

    @Test
    public void feedbackOnAnEvaluatedLessonReachesTheServerAndIsStored() throws Exception {
        HomeActivity home = AppTestSupport.home(PlanHost.TRAINEE);
        Activity book = PlanHost.trainBook(home, "减脂私教课");
        // With four lessons shown newest first, row 1 is lesson_index 2.
        Activity details = PlanHost.lesson(book, 1);
        details.findViewById(R.id.comment).performClick();
        Activity comment = AppTestSupport.startNext();
        List<String> texts = AppTestSupport.texts(comment);
        assertTrue(texts.contains("林小飞") && texts.contains("核心稳定性很好"));
        assertEquals("★★★★★", stars(comment, R.id.ratingbar_one));
        assertEquals("★★★★★", stars(comment, R.id.ratingbar_two));

        AppTestSupport.click(comment.getWindow().getDecorView(), "提交");
        // An empty feedback is refused with a toast.
        assertEquals(comment.getString(R.string.plan_not_comment), ShadowToast.getTextOfLatestToast());
        EditText feedback = comment.findViewById(R.id.trainee_desc);
        feedback.setText("平板支撑坚持住了");
        AppTestSupport.click(comment.getWindow().getDecorView(), "提交");
        AppTestSupport.idleUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the field is locked and the submit button is gone, so feedback
        // can be sent only once.
        assertFalse(feedback.isEnabled());
        assertNull(AppTestSupport.withText(comment.getWindow().getDecorView(), "提交"));
        assertEquals("平板支撑坚持住了", lesson(2).getFeedback());

        // What the server kept comes back with the next sync, on that lesson only.
        DataSupport.deleteAll(RecordsBean.class);
        // Clearing the table first means the feedback checked next can only come from the server's
        // answer.
        new PlanPresenterImpl(book).getTraineeRecord();
        AppTestSupport.idleUntil(() -> DataSupport.findAll(RecordsBean.class).size() == 6);
        assertEquals("平板支撑坚持住了", lesson(2).getFeedback());
        // The other lessons come back with an empty string as feedback, not null.
        assertEquals("", lesson(0).getFeedback());

        // An untrained lesson: no remark yet, nothing to send.
        PlanHost.lesson(PlanHost.trainBook(home, "减脂私教课"), 0).findViewById(R.id.comment).performClick();
        comment = AppTestSupport.startNext();
        // Row 0 is the newest lesson, lesson_index 3, which has no coach remark yet.
        assertEquals("教练尚未对您评价", ((EditText) comment.findViewById(R.id.desc)).getText().toString());
        assertEquals("★★★★☆", stars(comment, R.id.ratingbar_one));
        assertNull(AppTestSupport.withText(comment.getWindow().getDecorView(), "提交"));
    }
}
