package com.melroro.miyan.runtimepermissions;

/**
 * This enum represents the states of an Android app permission.
 */
enum Permissions {
    /**
     * GRANTED represents a state in which an app permission was granted by the user.
     */
    GRANTED,
    /**
     * DENIED represents a state in which an app permission was denied by the user.
     */
    DENIED,
    /**
     * NOT_FOUND represents a state in which an app permission was not found in the manifest.
     */
    NOT_FOUND
}
