/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.exceptions), not served: the error the SDK
 * throws, e.g. when a message has no attribute of the asked name.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
