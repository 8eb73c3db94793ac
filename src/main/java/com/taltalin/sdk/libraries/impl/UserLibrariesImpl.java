package com.taltalin.sdk.libraries.impl;

import com.taltalin.sdk.libraries.IUserLibraries;

/**
 * 描述:用户类实现
 */
public class UserLibrariesImpl implements IUserLibraries {
}
