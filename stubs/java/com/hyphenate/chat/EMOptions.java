/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.chat): the options handed to EMClient.init.
 */
package com.hyphenate.chat;

public class EMOptions {
}
