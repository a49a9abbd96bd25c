/*
 * State event with no payload; only its type and inherited sender carry meaning.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiofx;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerStateEvent;

public final class OnSupportAudioEffectChangeEvent extends BasePlayerStateEvent {
}
