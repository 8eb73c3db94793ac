package com.taltalin.support.utils;

/**
 * Phone number format.
 */
public class PhoneFormatCheckUtils {

    /**
     * A mainland China mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
