/*
 * Declares a single data initialisation entry point, implemented by DataInitInteractorImpl.
 */
package com.taltalin.trainee.own.interactor;

public interface IDataInitInteractor {
    void initActionData();
}
