package com.wondertek.cj_yun;

/**
 * Build switches of the app's channel (flavour) that the cloud generation's screens read.
 */
public class ChannelFlags {
    /** Whether taps on the start slides are ignored. */
    public static boolean slideClickDisabled = false;
}
