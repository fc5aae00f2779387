/*
 * Stand-in for the Meiqia customer-service SDK (com.meiqia:meiqiasdk 3.4.x, not served), under the
 * scrambled name the code uses: the SDK init callback (real: OnInitCallback).
 */
package com.meiqia.core.c;

public interface m {
    void a(String clientId);

    void a(int code, String message);
}
