package com.taltalin.common.backcall;

import java.util.List;

/**
 * Called with the stored names of the uploaded feedback pictures.
 */
public interface FeedbackBackCall {
    void updodingListener(List<String> upList);
}
