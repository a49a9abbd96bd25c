/*
 * LiveData holder that publishes the current IPlayerSeekFastDis instance to its observers.
 */
package com.tencent.qqlive.plugin.fastseek.field;

import androidx.lifecycle.MutableLiveData;

import com.tencent.qqlive.plugin.fastseek.IPlayerSeekFastDis;

public class PlayerSeekFastDisField extends MutableLiveData<IPlayerSeekFastDis> {
}
