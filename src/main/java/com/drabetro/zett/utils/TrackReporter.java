/*
 * Sends view and share tracking events to the server. Each report checks its resource type against
 * a fixed set, builds a JSON body of resId and resType, and enqueues an asynchronous Retrofit
 * call. The result is only logged, through TrackCallback. Any failed check drops the event
 * silently, with no log.
 */
package com.drabetro.zett.utils;

import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.TrackService;

import java.util.Set;

import com.drabetro.zett.ktx.TTKTXKt;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import okhttp3.RequestBody;

/**
 * BI埋点上报工具类。
 */
public abstract class TrackReporter {

    /**
     * Created once, when the class is first loaded, and shared by both report methods.
     */
    public static final TrackService trackService = ServiceCreator.getInstance().create(TrackService.class);

    /** 允许上报的资源类型 */
    public static final Set<String> VALID_RES_TYPES = SetsKt.setOf(
            "ARTICLE","VIDEO","STREAM","SUBJECT","AUDIO","COLLECTION",
            "BROADCAST","H5","QA","QUIZ","COMMENT"
    );

    /** 上报查看行为 */
    public static void reportView(int resId, String resType) {
        // The match is exact and case-sensitive: "video" or any type not listed is dropped.
        if (!VALID_RES_TYPES.contains(resType)) {
            return;
        }
        RequestBody body = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(MapsKt.mapOf(
                new Pair<String, Object>("resId", Integer.valueOf(resId)),
                new Pair<String, Object>("resType", resType))));
        // If the map can't be turned into a request body, nothing is sent.
        if (body == null) {
            return;
        }
        trackService.reportView(body).enqueue(new TrackCallback("view"));
    }

    /** 上报分享行为 */
    public static void reportShare(String resId, String resType) {
        // A null type is rejected here, before the set lookup.
        if (resType == null) {
            return;
        }
        if (!VALID_RES_TYPES.contains(resType) || resId == null) {
            return;
        }
        // The id must parse as an int: "123" sends 123, while "abc" or "99999999999", which
        // overflows an int, drops the report.
        Integer id = StringsKt.toIntOrNull(resId);
        if (id == null) {
            return;
        }
        RequestBody body = TTKTXKt.toRequestBodyJSON(GsonUtils.toJsonFromMap(MapsKt.mapOf(
                new Pair<String, Object>("resId", id),
                new Pair<String, Object>("resType", resType))));
        if (body == null) {
            return;
        }
        trackService.reportShare(body).enqueue(new TrackCallback("share"));
    }

}
