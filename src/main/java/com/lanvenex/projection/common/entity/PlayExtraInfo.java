package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * Extra details of a played video that a DLNA renderer shows: who made it and when.
 */
@Keep
public class PlayExtraInfo {
    public String creator;
    public String date;
    /** Extra SetAVTransportURI arguments, by name. */
    public HashMap<String, String> diversionData;
    /** Extra DIDL-Lite nodes, by name. */
    public HashMap<String, String> itemNodeList;

    /**
     * Only the node map has a getter; the other fields are read directly.
     */
    public HashMap<String, String> getItemNodeList() {
        return itemNodeList;
    }
}
