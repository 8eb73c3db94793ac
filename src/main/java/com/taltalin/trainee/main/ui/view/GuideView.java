/*
 * Declares an empty view interface that requires no methods of its implementers.
 */
package com.taltalin.trainee.main.ui.view;

public interface GuideView {
}
