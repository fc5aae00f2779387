/*
 * Declares an empty class with no fields, methods or behaviour at all.
 */
package com.garlavo.zhuangxiuge.user;

public class Defaults {
}
