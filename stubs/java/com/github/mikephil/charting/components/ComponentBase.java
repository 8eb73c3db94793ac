// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components): the enabled flag and
// text colour are accepted and have no effect.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
