/*
 * Declares an interface with no methods, so implementers owe nothing.
 */
package com.taltalin.sdk.libraries;

public interface IUserLibraries {
}
