/*
 * Lets a course screen be told when its data refresh has finished.
 */
package com.taltalin.trainee.plan.ui.view;

public interface ModelCourseView {

    /**
     * 刷新数据完成
     */
    void refreshComplete();

}
