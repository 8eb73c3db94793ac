package com.taltalin.trainee.health.bean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Which body measures the month charts show (display) and hide (undisplay), by label; the last
 * saved row is the one in use.
 */
public class MeasureDataShowInfo extends DataSupport {
    private List<String> display;
    private List<String> undisplay;

    public List<String> getDisplay() {
        return display;
    }

    public void setDisplay(List<String> display) {
        this.display = display;
    }

    public List<String> getUndisplay() {
        return undisplay;
    }

    public void setUndisplay(List<String> undisplay) {
        this.undisplay = undisplay;
    }
}
