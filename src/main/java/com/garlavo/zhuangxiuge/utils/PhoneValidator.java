/*
 * Accepts only strings of exactly 11 digits that start with 1.
 */
package com.garlavo.zhuangxiuge.utils;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * 手机号验证器。
 */

public class PhoneValidator {

    /**
     * 手机号验证
     *
     * @param phoneNum
     */
    public static boolean isValidPhone(@NonNull String phoneNum) {
        // For example, "13800000000" passes, while "+8613800000000" and any 10-digit string fail.
        String telRegex = "^1[\\d]{10}$"; //验证手机号
        return Pattern.matches(telRegex, phoneNum);
    }
}
