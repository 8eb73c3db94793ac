/*
 * Connects the fragment's bound fields and click handlers to the inflated layout and undoes that
 * in unbind. The constructor looks up each view by id and stores it in the fragment's field. For
 * the four clickable views it also sets a debouncing listener that forwards to the matching
 * fragment method. Those four views are kept here so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.taltalin.trainee.R;
import com.taltalin.uikit.gridview.LineGridView;
import com.taltalin.uikit.gridview.NoneScrollGridView;

public class ScheduleAddMultipleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; setting it to null in unbind marks the bindings as cleared.
   */
  private ScheduleAddMultipleFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131624686;

  private View view2131624687;

  private View view2131624291;

  private View view2131624401;

  @UiThread
  public ScheduleAddMultipleFragment_ViewBinding(final ScheduleAddMultipleFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for the error raised when the id is not
    // in the layout.
    view = Utils.findRequiredView(source, R.id.every_week, "field 'everyWeek' and method 'everyWeekClick'");
    target.everyWeek = Utils.castView(view, R.id.every_week, "field 'everyWeek'", TextView.class);
    view2131624686 = view;
    // The debouncing listener drops a click that lands right after another one, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.everyWeekClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.every_day, "field 'everyDay' and method 'everyDayClick'");
    target.everyDay = Utils.castView(view, R.id.every_day, "field 'everyDay'", TextView.class);
    view2131624687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.everyDayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'endDateClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    view2131624291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDateClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept here.
    target.weekGrid = Utils.findRequiredViewAsType(source, R.id.week_grid, "field 'weekGrid'", NoneScrollGridView.class);
    target.hourConut = Utils.findRequiredViewAsType(source, R.id.hour_conut, "field 'hourConut'", TextView.class);
    target.timeGrid = Utils.findRequiredViewAsType(source, R.id.time_grid, "field 'timeGrid'", LineGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'save'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", RoundTextView.class);
    view2131624401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAddMultipleFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its views.
    target.everyWeek = null;
    target.everyDay = null;
    target.date = null;
    target.weekGrid = null;
    target.hourConut = null;
    target.timeGrid = null;
    target.tv_save = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    view2131624686.setOnClickListener(null);
    view2131624686 = null;
    view2131624687.setOnClickListener(null);
    view2131624687 = null;
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
    view2131624401.setOnClickListener(null);
    view2131624401 = null;
  }
}
