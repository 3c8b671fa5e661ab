/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.chat), not served: the body of a message.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
