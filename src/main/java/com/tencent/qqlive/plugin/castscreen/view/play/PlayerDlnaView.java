/*
 * Draws the casting screen that covers the player while video plays on a TV: a TV picture with a
 * looping flash, the device name, a status text, a retry button, and volume, definition, speed,
 * danmu and quit controls in a portrait bar and a landscape bar. Integer cast states reach
 * handleDlnaStatusChange, which looks each one up in a table that every constructor fills and runs
 * the matching view routine. Those routines share uiState, the times counter and mUiHandler, and
 * each error view clears pending handler work so a delayed playing step cannot overwrite it.
 * Volume, speed rate and the danmu command go straight to PlayController. Back, quit, retry,
 * device change and the definition panel go out through IPlayerDlnaListener, which
 * setPlayerDlnaListener must supply for them to have any effect.
 */
package com.tencent.qqlive.plugin.castscreen.view.play;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.plugin.castscreen.R;
import com.tencent.qqlive.plugin.castscreen.core.DeviceController;
import com.tencent.qqlive.plugin.castscreen.core.DlnaConst;
import com.tencent.qqlive.plugin.castscreen.core.PlayController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.VersionConfig;

/**
 * Owns the whole cast overlay; the host sets its listener, then drives it with status codes,
 * orientation changes and TV capabilities.
 */
