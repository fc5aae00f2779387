/*
 * Stand-in for the Meiqia customer-service SDK (not served), under the scrambled name the code
 * uses: one chat message (real: MQMessage).
 */
package com.meiqia.core.b;

public class g {
    private final String content;

    public g(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
