/*
 * Callback interface with one method taking the selected item's int index.
 */
package com.taltalin.trainee.test.view;

public interface LoopListener {
    /**
     * 选中条目回调
     */
    public void onItemSelect(int item);

}
