package com.taltalin.uikit.actionbar;

/**
 * Which option view of the action bar was clicked.
 */
public enum ActionBarOptViewTagLevel {
    RIGHT
}
