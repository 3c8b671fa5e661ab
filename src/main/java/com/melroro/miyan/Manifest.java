/*
 * Groups permission name strings as constants in the nested permission class; three carry the app
 * package prefix and one is an Android system permission.
 */
package com.melroro.miyan;

public final class Manifest {
  
  public static final class permission {
    
    public static final java.lang.String C2D_MESSAGE="com.melroro.miyan.permission.C2D_MESSAGE";

    public static final java.lang.String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";

    public static final java.lang.String JPUSH_MESSAGE="com.melroro.miyan.permission.JPUSH_MESSAGE";

    public static final java.lang.String MIPUSH_RECEIVE="com.melroro.miyan.permission.MIPUSH_RECEIVE";
  }
}
