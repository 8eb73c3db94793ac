package com.taltalin.trainee.plan.ui.fragment;

/**
 * 历史课表详情-有氧训练: the same empty warm-up page as HistoryWarmupPageFragment.
 */
public class HistoryWarmupTranPageFragment extends HistoryWarmupPageFragment {
}
