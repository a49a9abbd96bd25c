/*
 * Base class for tips-manager intent events. getReceiver routes every subclass to
 * QMTTipsManagerPlugin. An optional string-keyed tag map lets senders attach extra values to an
 * event. The map is created only on the first addTag, so getTag and removeTag treat a never-tagged
 * event as empty.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;

import java.util.HashMap;
import java.util.Map;

public class QMTTipsManagerBaseIntentEvent implements IVMTIntentEvent {
    private Map<String, Object> mTags;

    public void addTag(String key, Object tag) {
        if (mTags == null) {
            mTags = new HashMap<>();
        }
        mTags.put(key, tag);
    }

    @Override
    public Class<? extends VMTBasePlugin<?, ?, ?>> getReceiver() {
        return QMTTipsManagerPlugin.class;
    }

    public Object getTag(String key) {
        return mTags != null ? mTags.get(key) : null;
    }

    public void removeTag(String key) {
        if (mTags != null) {
            mTags.remove(key);
        }
    }
}
