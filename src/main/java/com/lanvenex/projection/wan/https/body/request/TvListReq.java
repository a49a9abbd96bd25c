/*
 * Request body asking for the full TV list; build fills type, phone and tags, clears scene, and
 * returns the JSON text.
 */
package com.lanvenex.projection.wan.https.body.request;

import androidx.annotation.Keep;

import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.wan.websocket.entity.Tag;

import holder.TagHolder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jsonutil.JsonHelper;

import app.dlna.AppUtils;

@Keep
public class TvListReq extends BaseReq {
    public String type;
    public String scene;
    public PhoneInfo phone;
    public List<Tag> tags;

    public String build(PhoneInfo phone) {
        this.type = "all_tv_list";
        this.scene = null;
        this.phone = phone;
        // The tags field is an unmodifiable view of TagHolder's shared list rather than a copy, so
        // it reflects that list as it stands when serialized.
        this.tags = Collections.unmodifiableList(TagHolder.instance.tags);
        // If serialization throws, the error is logged and "{}" is returned instead.
        String jsonData = "{}";
        try {
            jsonData = JsonHelper.getInstance().toJson(this);
        } catch (Exception e) {
            AppUtils.logError("TvListReq", "Exception," + e);
        }
        return jsonData;
    }
}
