/*
 * Names three kinds of video: long, short and feed.
 */
package com.drabetro.zett.player.widget;

public enum VideoType {
    Long_Video,
    Short_Video,
    Feed_Video,

}
