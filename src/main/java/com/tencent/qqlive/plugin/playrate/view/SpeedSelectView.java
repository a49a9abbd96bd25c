/*
 * Builds a panel of playback speed options from 0.5x to 3x out of one inflated layout. Each option
 * gets a SpeedSelectionHolder that listens for taps on its text view and passes its fixed speed to
 * the one registered OnSpeedItemClickListener. showSpeedView pushes the current speed to every
 * holder, so the holder whose speed matches is highlighted and the rest are not. Holders read the
 * outer listener field when clicked, so a listener set after construction still takes effect.
 */
package com.tencent.qqlive.plugin.playrate.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.plugin.playrate.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.AppContextHolder;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.utils.AppUtils;

import util.CollectionUtils;

/**
 * 速度选择控制结构视图 --- 视图化
 */
public class SpeedSelectView extends ConstraintLayout {

    public final static String SPEED_CNFRM_TYPE = "speed_cnfrm_type";
    public final static String SPEED_CNFRM = "speed_cnfrm";
    public final static String VIDEO_JCE_OVERPAGE_VIEW = "video_jce_overpage_view";

    private static final String SMALL_DOUBLE_SPEED_MORE_OVER = "small_double_speed_more_over";

    public static final String TAG = "SpeedSelectView";

    public interface OnSpeedItemClickListener {
        void onItemClick(float speed);
    }

    /************************ 点击回调 ******************************/
    private OnSpeedItemClickListener mOnSpeedItemClickListener;

    /**
     * Inner rather than static so it can read the enclosing view's listener and map; one instance
     * per visible speed option.
     */
    @QAPMInstrumented
    public class SpeedSelectionHolder implements View.OnClickListener {
        private View mRootView;
        private TextView mTextView;
        private int mTextId;
        private float mHolderSpeed;

        /**
         * textResId is a view ID inside root, not a string resource; that view must exist and be a
         * TextView, because it is cast and given this as its click listener right away.
         */
        public SpeedSelectionHolder(View root, int textResId, float speed) {
            mRootView = root;
            mTextId   = textResId;
            mTextView = (TextView) mRootView.findViewById(textResId);
            mHolderSpeed = speed;
            mTextView.setOnClickListener(this);
        }

        private void reportBtnClick(int textResId) {
            Integer reportItem = mBtnIDAndTextIDMap.get(textResId);
            if (null != reportItem) {
                CollectionUtils.getString(reportItem);
            }
        }

        private void setViewHighlight(boolean highlight) {
            if (highlight) {
                mTextView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.old_kc3));
            } else {
                mTextView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.skin_c1));
            }
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls bracket the whole handler. If no listener
            // is set, the speed is not forwarded.
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            if (null != mOnSpeedItemClickListener) {
                mOnSpeedItemClickListener.onItemClick(mHolderSpeed);
            }
            reportBtnClick(mTextId);
            QAPMActionInstrumentation.onClickEventExit();
        }

        public void setEnable(boolean enable) {
            mTextView.setEnabled(enable);
        }

        /**
         * Uses a float tolerance compare rather than ==, so showSpeedView(1.25f) highlights the
         * 1.25 holder and resets every other holder to the normal colour.
         */
        public void setSelection(float speed) {
            setViewHighlight(AppUtils.floatEquals(speed, mHolderSpeed));
        }
    }

    // 倍速展示列表
    private ArrayList<SpeedSelectionHolder> mSelectionHolderList = new ArrayList<>();

    // 平台页面字段ID对应的上报文本
    private final Map<Integer, Integer> mBtnIDAndTextIDMap = new HashMap<>();

    // 布局控件
    private View mLayout;

    /**
     * Kept so its visibility can be set when deciding which speeds to offer.
     */
    private View mSpeed2XBtn;

    /**
     * Kept so it can be shown or hidden depending on the platform version.
     */
    private View mSpeed3XBtn;

    public SpeedSelectView(Context context) {
        super(context);

        // 倍速设置与文本上报定义映射
        mBtnIDAndTextIDMap.put(R.id.speed050, R.string.speed_play_0p5x);
        mBtnIDAndTextIDMap.put(R.id.speed075, R.string.speed_play_0p75x);
        mBtnIDAndTextIDMap.put(R.id.speed100, R.string.speed_play_1x);
        mBtnIDAndTextIDMap.put(R.id.speed125, R.string.speed_play_1_2_5x);
        mBtnIDAndTextIDMap.put(R.id.speed150, R.string.speed_play_1_5x);
        mBtnIDAndTextIDMap.put(R.id.speed200, R.string.speed_play_2x);
        mBtnIDAndTextIDMap.put(R.id.speed300, R.string.speed_play_3x);

        initView(context);
    }

    /**
     * Creating the holder also wires its click listener. The list order sets display order and the
     * order showSpeedView visits the holders.
     */
    private void addSpeedSelectionHolder(View rootView, int textId, float speed) {
        SpeedSelectionHolder speedSelectionHolder = new SpeedSelectionHolder(rootView, textId, speed);
        mSelectionHolderList.add(speedSelectionHolder);
    }

    /**
     * 初始化倍速设置按钮文本和点击回调。List 顺序为展示顺序
     */
    private void initSpeedBtn(View root) {
        mSpeed2XBtn = root.findViewById(R.id.speed200);
        mSpeed3XBtn = root.findViewById(R.id.speed300);

        addSpeedSelectionHolder(root, R.id.speed050, 0.5f);
        addSpeedSelectionHolder(root, R.id.speed075, 0.75f);
        addSpeedSelectionHolder(root, R.id.speed100, 1.0f);
        addSpeedSelectionHolder(root, R.id.speed125, 1.25f);
        addSpeedSelectionHolder(root, R.id.speed150, 1.5f);

        // A hidden option gets no holder, so it is never highlighted and this code attaches no
        // click handler to it.
        if (showSpeed2xEnable()) {
            addSpeedSelectionHolder(root, R.id.speed200, 2.0f);
        } else {
            mSpeed2XBtn.setVisibility(View.GONE);
        }

        // 3x is made visible explicitly and offered only on API level 28 and above. Below that it
        // is GONE with no holder, so showSpeedView(3.0f) highlights nothing.
        if (showSpeed3xEnable()) {
            mSpeed3XBtn.setVisibility(View.VISIBLE);
            addSpeedSelectionHolder(root, R.id.speed300, 3.0f);
        } else {
            mSpeed3XBtn.setVisibility(View.GONE);
        }

    }

    private void initView(Context context) {
        mLayout = LayoutInflater.from(context).inflate(R.layout.qmt_speed_select_layout, this);

        initSpeedBtn(mLayout);
    }

    /**
     * 2倍按钮展示开关
     * @return 展示true 隐藏false
     */
    private boolean showSpeed2xEnable() {
        return true;
    }


    /**
     * 3倍速开关 -- Android 9 及以上才展示
     * @return 展示true 隐藏false
     */
    private boolean showSpeed3xEnable(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ;
    }

    /**
     * Stored on the outer view and read by every holder at click time, so it can be set or
     * replaced at any point; null stops forwarding.
     */
    public void setOnItemClickListener(OnSpeedItemClickListener listener) {
        mOnSpeedItemClickListener = listener;
    }

    /**
     * Only the highlight changes. A speed with no matching option, such as 1.75, leaves every item
     * unhighlighted.
     */
    public void showSpeedView(float currSpeed) {
        if (null == mSelectionHolderList) return;
        int itemSize = mSelectionHolderList.size();
        for (int index = 0; index<itemSize;++index) {
            mSelectionHolderList.get(index).setSelection(currSpeed);
        }
    }
}
