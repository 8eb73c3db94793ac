/*
 * Pairs an instrument's id with its display name as one LitePal row. LitePal maps each field to a
 * column, and the DataSupport base provides save and query. Both values are kept as strings.
 */
package com.taltalin.trainee.local.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted instrument (res/raw/instrument_json).
 */
public class DrillInstrumentBean extends DataSupport {
    private String instrument_id;
    private String instrument_name;

    public String getInstrument_id() {
        return instrument_id;
    }

    public void setInstrument_id(String instrument_id) {
        this.instrument_id = instrument_id;
    }

    public String getInstrument_name() {
        return instrument_name;
    }

    public void setInstrument_name(String instrument_name) {
        this.instrument_name = instrument_name;
    }
}
