/*
 * LiveData holder that carries the latest OnQMTLongPressEvent value to its observers.
 */
package com.tencent.qqlive.plugin.fastseek.field;

import androidx.lifecycle.MutableLiveData;

import com.tencent.qqlive.plugin.gesture.event.OnQMTLongPressEvent;

public class GestureLongPressEventField extends MutableLiveData<OnQMTLongPressEvent> {
}
