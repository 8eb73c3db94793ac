/*
 * Home presenter that keeps the context and view it is built with and creates an HTTP interactor
 * and a home interactor for itself. It defines nothing beyond its constructor.
 */
package com.taltalin.trainee.main.presenter.impl;

import android.content.Context;

import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.trainee.main.interactor.IHomeInteractor;
import com.taltalin.trainee.main.interactor.impl.HomeInteractorImpl;
import com.taltalin.trainee.main.presenter.IHomePresenter;
import com.taltalin.trainee.main.ui.view.HomeView;

public class IHomePresenterImpl implements IHomePresenter {


    /**
     * The context and view are public fields, so other classes can read or replace them directly.
     */
    public Context mContext;
    public HomeView view;
    private IHttpInteractor httpInteractor;
    private IHomeInteractor homeInteractor;

    public IHomePresenterImpl(Context context, HomeView view) {
        mContext = context;
        this.view = view;
        httpInteractor = new HttpInteractorImpl();
        homeInteractor = new HomeInteractorImpl();
    }

}
