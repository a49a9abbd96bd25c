package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

/**
 * Extra details of a played video that a DLNA renderer shows: who made it and when.
 */
@Keep
public class PlayExtraInfo {
    public String creator;
    public String date;
}
