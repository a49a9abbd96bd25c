/*
 * Keeps a lazily created suid and its creation time, persisted in PrefsStore under "suid" and
 * "create_suid_time", and tells an optional listener when the suid value changes.
 */
package cn.peldevo.tcp.session;

import android.text.TextUtils;

import cn.peldevo.commons.PrefsStore;
import cn.peldevo.mgs.OnIdChangeListener;
import cn.peldevo.tcp.log.TcpLogger;

import java.util.UUID;

@Deprecated
class SuidHolder {
    private String suid;
    private long createTime;
    private OnIdChangeListener idListener;

    private void updateSuid(String __suid, long __createTime) {
        OnIdChangeListener listener;
        String oldSUID;
        synchronized (this) {
            oldSUID = this.suid;
            // String.valueOf turns a null old suid into "null", so the first load into an empty
            // holder counts as a change and notifies the listener.
            boolean skip = String.valueOf(oldSUID).equals(__suid);
            this.suid = __suid;
            this.createTime = __createTime;
            PrefsStore.getInstance().put("suid", this.suid);
            PrefsStore.getInstance().put("create_suid_time", this.createTime);
            listener = skip ? null : this.idListener;
        }
        // The listener is called outside the lock, and any exception it throws is logged rather
        // than propagated.
        if (listener != null) {
            try {
                listener.onChanged(oldSUID, __suid);
            } catch (Throwable t) {
                TcpLogger.getInstance().logException(t);
            }
        }

    }

    public long getCreateTime() {
        ensureSuid();
        return createTime;
    }

    public void ensureSuid() {
        // Example: on first run both prefs are empty, so a random UUID and the current time are
        // created and saved. The listener then receives null as the old suid.
        if (TextUtils.isEmpty(suid) || createTime <= 0) {
            String __suid = PrefsStore.getInstance().get("suid", "");
            long __createTime = PrefsStore.getInstance().get("create_suid_time", 0L);
            if (TextUtils.isEmpty(__suid)) {
                __suid = UUID.randomUUID().toString();
            }
            if (__createTime <= 0) {
                __createTime = System.currentTimeMillis();
            }
            updateSuid(__suid, __createTime);
        }
    }

    public String getSuid() {
        ensureSuid();
        return suid;
    }

    public void setIdListener(OnIdChangeListener listener) {
        this.idListener = listener;
    }
}
