/*
 * Empty implementation of the home interactor, with no state or behaviour.
 */
package com.taltalin.trainee.main.interactor.impl;

import com.taltalin.trainee.main.interactor.IHomeInteractor;

public class HomeInteractorImpl implements IHomeInteractor {

}
