/*
 * Pairs a body part's id with its display name as one LitePal row. LitePal maps each field to a
 * column, and the DataSupport base provides save and query.
 */
package com.taltalin.trainee.local.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted body part (res/raw/part_json).
 */
public class DrillPartBean extends DataSupport {
    private String part_id;
    private String part_name;

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }
}
