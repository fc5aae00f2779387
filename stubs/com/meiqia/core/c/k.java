/*
 * Stand-in for the Meiqia customer-service SDK (not served), under the scrambled name the code
 * uses: answers the unread messages (real: OnGetMessageListCallback).
 */
package com.meiqia.core.c;

import com.meiqia.core.b.g;

import java.util.List;

public interface k {
    void a(List<g> messages);

    void a(int code, String message);
}
