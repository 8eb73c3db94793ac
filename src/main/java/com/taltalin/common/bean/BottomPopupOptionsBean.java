/*
 * Carries a bottom-picker choice back to a callback: up to three option strings, a position and an
 * arbitrary payload, each filled by whichever constructor fits. Fields that a constructor does not
 * take stay null, or 0 for pos.
 */
package com.taltalin.common.bean;

public class BottomPopupOptionsBean {

    private String options1;
    private String options2;
    private String options3;
    private int pos;
    private Object entry;

    public BottomPopupOptionsBean(Object entry) {
        this.entry = entry;
    }

    public BottomPopupOptionsBean(int pos, Object entry) {
        this.pos = pos;
        this.entry = entry;
    }

    public BottomPopupOptionsBean(String options1, String options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /**
     * Overload choice matters here: a second argument typed as String selects the two-string
     * constructor and fills options2, while any other reference selects this one and fills entry.
     */
    public BottomPopupOptionsBean(String options1, Object entry) {
        this.options1 = options1;
        this.entry = entry;
    }

    public BottomPopupOptionsBean(String options1, String options2, String options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * Single-column picks use this constructor; for example, text "Female" at wheel index 1 gives
     * options1 "Female" and pos 1.
     */
    public BottomPopupOptionsBean(String options1, int pos) {
        this.options1 = options1;
        this.pos = pos;
    }

    public BottomPopupOptionsBean(String options1) {
        this.options1 = options1;
    }

    public String getOptions1() {
        return options1;
    }

    public void setOptions1(String options1) {
        this.options1 = options1;
    }

    public String getOptions2() {
        return options2;
    }

    public void setOptions2(String options2) {
        this.options2 = options2;
    }

    public String getOptions3() {
        return options3;
    }

    public void setOptions3(String options3) {
        this.options3 = options3;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Object getEntry() {
        return entry;
    }

    public void setEntry(Object entry) {
        this.entry = entry;
    }
}
