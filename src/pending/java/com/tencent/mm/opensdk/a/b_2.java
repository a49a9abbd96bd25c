/*
 * Collects report events and posts them as a URL-encoded JSON array over HTTPS. Events marked
 * instant are copied and handed at once to a two-thread pool; the others are kept in buffer E,
 * capped at 200, until flush schedules a task on the same pool. The static a(b_2) drains the
 * buffer, while c(List) sends a list directly, and both go through the private a(List) chain of
 * JSON building, form encoding and POST. Every step logs and returns null or false on failure, so
 * no error reaches the caller.
 */
package com.tencent.mm.opensdk.a;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonArray;
import json.JsonObject;

/**
 * 支付端到端上报 Sink 实现。
 *
 * 将埋点事件序列化为 JSON，日志上报服务器。
 */
@QAPMInstrumented
public final class b_2 implements a_2 {

    /**
     * Buffer for non-instant events; every read and write of it in this class happens inside
     * synchronized (E).
     */
    private final List<ReportEvent> E = new ArrayList<ReportEvent>();

    /**
     * Both task kinds run on these two threads, whose factory c_2 receives this instance.
     */
    private final ExecutorService D = Executors.newFixedThreadPool(2, new c_2(this));

    @Override
    public void a(List<ReportEvent> events, boolean instant) {
        // A null or empty list returns at once, with nothing queued or buffered.
        if (events == null || events.isEmpty()) return;
        try {
            if (instant) {
                // The list is copied so later changes to the caller's list don't alter what the
                // task sends.
                List<ReportEvent> eventsCopy = new ArrayList<ReportEvent>(events);
                D.execute(new d_2(this, eventsCopy));
            } else {
                synchronized (E) {
                    E.addAll(events);
                    // Oldest events go first: with 190 buffered and 20 added, the size is 210 and
                    // the first 10 are removed to reach 200.
                    while (E.size() > 200) {
                        E.remove(0);
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so a rejected execute is only logged and the events are lost.
            Log.w("MicroMsg.SDK.PayReport", "report drop: " + e.getMessage());
        }
    }

    @Override
    public void flush() {
        try {
            D.execute(new e_2(this));
        } catch (Throwable e) {
            Log.w("MicroMsg.SDK.PayReport", "flush drop: " + e.getMessage());
        }
    }

    /**
     * The buffer is copied and cleared under the lock, then sent outside it, so a slow POST
     * doesn't block callers adding events; an empty buffer returns without a request, and events
     * taken for a failed send are not put back.
     */
    public static void a(b_2 reporter) {
        List<ReportEvent> take;
        synchronized (reporter.E) {
            if (reporter.E.isEmpty()) return;
            take = new ArrayList<ReportEvent>(reporter.E);
            reporter.E.clear();
        }
        a(take);
    }

    public static void c(List list) {
        a(list);
    }

    private static void a(List<ReportEvent> events) {
        String eventsJson = b(events);
        if (eventsJson == null) return;
        String body = b(eventsJson);
        if (body == null) return;
        c(body);
    }

    /**
     * Null events and events whose toJson returns null are skipped; when none remain, null is
     * returned and nothing is posted.
     */
    private static String b(List<ReportEvent> events) {
        try {
            JsonArray arr = new JsonArray();
            for (int i = 0; i < events.size(); i++) {
                ReportEvent ev = events.get(i);
                if (ev == null) continue;
                JsonObject obj = ev.toJson();
                if (obj != null) arr.put(obj);
            }
            if (arr.length() == 0) return null;
            return arr.toString();
        } catch (Throwable t) {
            Log.w("MicroMsg.SDK.PayReport", "buildEventsJson fail: " + t.getMessage());
            return null;
        }
    }

    private static String b(String eventsJson) {
        try {
            // Both values are URL-encoded as UTF-8, so characters such as & and = inside the JSON
            // don't split the form fields.
            return "keyid=" + URLEncoder.encode("", "UTF-8")
                    + "&events=" + URLEncoder.encode(eventsJson, "UTF-8");
        } catch (Throwable t) {
            Log.w("MicroMsg.SDK.PayReport", "buildBody fail: " + t.getMessage());
            return null;
        }
    }

    private static boolean c(String body) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        try {
            // The connection is wrapped by the instrumentation call before setup; connect and read
            // each time out after 5000 ms.
            conn = (HttpURLConnection) QAPMInstrumentation.openConnection(new URL("https://log.wechatpay.cn/mmpayendpointreport/opensdkreport").openConnection());
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] data = body.getBytes("UTF-8");
            // Content-Length counts UTF-8 bytes, so for a body with non-ASCII text it is larger
            // than the String's length.
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            os = conn.getOutputStream();
            os.write(data);
            os.flush();
            int code = conn.getResponseCode();
            // Only codes 200 to 299 count as success; the matching stream is read and discarded,
            // and any other code is logged.
            boolean ok = (code >= 200 && code < 300);
            a(ok ? conn.getInputStream() : conn.getErrorStream());
            if (!ok) {
                Log.w("MicroMsg.SDK.PayReport", "report http code=" + code);
            }
            return ok;
        } catch (IOException e) {
            Log.w("MicroMsg.SDK.PayReport", "report io ex: " + e.getMessage());
            return false;
        } catch (Throwable t) {
            Log.w("MicroMsg.SDK.PayReport", "report ex: " + t.getMessage());
            return false;
        } finally {
            // The stream and connection are closed in finally with their errors ignored, so
            // cleanup runs on success, on error status and after exceptions.
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable ignore) {
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Reads 512-byte chunks until end of stream and discards them; a null stream, which
     * getErrorStream can return, is skipped.
     */
    private static void a(InputStream is) {
        if (is == null) return;
        try {
            byte[] buf = new byte[512];
            while (is.read(buf) != -1) {
            }
        } catch (Throwable ignore) {
        } finally {
            try {
                is.close();
            } catch (Throwable ignore) {
            }
        }
    }
}
