/*
 * Checks that a string is exactly 11 digits and starts with 1.
 */
package com.garlavo.zhuangxiuge.utils;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

public class VerifyUtils {
    public static boolean isValidMobileNo(@NonNull String MobileNo){
        // Pattern.matches requires the whole string to match, so 10000000000 passes, while 12
        // digits or a leading + fails.
        String regPattern = "^1[\\d]{10}$";
        return Pattern.matches(regPattern, MobileNo);
    }
}
