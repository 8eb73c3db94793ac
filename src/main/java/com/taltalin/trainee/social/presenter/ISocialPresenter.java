/*
 * Declares rendering views into a Bitmap: one view with an id, or two views with two weight
 * strings.
 */
package com.taltalin.trainee.social.presenter;

import android.graphics.Bitmap;
import android.view.View;

public interface ISocialPresenter {

    Bitmap viewToImage(View view, String weixinId);

    Bitmap viewToImage(View one, View two, String currentWeight, String currentHealthyWeight);
}
