/*
 * Contract for supplying photo entries, as MyPhotoInfo items, to a caller.
 */
package com.taltalin.trainee.own.presenter;

import com.taltalin.trainee.own.bean.MyPhotoInfo;

import java.util.List;

public interface IOwnPhotoPresenter {
		List<MyPhotoInfo> getMyPhotoData();
}
