/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.domain), not served: an IM user.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
