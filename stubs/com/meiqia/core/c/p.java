/*
 * Stand-in for the Meiqia customer-service SDK (not served), under the scrambled name the code
 * uses: the callback of registering the device token (real: OnRegisterDeviceTokenCallback).
 */
package com.meiqia.core.c;

public interface p {
    void a();

    void a(int code, String message);
}
