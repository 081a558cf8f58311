/*
 * Stand-in for the video SDK's DLConstants (com.sina.sinavideo, not in the tree): the constants of the
 * plugin loader.
 */
package com.sina.sinavideo.sdk.utils;

public class DLConstants {
    public static final String CPU_ARMEABI = "armeabi";
}
