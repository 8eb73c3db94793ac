/*
 * Mirrors the nested shape of one body part's raw JSON file so fastjson can parse the whole file
 * in one pass. The top level holds the part id and a list of instrument groups. Each group holds
 * its actions, and each action has an id, a name, a body-part label and gist lines. Nothing here
 * is persisted, and any list missing from the file stays null.
 */
package com.taltalin.trainee.local.bean;

import java.util.List;

/**
 * The actions of one body part as a res/raw part file holds them: per instrument, its actions.
 */
public class DrillRawParseBean {
    private String part_id;
    /**
     * One entry per instrument group, in the order of the JSON array; callers that build lists
     * from it keep that order.
     */
    private List<AllListBean> all_list;

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public List<AllListBean> getAll_list() {
        return all_list;
    }

    public void setAll_list(List<AllListBean> all_list) {
        this.all_list = all_list;
    }

    /**
     * Static, so fastjson can create it without an outer DrillRawParseBean instance.
     */
    public static class AllListBean {
        private String instrument_id;
        private List<ActionListBean> action_list;

        public String getInstrument_id() {
            return instrument_id;
        }

        public void setInstrument_id(String instrument_id) {
            this.instrument_id = instrument_id;
        }

        public List<ActionListBean> getAction_list() {
            return action_list;
        }

        public void setAction_list(List<ActionListBean> action_list) {
            this.action_list = action_list;
        }

        /**
         * Also static, for the same reason: the parser builds each action on its own.
         */
        public static class ActionListBean {
            private String action_id;
            private String action_name;
            /**
             * A text label held on each action, separate from the file-level part_id.
             */
            private String body_part;
            /**
             * Ordered text lines for the action; the JSON order is kept.
             */
            private List<String> gist;

            public String getAction_id() {
                return action_id;
            }

            public void setAction_id(String action_id) {
                this.action_id = action_id;
            }

            public String getAction_name() {
                return action_name;
            }

            public void setAction_name(String action_name) {
                this.action_name = action_name;
            }

            public String getBody_part() {
                return body_part;
            }

            public void setBody_part(String body_part) {
                this.body_part = body_part;
            }

            public List<String> getGist() {
                return gist;
            }

            public void setGist(List<String> gist) {
                this.gist = gist;
            }
        }
    }
}
