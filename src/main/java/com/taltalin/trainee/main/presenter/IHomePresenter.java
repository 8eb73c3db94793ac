/*
 * Empty presenter contract for the home screen, declaring no methods.
 */
package com.taltalin.trainee.main.presenter;

public interface IHomePresenter {

}
