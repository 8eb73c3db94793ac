/*
 * Empty interactor contract for the home screen; it declares no operations.
 */
package com.taltalin.trainee.main.interactor;

public interface IHomeInteractor {
}
