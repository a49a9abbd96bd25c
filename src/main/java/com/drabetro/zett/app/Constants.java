package com.drabetro.zett.app;

/**
 * Values the older app shares between its screens: the unread message count shown on the me tab and
 * the privacy switch ("1" lets a page go on past a failed certificate check after asking).
 */
public class Constants {
    /**
     * This is a plain static that any screen reads and writes, with no locking.
     */
    public static int MESSAGE_COUNT = 0;
    /**
     * It is a string, so compare it with "1" and not as a number.
     */
    public static String PRIVACY_SWITCH = "0";
}
