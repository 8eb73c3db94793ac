/*
 * Passes both rendering calls straight through to an interactor and returns its Bitmap unchanged,
 * adding no logic of its own.
 */
package com.taltalin.trainee.social.presenter.impl;

import android.graphics.Bitmap;
import android.view.View;

import com.taltalin.trainee.social.interactor.ISocialInteractor;
import com.taltalin.trainee.social.interactor.impl.SocialInteractorImpl;
import com.taltalin.trainee.social.presenter.ISocialPresenter;

public class SocialPresenterImpl implements ISocialPresenter {

    private ISocialInteractor socialInteractor;

    public SocialPresenterImpl() {
        // Each presenter builds its own SocialInteractorImpl here, so there is no way to supply a
        // different interactor.
        socialInteractor = new SocialInteractorImpl();
    }

    @Override
    public Bitmap viewToImage(View view, String weixinId) {
        return socialInteractor.viewToImage(view,weixinId);
    }

    @Override
    public Bitmap viewToImage(View one, View two, String currentWeight, String currentHealthyWeight) {
        return socialInteractor.viewToImage(one,two,currentWeight,currentHealthyWeight);
    }
}
