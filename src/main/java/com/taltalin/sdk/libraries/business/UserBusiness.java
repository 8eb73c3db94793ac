/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.taltalin.sdk.libraries.business;

public class UserBusiness {
}
