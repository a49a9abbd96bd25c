/*
 * View model for the screenshot entry icon. The plugin pushes an entry status, which sets the
 * view's visibility and picks the normal or disabled drawable, and an enable flag, which drives
 * the icon's enabled state and the view's alpha. Both reach the bound view through observable
 * fields. Clicks go back to the owning listener together with the last status that was set.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.IntDef;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

import util.CollectionUtils;

public class QMTScreenShotIconComponentVM extends VMTBaseUIComponentViewModel {
    public static final float HLS_IN_AD_INTERVAL_VIEW_TRANSPARENT = 0.25f;
    public static final float HLS_OUT_AD_INTERVAL_VIEW_OPAQUE = 1f;
    @IntDef({EntryStatus.STATUS_GONE, EntryStatus.STATUS_ENABLE, EntryStatus.STATUS_DISABLE})
    public @interface EntryStatus {
        int STATUS_GONE = -1;
        int STATUS_ENABLE = 1;
        int STATUS_DISABLE = 2;
    }
    private final OnScreenShotEntryClickListener mEntryClickListener;
    public VMTObservableData<Boolean> iconEnableField = new VMTObservableData<>();
    public VMTObservableData<Drawable> iconDrawableField = new VMTObservableData<>();

    public QMTScreenShotIconComponentVM(VMTBasePlugin<?, ?, ?> plugin, OnScreenShotEntryClickListener listener) {
        super(plugin);
        mEntryClickListener = listener;
    }

    public void setIconEnable(boolean enable) {
        // Without a created view nothing is recorded, so the enabled field is not updated either.
        if (getView() == null) {
            return;
        }
        iconEnableField.set(enable);
        if (enable) {
            getView().setAlpha(1);
        } else {  //禁用状态就取消透明度
            // In STATUS_DISABLE the view keeps its current alpha; under any other status a
            // disabled icon is dimmed to 0.25.
            if (mEntryStatus != EntryStatus.STATUS_DISABLE) {
                getView().setAlpha(0.25f);
            }
        }
    }

    /**
     * Holds 0 until updateEntryStatus is first called, which is outside the EntryStatus set.
     */
    @EntryStatus
    private int mEntryStatus;

    public void updateEntryStatus(@EntryStatus int status) {
        mEntryStatus = status;
        // STATUS_GONE only hides the view and leaves the drawable untouched.
        if ((status == EntryStatus.STATUS_GONE)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // blockLive is true only for STATUS_ENABLE, which selects the normal icon; STATUS_DISABLE
        // gets the disabled icon.
        boolean blockLive = false;
        if (status == EntryStatus.STATUS_ENABLE) {
            blockLive = true;
        }
        Drawable iconDrawable = getIconDrawable(blockLive);
        iconDrawableField.set(iconDrawable);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click is wrapped in the QAPM enter and exit instrumentation calls, and the
            // listener receives mEntryStatus as it stands at click time.
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            if (mEntryClickListener != null) {
                mEntryClickListener.onEntryClick(v, mEntryStatus);
            }
            QAPMActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTScreenShotEntry.class;
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTScreenShotIconComponentVM";
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private Drawable getIconDrawable(boolean blockLive) {
        int id ;

        if (blockLive) {
            id = R.drawable.player_icon_screen_shot;
        } else {
            id = R.drawable.player_icon_screen_shot_disable;
        }
        // Loaded afresh from the shared resources on each status update, with no theme applied.
        Drawable drawable = (CollectionUtils.getResources().getDrawable(id, null));
        return drawable;
    }


    public interface OnScreenShotEntryClickListener {
        /**
         * 点击截图入口
         *
         * @param v            view
         * @param entryStatus  状态
         */
        void onEntryClick(View v, @EntryStatus int entryStatus);
    }

}
