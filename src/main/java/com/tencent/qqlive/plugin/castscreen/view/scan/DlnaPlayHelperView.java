/*
 * Custom FrameLayout for the cast device scan panel. It shows a device list, a scanning indicator,
 * or an error tip with an action button, and reports user actions through
 * IDlnaPlayerHelperListener. Callers drive it with showTipView for status changes and setDevices
 * for scan results. A non-empty device list switches to list style, while an empty one redraws the
 * tip for the last stored status. Near-still taps on the list, taps on the panel background, the
 * help item and the action button are all routed to the listener, and the button also passes the
 * current status.
 */
package com.tencent.qqlive.plugin.castscreen.view.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.plugin.castscreen.R;
import com.tencent.qqlive.plugin.castscreen.view.SpaceItemDecoration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;

@QAPMInstrumented
public class DlnaPlayHelperView
extends FrameLayout
implements View.OnClickListener {
    private IDlnaPlayerHelperListener dlnaPlayerHelperListener;
    private TextView mActionButton;
    private DeviceListAdapter mAdapter;
    private RecyclerView mDeviceList;
    private TextView mErrorTipV;
    private View mScanningView;
    /**
     * Movement limit in pixels below which a touch on the list counts as a tap on empty space.
     */
    private final int mThresholdOfClick = this.getResources().getDimensionPixelSize(R.dimen.d05);
    /**
     * Starts at -1, the same value as STATUS_HAVE_DEVICE, until showTipView stores a status.
     */
    private int curStatus = -1;
    private BaseShotHintConfig mShotHintConfig;

    public DlnaPlayHelperView(Context context) {
        super(context);
        // Default hint texts; initPlayerType can swap in another config afterwards.
        this.mShotHintConfig = new BaseShotHintConfig();
        this.initView();
    }

    public DlnaPlayHelperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mShotHintConfig = new BaseShotHintConfig();
        this.initView();
    }

    public DlnaPlayHelperView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mShotHintConfig = new BaseShotHintConfig();
        this.initView();
    }

    /**
     * Static bridge that lets the adapter callback, a Function returning Void, reach the private
     * onDeviceClicked.
     */
    public static Void dispatchDeviceClicked(DlnaPlayHelperView dlnaPlayHelperView, DeviceWrapper deviceWrapper) {
        return dlnaPlayHelperView.onDeviceClicked(deviceWrapper);
    }

    private void enterDeviceListStyle() {
        this.mErrorTipV.setVisibility(View.GONE);
        this.mActionButton.setVisibility(View.GONE);
        this.mDeviceList.setVisibility(View.VISIBLE);
        // true anchors the scanner to the bottom, below the list, rather than under the tip text.
        this.showScanningView(true);
    }

    @SuppressLint(value={"ClickableViewAccessibility"})
    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.qmt_layout_cast_screen_scan, this);
        this.findViewById(R.id.dlna_helper_qa).setOnClickListener(this);
        this.mErrorTipV = (TextView)this.findViewById(R.id.dlna_helper_tips);
        this.mActionButton = (TextView)this.findViewById(R.id.dlna_helper_button);
        this.mScanningView = this.findViewById(R.id.dlna_helper_loading_layout);
        this.mActionButton.setOnClickListener(this);
        this.mDeviceList = (RecyclerView)this.findViewById(R.id.dlna_helper_devices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.mDeviceList.setLayoutManager(layoutManager);
        RecyclerView recyclerView = this.mDeviceList;
        int space = this.getResources().getDimensionPixelSize(R.dimen.d08);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, space));
        // Device clicks in the adapter flow through here to the listener's onClickedDevice.
        Function<DeviceWrapper, Void> handler = device -> dispatchDeviceClicked(this, device);
        DeviceListAdapter adapter = this.mAdapter = new DeviceListAdapter(handler);
        this.mDeviceList.setAdapter(adapter);
        // The touch listener always returns false, so the RecyclerView still scrolls; it only
        // watches for a tap.
        this.mDeviceList.setOnTouchListener(new View.OnTouchListener(){
            float dx;
            float dy;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float distance;
                float threshold;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.dx = motionEvent.getX();
                    this.dy = motionEvent.getY();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && (distance = Math.abs(motionEvent.getX() - this.dx)) < (threshold = (float)DlnaPlayHelperView.this.mThresholdOfClick) && (distance = Math.abs(motionEvent.getY() - this.dy)) < threshold) {
                    IDlnaPlayerHelperListener listener = DlnaPlayHelperView.this.dlnaPlayerHelperListener;
                    if (listener != null) {
                        listener.onSpaceClick();
                    }
                }
                return false;
            }
        });
        // The panel itself is clickable, so taps outside the inner views reach onClick and count
        // as space clicks.
        this.setOnClickListener(this);
    }

    private Void onDeviceClicked(DeviceWrapper deviceWrapper) {
        IDlnaPlayerHelperListener iDlnaPlayerHelperListener = this.dlnaPlayerHelperListener;
        if (iDlnaPlayerHelperListener != null) {
            iDlnaPlayerHelperListener.onClickedDevice(deviceWrapper);
        }
        return null;
    }

    private void showScanningView(boolean alignBottom) {
        this.mScanningView.setVisibility(View.VISIBLE);
        // The cast requires the scanning view to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.mScanningView.getLayoutParams();
        // Bottom mode anchors to the parent bottom with a d12 margin; the other mode sits under
        // the tip text with a d25 top margin. Each branch clears the other branch's anchors, so
        // constraints from an earlier call do not linger.
        if (alignBottom) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.setMargins(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.d12));
        } else {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = R.id.dlna_helper_tips;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.d25), 0, 0);
        }
        // Needed because editing the params object in place does not by itself trigger a new
        // layout.
        this.mScanningView.requestLayout();
    }

    public int getStatus() {
        return this.curStatus;
    }

    /**
     * Replaces the hint source; the new texts appear on the next showTipView, not on text already
     * shown.
     */
    public void initPlayerType(BaseShotHintConfig baseShotHintConfig) {
        this.mShotHintConfig = baseShotHintConfig;
    }

    @Override
    public void onClick(View view) {
        // Each return path must pair this enter call with onClickEventExit, as both exits here do.
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // With no listener set, clicks are ignored.
        if (this.dlnaPlayerHelperListener == null) {
            QAPMActionInstrumentation.onClickEventExit();
            return;
        }
        int id = view.getId();
        if (id == R.id.dlna_helper_qa) {
            this.dlnaPlayerHelperListener.onQAClick();
        } else {
            int buttonId = R.id.dlna_helper_button;
            if (buttonId == view.getId()) {
                // Passes the last stored status, so the listener can tell a refresh press from an
                // open-Wi-Fi press.
                this.dlnaPlayerHelperListener.onButtonClick(this.curStatus);
            } else {
                // Any other view, in practice the panel itself, is a space click.
                this.dlnaPlayerHelperListener.onSpaceClick();
            }
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    /**
     * list must not be null. Selection matches by device id, not by reference, and a null or
     * absent device gives -1, which marks no row. Example: for ids [a, b, c] with current device
     * b, index 1 is selected.
     */
    public void setDevices(List<DeviceWrapper> list, DeviceWrapper deviceWrapper) {
        int size = list.size();
        if (size > 0) {
            int selected = -1;
            if (deviceWrapper != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (deviceWrapper.getId().equals(list.get(i).getId())) {
                        selected = i;
                        break;
                    }
                }
            }
            this.mAdapter.setData(list, selected);
            this.enterDeviceListStyle();
        } else {
            // An empty result redraws the tip for the stored status instead of showing an empty
            // list.
            this.showTipView(this.curStatus);
        }
    }

    public void setDlnaPlayerHelperListener(IDlnaPlayerHelperListener iDlnaPlayerHelperListener) {
        this.dlnaPlayerHelperListener = iDlnaPlayerHelperListener;
    }

    public void showTipView(int status) {
        // Stored before branching, so even an unrecognized status is what onButtonClick later
        // reports.
        this.curStatus = status;
        // Hides the tip, the button and the scanner but leaves the device list's visibility as it
        // was.
        if (status == Status.STATUS_HAVE_DEVICE) {
            this.mErrorTipV.setVisibility(View.GONE);
            this.mActionButton.setVisibility(View.GONE);
            this.mScanningView.setVisibility(View.GONE);
            return;
        }
        if (status != Status.STATUS_NO_WIFI) {
            if (status != Status.STATUS_NO_DEVICE) {
                // Statuses outside the four defined ones change nothing visible.
                if (status != Status.STATUS_NORMAL_LOADING) {
                    return;
                }
                this.showScanningView(false);
                this.mErrorTipV.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the button keeps its layout space while loading.
                this.mActionButton.setVisibility(View.INVISIBLE);
                this.mDeviceList.setVisibility(View.GONE);
                return;
            }
            // No device found: shows the refresh button with the no-device hint.
            this.mErrorTipV.setText(this.mShotHintConfig.hintForNoDeviceConnect());
            this.mActionButton.setText(R.string.cast_helper_button_refresh);
            this.mActionButton.setVisibility(View.VISIBLE);
            this.mErrorTipV.setVisibility(View.VISIBLE);
            this.mScanningView.setVisibility(View.GONE);
            this.mDeviceList.setVisibility(View.GONE);
            return;
        }
        // No Wi-Fi is the fall-through case: shows the open-Wi-Fi button with the same-network
        // hint.
        this.mErrorTipV.setText(this.mShotHintConfig.hintForDeviceSameWifi());
        this.mActionButton.setText(R.string.cast_helper_button_open_wifi);
        this.mActionButton.setVisibility(View.VISIBLE);
        this.mErrorTipV.setVisibility(View.VISIBLE);
        this.mScanningView.setVisibility(View.GONE);
        this.mDeviceList.setVisibility(View.GONE);
    }

    public static interface IDlnaPlayerHelperListener {
        public void onButtonClick(int status);

        public void onClickedDevice(DeviceWrapper device);

        public void onQAClick();

        public void onSpaceClick();
    }

    @Retention(value=RetentionPolicy.SOURCE)
    public static @interface Status {
        public static final int STATUS_HAVE_DEVICE = -1;
        public static final int STATUS_NORMAL_LOADING = 3;
        public static final int STATUS_NO_DEVICE = 2;
        public static final int STATUS_NO_WIFI = 1;
    }
}
