/*
 * Defines a closed family of per-monitor settings objects, each fixing a type code, a flag value,
 * a default threshold, a name, a tag and a class name through constructor defaults. Each object
 * can then refresh itself from a JsonObject through applyJson. Every override first hands the same
 * JsonObject to the inherited applyAllFeature. A minority of subclasses then read extra keys into
 * their own mutable fields; keys read with a fallback keep working when absent, while one-argument
 * reads overwrite field initializers with whatever the parser yields for a missing key. Two
 * subclasses act beyond their own fields: ResourceConfig can change SDKConfig.RES_TYPE, and
 * BreadCrumbConfig writes a derived state string through BaseInfo.e.
 */
package com.tencent.qapmsdk

import android.annotation.SuppressLint
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.meta.BaseInfo
import json.JsonObject

/**
 * Config of monitor include switch, core, threshold
 */
sealed class MonitorConfig(@JvmField val type: Int,
                          @JvmField val flag: Long,
                          var threshold: Int,
                          var name: String = "",
                          var tag: String = "",
                          var className: String = "",
                            var level: Int = 0): BaseFeature() {
    /**
     * Every shown override calls applyAllFeature(json) before reading its own keys, so a subclass
     * that assigns threshold or ratio afterwards replaces whatever the inherited step left there.
     * No subclass passes level to this constructor, so it starts at 0 in all of them.
     */
    abstract fun applyJson(json: JsonObject)

    /**
     * Matches the four known strings exactly and case-sensitively; anything else falls back to the
     * caller's default, so "PAGE_CHANGE" in upper case returns default rather than PAGE_CHANGE.
     */
    fun parseTriggerType(value: String, default: TriggerType): TriggerType {
        return when (value) {
            "at_once" -> {
                TriggerType.AT_ONCE
            }
            "to_backend_change" -> {
                TriggerType.BACK_END_CHANGE
            }
            "to_frontend_change" -> {
                TriggerType.FRONT_ENT_CHANGE
            }
            "page_change" -> {
                TriggerType.PAGE_CHANGE
            }
            else -> {
                default
            }
        }
    }

    /**
     * Dial config
     */
    class DialConfig(
            type: Int = 70,
            flag: Long = 0x10000000000L,
            threshold: Int = 100,
            name: String = "MobileDial",
            tag: String = "PERF_DIAL",
            className: String = "com.tencent.qapmsdk.network.dial.DialMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Each initializer equals the fallback used in applyJson (600000 is 10 * 60 * 1000), so a
         * missing key gives the same value whether or not applyJson has run.
         */
        var pollingInterval: Int = 600000
        var maxDialCount: Int = 100
        var dailyMaxCount: Int = 1000
        var uploadQueueCount: Int = 20
        var uploadInterval: Int = 60 * 1000

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            pollingInterval = json.optInt("polling_interval", 10 * 60 * 1000)
            maxDialCount = json.optInt("max_dial_cnt", 100)
            dailyMaxCount = json.optInt("daily_max_cnt", 1000)
            uploadQueueCount = json.optInt("upload_queue_cnt", 20)
            uploadInterval = json.optInt("upload_interval", 60 * 1000)
        }
    }

    /**
     * Mtr config
     */
    class MtrConfig(
        type: Int = 71,
        flag: Long = 0x10000000000L,
        threshold: Int = 100,
        name: String = "MobileDial",
        tag: String = "PERF_MTR",
        className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Shares DialConfig's flag value and name but has type 71 and no class name; only the
         * inherited settings are loaded.
         */
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }

    }

    /**
     * RN Exception config
     */
    class RnExceptionConfig(
        type: Int = 810,
        flag: Long = 0x20000000000L,
        threshold: Int = 100,
        name: String = "RN Exception",
        tag: String = "PERF_RN_ERROR",
        className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * The RN, Flutter and Cocos exception configs differ only in their constructor defaults;
         * their flags are three distinct single bits, and none reads keys of its own.
         */
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Flutter Exception config
     */
    class FlutterExceptionConfig(
        type: Int = 831,
        flag: Long = 0x40000000000L,
        threshold: Int = 100,
        name: String = "Flutter Exception",
        tag: String = "PERF_DART_ERROR",
        className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Cocos Exception config
     */
    class CocosExceptionConfig(
        type: Int = 851,
        flag: Long = 0x80000000000L,
        threshold: Int = 100,
        name: String = "Cocos Exception",
        tag: String = "PERF_COCOS_ERROR",
        className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Drop frame config
     */
    class DropFrameConfig(
            type: Int = 101,
            flag: Long = 8,
            threshold: Int = 100,
            name: String = "DropFrame",
            tag: String = "",
            className: String = "com.tencent.qapmsdk.dropframe.DropFrameMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Looper config
     */
    class LooperConfig(
            type: Int = 102,
            flag: Long = 4,
            threshold: Int = 200,
            name: String = "Looper",
            tag: String = "PERF_LAG",
            className: String = "com.tencent.qapmsdk.looper.LooperMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        var openOverQ = false
        var triggerType : TriggerType = TriggerType.AT_ONCE
        var openNativeStack = true

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            // The fallbacks for open_over_q and open_native_stack match the field initializers, so
            // these two keep their defaults when the keys are missing.
            openOverQ = json.optBoolean("open_over_q", false)
            openNativeStack = json.optBoolean("open_native_stack", true)
            // Read with no fallback, so a missing lag_threshold does not keep the constructor
            // default of 200; threshold takes whatever the one-argument optInt returns.
            threshold = json.optInt("lag_threshold")
            // ratio is inherited rather than declared here; this assignment replaces what
            // applyAllFeature left in it, using 0.30 when the key is absent.
            ratio = json.optDouble("lag_ration", 0.30)
            triggerType = parseTriggerType(json.optString("at_once"), TriggerType.AT_ONCE)
        }
    }

    /**
     * Native looper config
     */
    class NativeLooperConfig(
            type: Int = 103,
            flag: Long = 0x100000,
            threshold: Int = 100,
            name: String = "Native Looper",
            tag: String = "PERF_CUSTOM_ISSUE",
            className: String = "com.tencent.qapmsdk.looper.NativeLooperMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Carries flag 0x0 and no class name, like DeadLockConfig below, and loads only the inherited
     * settings.
     */
    class WatchDogConfig(
        type: Int = 148,
        flag: Long = 0x0,
        threshold: Int = 100,
        name: String = "WatchDog Looper",
        tag: String = "PERF_CUSTOM_ISSUE",
        className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    class DeadLockConfig(
        type: Int = 150,
        flag: Long = 0x0,
        threshold: Int = 100,
        name: String = "DeadLock Looper",
        tag: String = "PERF_CUSTOM_ISSUE",
        className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Database config
     */
    class DbConfig(type: Int = 105,
                   flag: Long = 2,
                   threshold: Int = 100,
                   name: String = "DB",
                   tag: String = "",
                   className: String = "com.tencent.qapmsdk.db.SQLiteLintCore")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * IO config
     */
    class IoConfig(type: Int = 106,
                   flag: Long = 1,
                   threshold: Int = 100,
                   name: String = "IO",
                   tag: String = "",
                   className: String = "com.tencent.qapmsdk.io.IoCanaryCore")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Memory leak monitor config
     */
    class MemoryLeakConfig(type: Int = 107,
                           flag: Long = 0x40,
                           threshold: Int = 100,
                           name: String = "MemoryLeak",
                           tag: String = "PERF_MEM_LEAK",
                           className: String = "com.tencent.qapmsdk.memory.MemoryLeakMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * These initializers hold only until applyJson runs. The reads there pass no fallback, so
         * absent keys do not restore 5000, 100 or true.
         */
        var checkInterval = 5000
        var maxCheckCount = 100
        var crop = true

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            checkInterval = json.optInt("check_interval")
            maxCheckCount = json.optInt("max_check_count")
            crop = json.optBoolean("is_crop")
        }
    }

    /**
     * Memory overful config
     */
    class MemoryCeilingHprofConfig(type: Int = 108,
                                   flag: Long = 0x80,
                                   threshold: Int = 85,
                                   name: String = "MemoryCellingHprof",
                                   tag: String = "PERF_MEM_CEILING",
                                   className: String = "com.tencent.qapmsdk.memory.MemoryMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Like MemoryLeakConfig, these defaults are overwritten by one-argument reads, and
         * threshold is replaced as well.
         */
        var checkInterval = 5000
        var crop = true

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            checkInterval = json.optInt("check_interval")
            // The JSON value is a fraction and threshold stores a whole percent. For 0.85, 0.85f *
            // 100 is about 85.000002, which toInt turns into 85. For 0.855 the product is about
            // 85.5, and toInt also gives 85, because it drops the fraction instead of rounding.
            threshold = (json.optDouble("check_threshold").toFloat() * 100).toInt()
            crop = json.optBoolean("is_crop")
        }
    }

    /**
     * Memory overful config
     */
    class MemoryCeilingValueConfig(type: Int = 109,
                                   flag: Long = 0x8000000,
                                   threshold: Int = 85,
                                   name: String = "MemoryCellingValue",
                                   tag: String = "",
                                   className: String = "com.tencent.qapmsdk.memory.MemoryMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Shares its class name with MemoryCeilingHprofConfig but has its own type and flag, and
         * reads no keys beyond the inherited ones.
         */
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Battery config
     */
    class BatteryConfig(type: Int = 124,
                        flag: Long = 0x10000,
                        threshold: Int = 100,
                        name: String = "Battery",
                        tag: String = "",
                        className: String = "com.tencent.qapmsdk.qqbattery.QQBatteryMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Device config
     */
    class DeviceConfig(type: Int = 131,
                       flag: Long = 0,
                       threshold: Int = 100,
                       name: String = "Device",
                       tag: String = "",
                       className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Has flag 0 and an empty class name, as do ErrorConfig and PageMetricConfig; only the
         * inherited settings are loaded.
         */
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    class ResourceConfig(type: Int = 138,
                         flag: Long = 0x200,
                         threshold: Int = 2500,
                         name: String = "Resource",
                         tag: String = "",
                         className: String = "com.tencent.qapmsdk.resource.ResourceMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Set only from is_global in applyJson; a true value also pushes a global resource mode
         * into SDKConfig.
         */
        var global: Boolean = false

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            global = json.optBoolean("is_global")
            // Only true writes SDKConfig.RES_TYPE. False leaves the existing value alone, so a
            // later JSON with is_global off does not undo an earlier OPEN_AUTO.
            if (global) {
                SDKConfig.RES_TYPE = ResourceMode.OPEN_AUTO.getCode()
            }
        }

        /**
         * The codes are bit values. OPEN_AUTO's 0x7 contains the 0x1 of OPEN_RESOURCE and the 0x2
         * of OPEN_TAG plus 0x4, while OUTSIDE_TAG's 0x8 lies outside it, so combining OPEN_AUTO
         * with OUTSIDE_TAG gives 0xF.
         */
        enum class ResourceMode constructor(private val code: Int){
            OPEN_RESOURCE(0x1),
            OPEN_TAG(0x2),
            OPEN_AUTO(0x7),
            OUTSIDE_TAG(0x8);

            fun getCode() : Int{
                return code
            }
        }
    }

    /**
     * Java crash config
     */
    class JavaCrashConfig(type: Int = 144,
                          flag: Long = 0x400,
                          threshold: Int = 100,
                          name: String = "Java Crash",
                          tag: String = "PERF_CRASH",
                          className: String = "com.tencent.qapmsdk.crash.CrashMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * oomDump, dumpMaps and dumpFds start true, but applyJson falls back to false for them.
         * After any applyJson call, an absent key therefore turns them off, while the other flags
         * fall back to their initial values.
         */
        var oomDump: Boolean = true
        var dumpTombstone: Boolean = true
        var dumpMaps: Boolean = true
        var dumpFds: Boolean = true
        //crash增加networkType字段
        var dumpNetwork: Boolean = true
        var dumpAllNativeStack: Boolean = true
        var dumpAllNativeStackMax: Int = 30
        /**
         * Filled only by applyJson and never cleared there, so each call appends its parsed
         * entries after those from earlier calls.
         */
        var dumpWhiteList: ArrayList<String> = arrayListOf()

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            oomDump = json.optBoolean("is_oom_dump", false)
            dumpTombstone = json.optBoolean("is_dump_tombstone", true)
            dumpMaps = json.optBoolean("is_dump_maps", false)
            dumpFds = json.optBoolean("is_dump_fds", false)
            //crash增加networkType字段
            dumpNetwork = json.optBoolean("is_dump_network", true)
            dumpAllNativeStack = json.optBoolean("is_dump_all_native_stack", true)
            dumpAllNativeStackMax = json.optInt("dump_all_native_stack_max", 30)
            val whiteList = json.optString("dump_all_native_stack_white_list", "")
            // An empty value adds nothing. The \$ in the literal is a plain dollar sign, so the
            // delimiter is the five characters &&$&&. Splitting keeps empty pieces: "a&&$&&b" adds
            // a and b, and "a&&$&&" adds a and an empty entry. Text without the delimiter becomes
            // a single entry.
            if (whiteList.isNotEmpty()){
                if (whiteList.contains("&&\$&&")){
                    val split = whiteList.split("&&\$&&")
                    for (white in split) {
                        dumpWhiteList.add(white)
                    }
                }else{
                    dumpWhiteList.add(whiteList)
                }
            }
        }
    }

    /**
     * Native crash config
     */
    class NativeCrashConfig(type: Int = 146,
                            flag: Long = 0x400,
                            threshold: Int = 100,
                            name: String = "Native Crash",
                            tag: String = "PERF_CRASH",
                            className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Shares JavaCrashConfig's flag value and tag, has no class name and loads only the
         * inherited settings.
         */
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Anr config
     */
    class AnrConfig(type: Int = 140,
                    flag: Long = 0x800,
                    threshold: Int = 100,
                    name: String = "Anr",
                    tag: String = "PERF_ANR",
                    className: String = "com.tencent.qapmsdk.crash.AnrMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * WebView config
     */
    class WebViewConfig(type: Int = 141,
                        flag: Long = 0x400000000,
                        threshold: Int = 2000,
                        name: String = "WebView",
                        tag: String = "",
                        className: String = "com.tencent.qapmsdk.webview.WebViewMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * WebView network config
     */
    class WebViewNetworkConfig(type: Int = 154,
                        flag: Long = 0x100000000,
                        threshold: Int = 2000,
                        name: String = "WebView_NetWork",
                        tag: String = "",
                        className: String = "com.tencent.qapmsdk.webview.WebViewNetworkMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Type 0, like WebViewSampleConfig and BreadCrumbConfig, with a flag value but no class name;
     * nothing beyond the inherited settings is read.
     */
    class WebViewBreadConfig(type: Int = 0,
                                 flag: Long = 0x2000000000,
                                 threshold: Int = 2000,
                                 name: String = "WebView_Bread",
                                 tag: String = "",
                                 className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    class WebViewSampleConfig(type: Int = 0,
                             flag: Long = 0x1000000000,
                             threshold: Int = 2000,
                             name: String = "WebView_Sample",
                             tag: String = "",
                             className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Http config
     */
    class HttpConfig(type: Int = 142,
                     flag: Long = 0x2000,
                     threshold: Int = 100,
                     name: String = "Http",
                     tag: String = "PERF_NET_REQUEST",
                     className: String = "com.tencent.qapmsdk.socket.TrafficMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * okhttpEnable, httpClientEnable and uploadCellularNetwork are read without a fallback, so
         * their initializers do not survive a missing key. Every other field here falls back to
         * its own initializer, except defaultTimeout.
         */
        var okhttpEnable: Boolean = false
        var httpClientEnable = false
        var uploadCellularNetwork: Boolean = true
        var needSocket: Boolean = false
        var needErrorStack: Boolean = true
        var needOkhttpEvents: Boolean = true
        var needDetection: Boolean = true
        var httpQueueLimit: Int = 40
        var socketQueueLimit: Int = 40
        // 自定义黑名单
        var customBlackHeaders = arrayListOf<String>()

        // urlconnection openSwitch DefaultFalse
        var urlConnectionEnable = false
        //, custom openSwitch DefaultTrue
        var customNetworkEnable = true
        //urlconnection ssl openSwitch DefaultTrue
        var urlConnectionSslEnable = true
        // grpc openSwitch DefaultTrue
        var grpcEnable = true
        // SSE流式传输惩罚检测
        var sseEnable = true;
        var sseStallThreshold = 60 * 1000;
        // tcp dial
        var defaultDialEnable = true;
        var tcpFailCntThreshold = 3;
        var failCntThreshold = 3;
        var requestIntervalThreshold = 5 * 1000;
        var avgTcpCostThreshold = 2000;
        var tcpTimeoutThreshold = 2000;
        var reqTimeoutThreshold = 2000;
        var respTimeoutThreshold = 2000;

        var defaultTcpRunCount = 3;
        /**
         * Starts at 5, but applyJson falls back to 3 when default_timeout is absent, so the value
         * changes on the first applyJson call even without that key.
         */
        var defaultTimeout = 5;
        var defaultMtrTimeout = 3;
        var defaultMtrHop = 30;
        var defaultMtrPingCount = 3;
        var defaultPackageSize = 512;

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            okhttpEnable = json.optBoolean("is_okhttp_enable")
            httpClientEnable = json.optBoolean("is_httpclient_enable")
            urlConnectionEnable = json.optBoolean("is_urlconnection_enable", false)
            urlConnectionSslEnable = json.optBoolean("is_urlconnection_enable_ssl", true)
            customNetworkEnable = json.optBoolean("is_custom_network_enable", true)
            grpcEnable = json.optBoolean("is_grpc_enable", true)
            uploadCellularNetwork = json.optBoolean("is_upload_cellular_network")
            needSocket = json.optBoolean("is_need_socket", false)
            needErrorStack = json.optBoolean("is_need_error_stack", true)
            needOkhttpEvents = json.optBoolean("is_need_okhttp_events", true)
            needDetection = json.optBoolean("is_need_detection", true)
            httpQueueLimit = json.optInt("http_queue_limit", 40)
            socketQueueLimit = json.optInt("socket_queue_limit", 40)
            sseEnable = json.optBoolean("is_enable_sse", true)
            sseStallThreshold = json.optInt("sse_stall_threshold", 60 * 1000)

            defaultDialEnable = json.optBoolean("is_default_dial_enable", true);
            tcpFailCntThreshold = json.optInt("tcp_fail_cnt_threshold", 3);
            failCntThreshold = json.optInt("fail_cnt_threshold", 3);
            requestIntervalThreshold = json.optInt("request_interval_threshold", 5 * 1000);
            avgTcpCostThreshold = json.optInt("avg_tcp_cost_threshold", 2000);
            tcpTimeoutThreshold = json.optInt("tcp_timeout_threshold", 2000);
            reqTimeoutThreshold = json.optInt("req_timeout_threshold", 2000);
            respTimeoutThreshold = json.optInt("resp_timeout_threshold", 2000);

            defaultTcpRunCount = json.optInt("default_tcp_run_cnt", 3);
            defaultTimeout = json.optInt("default_timeout", 3);
            defaultMtrTimeout = json.optInt("default_mtr_timeout", 3);
            defaultMtrHop = json.optInt("default_mtr_hop", 30);
            defaultMtrPingCount = json.optInt("default_mtr_ping_cnt", 3);
            defaultPackageSize = json.optInt("default_package_size", 512);

            //解析自定义黑名单
            val blackListHeaderJson = json.optJSONArray("custom_black_header")
            // A missing array leaves the list unchanged. Each element is read with optString and
            // lowercased before being added, so "X-Token" is stored as "x-token" and lookups must
            // use lowercased names. Entries from earlier calls stay, so repeated calls can add
            // duplicates.
            blackListHeaderJson?.let {
                for (i in 0 until it.length()){
                    it.optString(i).lowercase().run {
                        customBlackHeaders.add(this)
                    }
                }
            }
        }
    }

    /**
     * JsError config
     */
    class JsErrorConfig(type: Int = 143,
                        flag: Long = 0x800000000,
                        threshold: Int = 100,
                        name: String = "JsError",
                        tag: String = "",
                        className: String = "com.tencent.qapmsdk.jserror.JsError")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * BreadCrumb config
     */
    class BreadCrumbConfig(type: Int = 0,
                        flag: Long = 0x8000,
                        threshold: Int = 0,
                        name: String = "BreadCrumb",
                        tag: String = "",
                        className: String = "com.tencent.qapmsdk.athena.BreadCrumb")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * All three start false and are assigned only in applyJson, when open_original_event is
         * false and a problem_mode object is present. Otherwise they keep the values from earlier
         * calls.
         */
        var problemHit: Boolean = false
        var crashHit: Boolean = false
        var lagHit: Boolean = false

        /**
         * 品牌包总开关
         */
        var enabled: Boolean = true

        /**
         * 自定义事件
         */
        var customEvent: Boolean = true

        /**
         * 原始点事件
         */
        var originalEvent: Boolean = true

        /**
         * origin text
         */
        var originText: Boolean = true

        fun isCustomEvent() : Boolean {
            return customEvent
        }

        fun isOriginalEvent() : Boolean {
            return originalEvent
        }

        fun isOriginText() : Boolean {
            return originText
        }

        fun isCrashHit() : Boolean {
            return crashHit
        }

        /**
         * Checks in order. An inherited ratio of exactly 0.0 gives "close" whatever the flags say.
         * Otherwise originalEvent or crashHit gives "hit", and anything else gives "unHit". For
         * example, ratio 0.5 with originalEvent false and crashHit true returns "hit".
         */
        fun getCrashUserEventState() : String {
            if (ratio == 0.0) {
                return "close"
            } else if (originalEvent || crashHit) {
                return "hit"
            }
            return "unHit"
        }

        fun isLagHit() : Boolean {
            return lagHit
        }

        /**
         * isHit and isHitProblem both return problemHit.
         */
        fun isHit() : Boolean {
            return problemHit
        }

        fun isHitProblem () : Boolean {
            return problemHit
        }

        @SuppressLint("CommitPrefEdits")
        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)

            customEvent = json.optBoolean("open_custom_event", true)
            originalEvent = json.optBoolean("open_original_event", true)
            originText = json.optBoolean("open_origin_text", true)

            // Problem sampling runs only when original events are off. If problem_mode is missing,
            // the early return also skips the write at the end, so the stored state string is not
            // refreshed by this call.
            if (!originalEvent) {
                val problemMode = json.optJSONObject("problem_mode") ?: return
                problemHit = problemMode.optBoolean("hit", false)

                // Each draw compares Math.random(), which lies in [0, 1), against the configured
                // rate. A rate of 1.0 or more always hits, 0.25 hits about one call in four, and
                // 0.0 hits only on an exact zero draw. crash and lag are drawn separately, so
                // every applyJson call can flip either flag.
                val crash = problemMode.optDouble("crash", 0.0)
                crashHit = Math.random() <= crash

                val lag = problemMode.optDouble("lag", 0.0)
                lagHit = Math.random() <= lag
            }

            // Placed after the flags are settled so the stored string reflects them. With a null
            // BaseInfo.e nothing is written; otherwise the result of getCrashUserEventState goes
            // under key get_crash_user_event_state through edit and apply.
            BaseInfo.e?.let {
                val edit = it.edit()
                edit.putString("get_crash_user_event_state", getCrashUserEventState())
                edit.apply()
            }
        }
    }

    /**
     * Error config
     */
    class ErrorConfig(type: Int = 113,
                      flag: Long = 0,
                      threshold: Int = 100,
                      name: String = "Error",
                      tag: String = "",
                      className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * BigBitmap config
     */
    class BigBitmapConfig(type: Int = 152,
                          flag: Long = 0x20000,
                          threshold: Int = 150,
                          name: String = "BigBitmap",
                          tag: String = "",
                          className: String = "com.tencent.qapmsdk.bigbitmap.BitmapMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * LaunchMetric config
     */
    class LaunchMetricConfig(type: Int = 114,
                             flag: Long = 0x2000000,
                             threshold: Int = 2500,
                             name: String = "LaunchMetric",
                             tag: String = "",
                             className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * Launch config
     */
    class LaunchConfig(type: Int = 166,
                       flag: Long = 0x400000,
                       threshold: Int = 2500,
                       name: String = "LaunchMonitor",
                       tag: String = "PERF_LAUNCH",
                       className: String = "com.tencent.qapmsdk.launch.LaunchMonitor")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        /**
         * Private and exposed only through the getters below. Each starts at 2500, but applyJson
         * reads all three without a fallback, so missing keys replace 2500 with whatever the
         * one-argument optInt returns. The inherited threshold is separate and is not assigned
         * here.
         */
        private var coldLaunchThreshold = 2500
        private var warmLaunchThreshold = 2500
        private var firstLaunchThreshold = 2500

        fun getColdLaunchThreshold(): Int {
            return coldLaunchThreshold
        }

        fun getWarmLaunchThreshold(): Int {
            return warmLaunchThreshold
        }

        fun getFirstLaunchThreshold(): Int {
            return firstLaunchThreshold
        }

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
            coldLaunchThreshold = json.optInt("cold_launch_threshold")
            warmLaunchThreshold = json.optInt("warm_launch_threshold")
            firstLaunchThreshold = json.optInt("first_launch_threshold")
        }
    }

    /**
     * PageMetric config
     */
    class PageMetricConfig(type: Int = 177,
                       flag: Long = 0,
                       threshold: Int = 2500,
                       name: String = "PageMetric",
                       tag: String = "",
                       className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }

    /**
     * PageMonitor config
     */
    class PageMonitorConfig(type: Int = 188,
                           flag: Long = 0x800000,
                           threshold: Int = 2500,
                           name: String = "PageMonitor",
                           tag: String = "",
                           className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }
    /**
     * Every identifying value is zero or empty apart from the name "test", and only the inherited
     * settings are loaded.
     */
    class TestConfig(type: Int = 0,
                      flag: Long = 0x0,
                      threshold: Int = 0,
                      name: String = "test",
                      tag: String = "",
                      className: String = "")
        : MonitorConfig(type, flag, threshold, name, tag, className) {

        override fun applyJson(json: JsonObject) {
            super.applyAllFeature(json)
        }
    }
}