@QAPMInstrumented
public class PlayerDlnaView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "CastScreen:PlayerDlnaView";

    /**
     * Fraction of this view's width given to the TV picture, and of the picture's height given to
     * the title container; see updateUILayoutSize.
     */
    private static final float RATE = 0.85f;

    /**
     * Pixel bounds for the TV picture width, converted from dp once when the class loads.
     */
    private static final int TV_VIEW_MAX_WIDTH = VersionConfig.dpToPx(850.0f);

    private static final int TV_VIEW_MIN_WIDTH = VersionConfig.dpToPx(330.0f);

    /**
     * Set by setOrientationChange; it decides whether the mid operation bar or the landscape
     * layout is shown and whether the top-right quit icon may appear.
     */
    private boolean mIsPortrait = true;

    private IPlayerDlnaListener mPlayerDlnaListener;

    /**
     * When true, the back arrow is shown, landscape hides it again, and status 11 no longer makes
     * the view visible.
     */
    private boolean isEnableDlnaFullView = false;

    /**
     * Combined with the TV's own support in getSpeedAndUpdateVisibility; while false, the speed
     * buttons stay hidden.
     */
    private boolean isEnableTVSpeed = false;

    /**
     * Gates every danmu container and checkbox: while false, they are GONE whatever visibility
     * setNewVisible or setCheckDanMu would otherwise apply.
     */
    private boolean isEnableDanmu = false;

    /**
     * Last value passed to setCurrentDefinition, re-applied when the playing state is drawn so
     * both labels match it.
     */
    private VMTDefinition curDefinition;

    //投屏状态 -> 对应的界面处理
    private final Map<Integer, Function> mDlnaStatusChangeFunction = new HashMap<>();

    private static final String MOD_ID = "install_tv";

    private static final String WIN_TYPE = "win_type";

    private TextView definitionTv;

    private FrameLayout mLwDefinitionLayout;

    private FrameLayout mLayoutChangeDevice;

    private ImageView dlnaFlashIv;

    private ImageView dlnaIvBg;

    private TextView dlnaCastDeviceTv;

    private TextView dlnaCastStateTv;

    private RelativeLayout layoutCastRetry;

    private TextView reyplayTv;

    /**
     * Stops the self-restarting flash loop: set by cancelFlashTvAnimation, cleared by
     * startFlashIvAnimation, and checked before each new cycle is built.
     */
    private boolean hasCancelFlashTvAnimation;

    private RelativeLayout titleContainer;

    /**
     * Handler bound to the thread that built the view; it carries the connect-success countdown
     * and setDlnaCastUiStatus, and the connecting and error views empty it.
     */
    private Handler mUiHandler;

    private ConstraintLayout layoutOperationBarMid;

    private FrameLayout layoutDefinitionChoice;

    private LinearLayout mLwQuitLayout;

    /**
     * Last drawn state: -1 before any, 0 connecting, 1 playing, 2 stopped, 3 play error, 4 connect
     * fail, 5 disconnected; setOrientationChange reads it to redraw the playing state.
     */
    private int uiState = -1;

    private TextView mSwDefinitionTv;

    private View mFullScreenChangeDevice;

    private ImageView mBackView;

    private ImageView mIvCastQuitRight;

    /**
     * Portrait and landscape danmu checkboxes; setCheckDanMu keeps both in the same checked state.
     */
    private CheckBox mSwCbDlnaDanmu, mLwCbDlnaDanmu;

    private TextView mPlayerSWSpeed;

    private TextView mPlayerLWSpeed;

    private FrameLayout mSWSpeed;

    private FrameLayout mLWSpeed;

    private FrameLayout mSWDanmu;

    private FrameLayout mLWDanmu;

    /**
     * Fills the status table before inflating the layout. The keys are the integers that
     * handleDlnaStatusChange receives: 5, 6 and 8 share the disconnect view, 7 and 9 both hide the
     * whole view, 10 shows it and 11 runs the init check.
     */
    public PlayerDlnaView(Context context) {
        super(context);
        mDlnaStatusChangeFunction.put(0, this::showConnectingView);
        mDlnaStatusChangeFunction.put(1, this::showPlayingView);
        mDlnaStatusChangeFunction.put(2, this::showTvStoppedExceptionView);
        mDlnaStatusChangeFunction.put(3, this::showTvErrorView);
        mDlnaStatusChangeFunction.put(4, this::showConnectFailView);
        mDlnaStatusChangeFunction.put(5, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(6, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(8, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(9, this::hideViewFirst);
        mDlnaStatusChangeFunction.put(7, this::hideViewSecond);
        mDlnaStatusChangeFunction.put(10, this::makeVisible);
        mDlnaStatusChangeFunction.put(11, this::doStatusInit);
        initView(context);
    }

    /**
     * Registers the same status table as the one-argument constructor; any change to the table has
     * to be repeated in all three constructors.
     */
    public PlayerDlnaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDlnaStatusChangeFunction.put(0, this::showConnectingView);
        mDlnaStatusChangeFunction.put(1, this::showPlayingView);
        mDlnaStatusChangeFunction.put(2, this::showTvStoppedExceptionView);
        mDlnaStatusChangeFunction.put(3, this::showTvErrorView);
        mDlnaStatusChangeFunction.put(4, this::showConnectFailView);
        mDlnaStatusChangeFunction.put(5, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(6, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(8, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(9, this::hideViewFirst);
        mDlnaStatusChangeFunction.put(7, this::hideViewSecond);
        mDlnaStatusChangeFunction.put(10, this::makeVisible);
        mDlnaStatusChangeFunction.put(11, this::doStatusInit);
        initView(context);
    }

    /**
     * Same status table for the style-attribute constructor.
     */
    public PlayerDlnaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDlnaStatusChangeFunction.put(0, this::showConnectingView);
        mDlnaStatusChangeFunction.put(1, this::showPlayingView);
        mDlnaStatusChangeFunction.put(2, this::showTvStoppedExceptionView);
        mDlnaStatusChangeFunction.put(3, this::showTvErrorView);
        mDlnaStatusChangeFunction.put(4, this::showConnectFailView);
        mDlnaStatusChangeFunction.put(5, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(6, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(8, this::showDisconnectExceptionView);
        mDlnaStatusChangeFunction.put(9, this::hideViewFirst);
        mDlnaStatusChangeFunction.put(7, this::hideViewSecond);
        mDlnaStatusChangeFunction.put(10, this::makeVisible);
        mDlnaStatusChangeFunction.put(11, this::doStatusInit);
        initView(context);
    }

    /**
     * Receives every user action except volume, speed rate and the danmu command; while the
     * listener is null, those actions are dropped.
     */
    public void setPlayerDlnaListener(IPlayerDlnaListener listener) {
        mPlayerDlnaListener = listener;
    }

    /**
     * Inflates the layout into this view and caches its children; later methods assume each lookup
     * found its view. The portrait and landscape copies of the volume, device-change and
     * definition buttons get separate listeners that call the same action. The definition buttons
     * differ only in the flag they pass: true from portrait, false from landscape.
     */
    private void initView(Context context) {
        VMTPlayerLogger.i("PlayerDlnaView", "initView");
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.ona_layout_player_dlna_view, this);
        this.setBackgroundColor(getContext().getColor(R.color.black));
        dlnaFlashIv = rootView.findViewById(R.id.dlna_tv_animation);
        dlnaIvBg = rootView.findViewById(R.id.dlna_tv_bg);
        dlnaCastDeviceTv = rootView.findViewById(R.id.dlna_cast_device);
        dlnaCastStateTv = rootView.findViewById(R.id.dlna_cast_state);
        layoutCastRetry = rootView.findViewById(R.id.layout_cast_retry);
        reyplayTv = rootView.findViewById(R.id.cast_reyplay_tv);
        layoutOperationBarMid = rootView.findViewById(R.id.layout_operation_bar);
        layoutDefinitionChoice = rootView.findViewById(R.id.layout_cast_definition);
        definitionTv = rootView.findViewById(R.id.definition_tv);
        mSwDefinitionTv = rootView.findViewById(R.id.lw_definition_tv);
        titleContainer = rootView.findViewById(R.id.dlna_title_container);
        mLwDefinitionLayout = rootView.findViewById(R.id.lw_layout_cast_definition);
        mLayoutChangeDevice = (FrameLayout) rootView.findViewById(R.id.layout_change_device_mid);
        mLayoutChangeDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                changeDevice();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        // Volume buttons call PlayController directly, one step per click, without going through
        // the listener.
        rootView.findViewById(R.id.layout_volumedown).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                changeVolume(false);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.layout_volumeup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                changeVolume(true);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.layout_volumedown_lw).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                changeVolume(false);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        rootView.findViewById(R.id.layout_volumeup_lw).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                changeVolume(true);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        layoutDefinitionChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                showDefinitionPortraitView(true);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        mLwQuitLayout = rootView.findViewById(R.id.layout_lw);
        mFullScreenChangeDevice = rootView.findViewById(R.id.layout_change_device_lw);
        mFullScreenChangeDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                changeDevice();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        mLwDefinitionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                showDefinitionPortraitView(false);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        // Retry uses this view's own onClick, which checks the clicked view's id.
        layoutCastRetry.setOnClickListener(this);
        mUiHandler = new Handler();
        // Must run after inflation, because it looks up and hides further children of the inflated
        // layout.
        setNewUiSetting();
    }

    /**
     * Wires the top-right quit icon, the back arrow and the speed and danmu containers. The speed
     * and danmu handlers are bound later, in setDlnaCastUiChange, once the cast type is known.
     */
    private void setNewUiSetting() {
        mSwCbDlnaDanmu = findViewById(R.id.cb_dlna_danmu);
        mLwCbDlnaDanmu = findViewById(R.id.lw_cb_dlna_danmu);
        mPlayerSWSpeed = findViewById(R.id.player_speed_button);
        mPlayerLWSpeed = findViewById(R.id.player_speed_lw_button);
        mIvCastQuitRight = findViewById(R.id.iv_quit_cast_right_top);
        mBackView = findViewById(R.id.iv_dlna_full_back);
        mBackView.setOnClickListener(v -> clickBack(v));
        mBackView.setVisibility(switchFullViewAndNewUi() ? View.VISIBLE : View.GONE);
        mSWSpeed = findViewById(R.id.layout_change_speed_mid);
        mLWSpeed = findViewById(R.id.lw_layout_change_speed_mid);
        mSWDanmu = findViewById(R.id.layout_switch_danmu_mid);
        mLWDanmu = findViewById(R.id.lw_layout_switch_danmu_mid);
        setNewVisible(View.VISIBLE);
        mIvCastQuitRight.setOnClickListener(v -> quitCastClick(v));
        setSpeedVisibility(isEnableTVSpeed);
    }

    /**
     * Applies the given visibility to the quit icon, and to the four danmu views only when danmu
     * is enabled; otherwise those four are set to GONE.
     */
    private void setNewVisible(int visible) {
        mIvCastQuitRight.setVisibility(visible);
        mSWDanmu.setVisibility(isEnableDanmu ? visible : View.GONE);
        mLWDanmu.setVisibility(isEnableDanmu ? visible : View.GONE);
        mSwCbDlnaDanmu.setVisibility(isEnableDanmu ? visible : View.GONE);
        mLwCbDlnaDanmu.setVisibility(!isEnableDanmu ? View.GONE : visible);
    }

    /**
     * Toggles only the top-right quit icon.
     */
    private void setQuitAndChange(int visible) {
        mIvCastQuitRight.setVisibility(visible);
    }

    /**
     * Package-level static entry points that forward to the private back and quit handlers of the
     * given view.
     */
    static void handleFirstClick(PlayerDlnaView playerDlnaView, View view) {
        playerDlnaView.clickBack(view);
    }

    static void handleSecondClick(PlayerDlnaView playerDlnaView, View view) {
        playerDlnaView.quitCastClick(view);
    }

    private void clickBack(View v) {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onClickBack();
        }
    }

    private void quitCastClick(View view) {
        quitCast();
    }

    private void setSpeedVisibility(boolean isVisible) {
        if (isVisible) {
            mSWSpeed.setVisibility(View.VISIBLE);
            mLWSpeed.setVisibility(View.VISIBLE);
        } else {
            mSWSpeed.setVisibility(View.GONE);
            mLWSpeed.setVisibility(View.GONE);
        }
    }

    /**
     * Defers sizing with post so it runs after the pending layout pass, when getWidth is no longer
     * zero. It is called on attach, orientation change, configuration change, UI size change and
     * connecting.
     */
    private void updateUILayout() {
        post(new Runnable() {
            @Override
            public void run() {
                updateUILayoutSize();
            }
        });
    }

    /**
     * Shows the speed buttons only when the TV reports support, isEnableTVSpeed allows speed and
     * the TV's list holds at least one rate; a null argument hides them.
     */
    public void getSpeedAndUpdateVisibility(DlnaConst.DlnaTVSpeed dlnaSpeed) {
        if (dlnaSpeed == null) {
            setSpeedVisibility(false);
            return;
        }
        boolean enable = dlnaSpeed.getIsSupport() && isEnableTVSpeed;
        ArrayList<Float> speedList = dlnaSpeed.getSpeedList();
        speedList.toString();
        boolean isVisible = enable && speedList.size() > 0;
        setSpeedVisibility(isVisible);
    }

    /**
     * For cast type 2, resets the TV to 1.0x and unchecks danmu. setCurrentSpeed sends the rate to
     * PlayController. Unchecking a checked box fires any checkbox listeners already bound.
     */
    private void updateSpeedAndDanmuStatus() {
        int castType = DeviceController.getCastType();
        if (castType == 2) {
            setCurrentSpeed(1.0f);
            setCheckDanMu(false);
        }
    }

    private void updateUILayoutSize() {
        // Example on a screen where 330 dp is 990 px: a width of 1080 gives 918, which is raised
        // to 990. The height is then 990*238/850 = 277, and the title container gets 277*0.85 =
        // 235.
        int viewWidth = (int) (getWidth() * RATE);
        //防止过大、过小
        viewWidth = Math.min(TV_VIEW_MAX_WIDTH, Math.max(viewWidth, TV_VIEW_MIN_WIDTH));
        //tv图宽高比为850*238
        int viewHeight = viewWidth * 238 / 850;
        ViewGroup.LayoutParams params = dlnaIvBg.getLayoutParams();
        if (params != null) {
            params.width = viewWidth;
            params.height = viewHeight;
            dlnaIvBg.setLayoutParams(params);
        }
        params = dlnaFlashIv.getLayoutParams();
        if (params != null) {
            params.width = viewWidth;
            params.height = viewHeight;
            dlnaFlashIv.setLayoutParams(params);
        }
        params = titleContainer.getLayoutParams();
        if (params != null) {
            params.height = (int) (viewHeight * RATE);
            titleContainer.setLayoutParams(params);
        }
    }

    /**
     * Sizes the TV picture once the view has a window and, after layout, a width.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateUILayout();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The host calls this on rotation. In landscape with full view on, the back arrow is hidden. A
     * playing view is redrawn, the operation bars swap and the picture is resized.
     */
    public void setOrientationChange(boolean isPortrait) {
        mIsPortrait = isPortrait;
        if (!isPortrait && switchFullViewAndNewUi()) {
            mBackView.setVisibility(View.GONE);
        }
        // When the countdown is over (times above 2), this only redraws the playing texts and
        // resumes the flash if none is attached.
        if (uiState == 1) {
            showConnectSucState();
        }
        showQuitLayout();
        showChangeDeviceButton();
        updateUILayout();
    }

    /**
     * Portrait shows the mid operation bar and the quit icon; landscape shows the landscape layout
     * and hides the quit icon.
     */
    private void showQuitLayout() {
        if (mIsPortrait) {
            layoutOperationBarMid.setVisibility(VISIBLE);
            mLwQuitLayout.setVisibility(GONE);
            setQuitAndChange(View.VISIBLE);
        } else {
            layoutOperationBarMid.setVisibility(GONE);
            mLwQuitLayout.setVisibility(VISIBLE);
            setQuitAndChange(View.GONE);
        }
    }

    /**
     * Repeats, for the current orientation, the quit-icon choice already made in showQuitLayout.
     */
    private void showChangeDeviceButton() {
        if (mIsPortrait) {
            setQuitAndChange(View.VISIBLE);
        } else {
            setQuitAndChange(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateUILayout();
    }

    public void onUISizeTypeChange() {
        updateUILayout();
    }


    private void changeDevice() {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onChangeDevice();
        }
    }

    private void changeVolume(boolean isUp) {
        if (isUp) {
            PlayController.volumeUp();
        } else {
            PlayController.volumeDown();
        }
    }

    /**
     * Sends the rate to the TV as its decimal string and labels both buttons with it: 1.0f becomes
     * "1.0" for PlayController and "1.0x" on screen. The rate is not checked against the TV's
     * list.
     */
    public void setCurrentSpeed(float rate) {
        PlayController.setSpeedRate(String.valueOf(rate));
        VMTPlayerLogger.i(TAG, "设置倍数 = " + rate);
        mPlayerLWSpeed.setText(rate + "x");
        mPlayerSWSpeed.setText(rate + "x");
    }

    /**
     * The short name decides whether a definition counts as usable, but the long name is what is
     * displayed. A null definition or an empty short name falls back to the default label. The
     * value is stored even when null, so later playing redraws also show the default.
     */
    public void setCurrentDefinition(VMTDefinition definition) {
        this.curDefinition = definition;
        if (definition != null && !TextUtils.isEmpty(definition.getsName())) {
            VMTPlayerLogger.i(TAG, "设置当前清晰度 = " + curDefinition.getLName());
            definitionTv.setText(definition.getLName());
            mSwDefinitionTv.setText(definition.getLName());
        } else {
            definitionTv.setText(R.string.dlna_definition);
            mSwDefinitionTv.setText(R.string.dlna_definition);
        }
    }

    /**
     * Runs the routine registered for the code on the caller's thread; a code that is not in the
     * table does nothing.
     */
    public void handleDlnaStatusChange(int dlnaStatus) {
        Function function = mDlnaStatusChangeFunction.get(dlnaStatus);
        if (function != null) {
            function.invoke();
        }
    }

    /**
     * Statuses 9 and 7 have separate routines with the same effect: hiding the whole overlay.
     */
    private void hideViewFirst() {
        setVisibility(GONE);
    }

    private void hideViewSecond() {
        setVisibility(GONE);
    }

    private void makeVisible() {
        setVisibility(VISIBLE);
    }

    /**
     * Resets the success countdown and empties the handler before restarting the flash loop, so a
     * delayed step from an earlier connection cannot replace the connecting text. The device name
     * falls back to the generic TV string when the device or its name is missing. The player
     * controller is hidden while connecting.
     */
    private void showConnectingView() {
        times = 0;
        uiState = 0;
        mUiHandler.removeCallbacksAndMessages(null);
        mLwQuitLayout.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(VISIBLE);
        startFlashIvAnimation();
        DeviceWrapper currentDevice = DeviceController.getCurrentDevice();
        String deviceName = currentDevice == null || TextUtils.isEmpty(currentDevice.getName())
                ? getContext().getString(R.string.dlna_tv) : currentDevice.getName();
        dlnaCastDeviceTv.setText(deviceName);
        dlnaCastDeviceTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText(R.string.cast_connecting_new);
        dlnaCastStateTv.setTextColor(getResources().getColor(R.color.white));
        layoutCastRetry.setVisibility(GONE);
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onHidePlayerController();
        }
        showTVQQLiveBannerView(false);
        updateUILayout();
    }

    /**
     * Counts calls to showConnectSucState since the last connecting view: values 0 to 2 show the
     * success text, and values above 2 show the playing text.
     */
    private int times = 0;

    /**
     * Trace from times 0: the success text is shown and a step is scheduled 500 ms later (times
     * becomes 1), then again at times 1 and 2. The call at times 3 draws the playing state, so the
     * success text lasts about 1.5 s.
     */
    private void showConnectSucState() {
        if (times > 2) {
            DeviceWrapper currentDevice = DeviceController.getCurrentDevice();
            String deviceName = currentDevice == null || TextUtils.isEmpty(currentDevice.getName())
                    ? getContext().getString(R.string.dlna_tv) : currentDevice.getName();
            dlnaCastStateTv.setTextColor(getResources().getColor(R.color.white));
            dlnaCastStateTv.setVisibility(VISIBLE);
            setCurrentDefinition(curDefinition);
            dlnaCastStateTv.setText(R.string.cast_tv_playing);
            dlnaCastDeviceTv.setText(deviceName);
            dlnaCastDeviceTv.setVisibility(VISIBLE);
            showTVQQLiveBannerView(true);
            // A new flash cycle starts only when none is attached, and showFlashIvAnimation still
            // refuses if an error view cancelled the loop.
            Animation animation = dlnaFlashIv.getAnimation();
            if (animation == null) {
                showFlashIvAnimation();
            } else if (!animation.hasStarted()) {
                animation.start();
            }
        } else {
            // The text is set inside a posted runnable, and the next step is queued on the same
            // handler, so any error view that empties the handler ends the countdown.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    dlnaCastStateTv.setVisibility(VISIBLE);
                    dlnaCastStateTv.setText(R.string.cast_connect_suc);
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showConnectSucState();
                        }
                    }, 500);
                }
            });
        }
        times++;
    }

    /**
     * Marks the playing state before the countdown starts, so a rotation during it redraws
     * correctly. The controller is shown right away, before the playing text appears.
     */
    private void showPlayingView() {
        uiState = 1;
        dlnaCastDeviceTv.setVisibility(VISIBLE);
        layoutCastRetry.setVisibility(GONE);
        Log.d("dlnadebug", "来了");
        showConnectSucState();
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onShowPlayerController();
        }
    }

    /**
     * Error views share one shape: empty the handler, show a status text, hide the device name and
     * operation bar, show retry and stop the flash. This one sets uiState 4 and also logs the cast
     * type.
     */
    private void showConnectFailView() {
        uiState = 4;
        mUiHandler.removeCallbacksAndMessages(null);
        dlnaCastStateTv.setTextColor(getResources().getColor(R.color.white));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText(R.string.cast_connect_fail);
        dlnaCastDeviceTv.setVisibility(GONE);
        layoutCastRetry.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);
        reyplayTv.setText(R.string.cast_retry);
        cancelFlashTvAnimation();
        showTVQQLiveBannerView(true);
        VMTPlayerLogger.i(TAG, "投屏失败，投屏类型 = " + DeviceController.getCastType());
    }

    /**
     * Serves statuses 5, 6 and 8 with the disconnect text and the retry label.
     */
    private void showDisconnectExceptionView() {
        uiState = 5;
        mUiHandler.removeCallbacksAndMessages(null);
        dlnaCastStateTv.setTextColor(getResources().getColor(R.color.white));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText(R.string.cast_disconnect);
        dlnaCastDeviceTv.setVisibility(GONE);
        layoutCastRetry.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);
        reyplayTv.setText(R.string.cast_retry);
        cancelFlashTvAnimation();
        showTVQQLiveBannerView(true);
    }

    /**
     * Status 3: play-error text with the retry label.
     */
    private void showTvErrorView() {
        uiState = 3;
        mUiHandler.removeCallbacksAndMessages(null);
        dlnaCastStateTv.setTextColor(getResources().getColor(R.color.white));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText(R.string.cast_play_error);
        dlnaCastDeviceTv.setVisibility(GONE);
        layoutCastRetry.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);
        reyplayTv.setText(R.string.cast_retry);
        cancelFlashTvAnimation();
        showTVQQLiveBannerView(true);
    }

    /**
     * Status 2: unlike the other error views, the retry button reads as replay.
     */
    private void showTvStoppedExceptionView() {
        uiState = 2;
        mUiHandler.removeCallbacksAndMessages(null);
        dlnaCastStateTv.setTextColor(getResources().getColor(R.color.white));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText(R.string.cast_play_stop);
        dlnaCastDeviceTv.setVisibility(GONE);
        layoutCastRetry.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);
        reyplayTv.setText(R.string.cast_replay);
        cancelFlashTvAnimation();
        showTVQQLiveBannerView(true);
    }

    /**
     * Only the retry layout is registered with this listener, but the id is still checked before
     * retrying.
     */
    @Override
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.layout_cast_retry) {
            retry();
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    /**
     * The flag tells the host which button opened the panel: true from the portrait definition
     * button, false from the landscape one.
     */
    private void showDefinitionPortraitView(boolean show) {
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaShowDefPanel(show);
        }
    }

    /**
     * Posts to the UI handler, so the changes run on the thread that built the view. Status 1
     * paints the speed and definition text in the pause colour with the plain danmu drawable, and
     * status 2 recolours only the definition text. The cast type then sets the speed and danmu
     * styling again and rebinds their handlers.
     */
    public void setDlnaCastUiStatus(int dlnaType, int status) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (status == 1) {
                    int color = getResources().getColor(R.color.pause_animation_color);
                    mPlayerSWSpeed.setTextColor(color);
                    mPlayerLWSpeed.setTextColor(color);
                    mSwDefinitionTv.setTextColor(color);
                    definitionTv.setTextColor(color);
                    mSwCbDlnaDanmu.setButtonDrawable(R.drawable.dlna_danmu_new);
                    mLwCbDlnaDanmu.setButtonDrawable(R.drawable.dlna_danmu_new);
                } else if (status == 2) {
                    int color = getResources().getColor(R.color.color_comm_bg_2);
                    mSwDefinitionTv.setTextColor(color);
                    definitionTv.setTextColor(color);
                }
                setDlnaCastUiChange(dlnaType);
            }
        });
    }

    /**
     * Type 2 gets the active colour and the selector drawable, type 1 gets the pause colour and
     * the plain drawable, and any other value keeps the current styling. Each call replaces the
     * four listeners with new ones that capture dlnaType. Only type 2 makes them act, so with type
     * 1 speed and danmu taps do nothing.
     */
    private void setDlnaCastUiChange(int dlnaType) {
        if (dlnaType == 2) {
            int color = getResources().getColor(R.color.color_comm_bg_2);
            mPlayerSWSpeed.setTextColor(color);
            mPlayerLWSpeed.setTextColor(color);
            mSwCbDlnaDanmu.setButtonDrawable(R.drawable.selector_player_bullet);
            mLwCbDlnaDanmu.setButtonDrawable(R.drawable.selector_player_bullet);
        } else if (dlnaType == 1) {
            int color = getResources().getColor(R.color.pause_animation_color);
            mPlayerSWSpeed.setTextColor(color);
            mPlayerLWSpeed.setTextColor(color);
            mSwCbDlnaDanmu.setButtonDrawable(R.drawable.dlna_danmu_new);
            mLwCbDlnaDanmu.setButtonDrawable(R.drawable.dlna_danmu_new);
        }
        mSWSpeed.setOnClickListener(v -> speedClickFirst(dlnaType, v));
        mLWSpeed.setOnClickListener(v -> speedClickSecond(dlnaType, v));
        mSwCbDlnaDanmu.setOnCheckedChangeListener(
                (buttonView, isChecked) -> danmuClickFirst(dlnaType, buttonView, isChecked));
        mLwCbDlnaDanmu.setOnCheckedChangeListener(
                (buttonView, isChecked) -> danmuClickSecond(dlnaType, buttonView, isChecked));
    }

    private void speedClickFirst(int dlnaType, View view) {
        setSpeedClick(dlnaType);
    }

    private void speedClickSecond(int dlnaType, View view) {
        setSpeedClick(dlnaType);
    }

    /**
     * Static forwards for the checkbox handlers, matching handleFirstClick and handleSecondClick.
     */
    static void handleFirstCheckedChange(PlayerDlnaView playerDlnaView, int dlnaType, CompoundButton buttonView, boolean isChecked) {
        playerDlnaView.danmuClickFirst(dlnaType, buttonView, isChecked);
    }

    static void handleSecondCheckedChange(PlayerDlnaView playerDlnaView, int dlnaType, CompoundButton buttonView, boolean isChecked) {
        playerDlnaView.danmuClickSecond(dlnaType, buttonView, isChecked);
    }

    private void danmuClickFirst(int dlnaType, CompoundButton buttonView, boolean isChecked) {
        setDanmuClick(dlnaType, isChecked);
    }

    private void danmuClickSecond(int dlnaType, CompoundButton buttonView, boolean isChecked) {
        setDanmuClick(dlnaType, isChecked);
    }

    /**
     * Ignores the change for any cast type other than 2, although the checkbox still toggles on
     * screen.
     */
    private void setDanmuClick(int dlnaType, boolean isChecked) {
        if (dlnaType == 2) {
            doDanmuViewChange(isChecked);
        }
    }

    /**
     * Only cast type 2 asks the host to open the speed choice.
     */
    private void setSpeedClick(int dlnaType) {
        if (dlnaType == 2) {
            IPlayerDlnaListener listener = mPlayerDlnaListener;
            if (listener != null) {
                listener.onSwitchSpeed();
            }
        }
    }

    /**
     * Sends 1 or 0 to the TV first, then tells the host the new state.
     */
    private void doDanmuViewChange(boolean check) {
        VMTPlayerLogger.i(TAG, "请求开关 或 关闭弹幕 = " + check);
        PlayController.sendDanmuSwitch(check ? 1 : 0);
        if (mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onSwitchDanmu(check);
        }
    }

    /**
     * Visibility here comes only from isEnableDanmu, unlike setNewVisible, which also takes a
     * value. Checked and selected are set on both boxes so portrait and landscape match. If type-2
     * listeners are bound, a change in checked state also sends a danmu command.
     */
    public void setCheckDanMu(boolean check) {
        int visible = isEnableDanmu ? View.VISIBLE : View.GONE;
        mSWDanmu.setVisibility(visible);
        mLWDanmu.setVisibility(visible);
        mSwCbDlnaDanmu.setVisibility(visible);
        mLwCbDlnaDanmu.setVisibility(visible);
        mSwCbDlnaDanmu.setChecked(check);
        mSwCbDlnaDanmu.setSelected(check);
        mLwCbDlnaDanmu.setChecked(check);
        mLwCbDlnaDanmu.setSelected(check);
    }


    /**
     * The quit icon appears only in portrait while the player controller is hidden.
     */
    public void setPlayerController(boolean isShow) {
        if (mIsPortrait && !isShow) {
            setQuitAndChange(View.VISIBLE);
        } else {
            setQuitAndChange(View.GONE);
        }
    }

    private void quitCast() {
        IPlayerDlnaListener listener = mPlayerDlnaListener;
        if (listener != null) {
            listener.onDlnaQuit();
        }
    }

    private void retry() {
        IPlayerDlnaListener listener = mPlayerDlnaListener;
        if (listener != null) {
            listener.onDlnaReCast();
        }
    }

    /**
     * The flag is set before clearing, because clearing may end the running set, and its end
     * callback would otherwise start a new cycle.
     */
    private void cancelFlashTvAnimation() {
        hasCancelFlashTvAnimation = true;
        dlnaFlashIv.clearAnimation();
    }

    private void startFlashIvAnimation() {
        hasCancelFlashTvAnimation = false;
        showFlashIvAnimation();
    }

    /**
     * Builds one 6 s cycle: alpha rises from 0 to 1 over 3 s, then falls back over the next 3 s.
     * Fill-after holds the final alpha, and the end callback starts a fresh set unless the flag
     * has been raised.
     */
    private void showFlashIvAnimation() {
        if (hasCancelFlashTvAnimation) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(3000);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(3000);
        fadeOut.setStartOffset(3000);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showFlashIvAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dlnaFlashIv.startAnimation(animationSet);
    }


    private void showTVQQLiveBannerView(boolean needShow) {
    }

    /**
     * Status 11: only when full view is off, shows the view and resets speed and danmu for cast
     * type 2.
     */
    private void doStatusInit() {
        if(!isEnableDlnaFullView) {
            setVisibility(VISIBLE);
            updateSpeedAndDanmuStatus();
        }
    }

    private boolean switchFullViewAndNewUi() {
        return isEnableDlnaFullView;
    }

    /**
     * Returns an empty string rather than null when no listener is set; getVid does the same.
     */
    private String getCid() {
        if (mPlayerDlnaListener == null) {
            return "";
        }
        return mPlayerDlnaListener.getCid();
    }

    private String getVid() {
        if (mPlayerDlnaListener == null) {
            return "";
        }
        return mPlayerDlnaListener.getVid();
    }

    /**
     * Callbacks the host implements to act on taps and states this view cannot handle itself, such
     * as quitting, recasting, switching device or opening the definition and speed panels.
     */
    public interface IPlayerDlnaListener {
        void onHidePlayerController();

        void onClickBack();

        void onShowPlayerController();

        void onChangeDevice();

        boolean isLive();

        void onDlnaQuit();

        void onDlnaReCast();

        void onDlnaShowDefPanel(boolean isShow);

        String getCid();

        String getVid();

        void onSwitchDanmu(boolean isOn);

        void onSwitchSpeed();
    }

    /**
     * No-argument action stored per status code in the status table.
     */
    public interface Function {
        void invoke();
    }
}
