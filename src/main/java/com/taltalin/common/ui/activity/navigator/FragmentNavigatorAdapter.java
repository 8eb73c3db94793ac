package com.taltalin.common.ui.activity.navigator;

import android.support.v4.app.Fragment;

/**
 * Supplies the fragments and tags a navigator uses to switch pages by showing and hiding
 * fragments.
 */
public interface FragmentNavigatorAdapter {
    /**
     * @return 总页数
     */
    int getCount();

    /**
     * 获取tag  用于Fragment的show|hide
     */
    String getTag(int position);

    /**
     * @param position 当前页面
     * @return 对应的Fragment
     */
    Fragment onCreateFragment(int position);

}
