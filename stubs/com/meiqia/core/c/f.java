/*
 * Stand-in for the Meiqia customer-service SDK (not served), under the scrambled name the code
 * uses: a plain success/failure callback (real: SimpleCallback).
 */
package com.meiqia.core.c;

public interface f {
    void a(int code, String message);

    void a();
}
