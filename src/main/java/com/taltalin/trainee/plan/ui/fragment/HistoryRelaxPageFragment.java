package com.taltalin.trainee.plan.ui.fragment;

/**
 * 历史课表详情-拉伸放松: the same empty page as the 专项热身 one.
 */
public class HistoryRelaxPageFragment extends HistoryStretchPageFragment {
}
