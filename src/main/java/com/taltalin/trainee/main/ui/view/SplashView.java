/*
 * Declares three navigation callbacks, one for each screen an implementer can move to next.
 */
package com.taltalin.trainee.main.ui.view;

public interface SplashView {
    void gotoHomeAct();
    void gotoLoadingAct();
    void gotoGuideAct();
}
