/*
 * Shows the audio-mode panel: a slowly rotating poster image in the middle, a blurred copy of the
 * same poster as the panel background, and HDR-plus, countdown and play-icon areas placed around
 * it. onCreateView finds the child views, then sizes and offsets them from the panel diameter held
 * by AudioPlayerUNSizeHelper, then tries to start the rotation and load the poster.
 * onBindViewModel hands clicks to the AudioPanelVM and registers two observers, and the static
 * dispatch methods route callbacks into setPosterUrl and onPosterSelectStatus. A poster is
 * downloaded on an AsyncTask worker, then blurred for the background and set on the image through
 * CircleBitmapUtil in onPostExecute.
 */
package com.tencent.qqlive.qmtplayer.plugin.audio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import utils.HandlerUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.AudioPlayerUNSizeHelper;
import com.tencent.qqlive.plugin.common.CircleBitmapUtil;
import com.tencent.qqlive.utils.APN;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;


import netmonitor.NetworkState;

@QAPMInstrumented
public class AudioPanelVMTView extends VMTBaseView<AudioPanelVM> {
    private static final String TAG = "AudioPanelVMTView";

    private static final int ROOT_LAYOUT_SHOW_DURATION = 200;

    /**
     * Set in onBindViewModel; onPosterSelectStatus writes to it without a null check, so
     * play-state callbacks must not arrive before binding.
     */
    private AudioPanelVM mVM;

    private Animator mRootLayoutAnim;
    private ImageView mImageView;
    private ViewGroup mHdrPlusLayout;
    private ViewGroup mCountDownLayout;
    private ViewGroup mPlayerIconLayout;
    private LottieAnimationView mAudioPlayingLottieView;
    private ImageView mPlayerIcon;
    /**
     * Last URL from setPosterUrl, null until the first one arrives; every refreshCarrierText
     * downloads whatever it holds at that moment.
     */
    private String mPosterUrl;

    /**
     * Built once by the first refreshCarrierText that passes its visibility guard; until then it
     * is null and onPosterSelectStatus updates only the icon, not the rotation.
     */
    private ValueAnimator mRotateAnim;
    /**
     * Kept as fields so the same two instances are added in onBindViewModel: this one on
     * posterField, the next on playerIconSelectStatus.
     */
    private final OnDataChangedObserver<String> mPosterObserver = new AudioPanelDataListener(this, 0);
    private final OnDataChangedObserver<Boolean> mPlayerIconSelectObserver = new AudioPanelDataListener(this, 1);

    // Forward observer callbacks to the private handlers.
    public static void dispatchPosterSelectStatus(AudioPanelVMTView view, Boolean oldStatus, Boolean selectStatus) {
        view.onPosterSelectStatus(oldStatus, selectStatus);
    }

    public static void dispatchPosterUrl(AudioPanelVMTView view, String oldUrl, String posterUrl) {
        view.setPosterUrl(oldUrl, posterUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout params and the view is returned
        // unattached.
        View view = inflater.inflate(R.layout.qmt_audio_panel_core_view, container, false);
        // initView has to run first because refreshCarrierText and refreshUI read the views it
        // looks up.
        initView(view);
        refreshCarrierText();
        refreshUI();
        return view;
    }

    private void initView(View view) {
        mAudioPlayingLottieView = view.findViewById(R.id.audio_playing_rotate);
        mImageView = view.findViewById(R.id.audio_animation_image);
        mHdrPlusLayout = view.findViewById(R.id.hdr_plus_layout);
        mCountDownLayout = view.findViewById(R.id.count_down_layout);
        mPlayerIcon = view.findViewById(R.id.audio_player_play_icon);
        mPlayerIconLayout =  view.findViewById(R.id.audio_player_play_icon_layout);
        // Runs after the lookups because it reads the layout params of all three layouts found
        // above.
        resetUnSize();
    }

    private void refreshCarrierText(){
        // Without a view, or while it is hidden, nothing starts: a URL set now stays in mPosterUrl
        // and is only downloaded by a later call that passes this check.
        if(getView() == null || getView().getVisibility() != View.VISIBLE) {
            return;
        }
        // The animator is created and started once; later calls skip this block and only start a
        // new download. One full 0 to 360 degree turn takes 16000 ms at constant speed and repeats
        // without end.
        if (mRotateAnim == null) {
            mRotateAnim = ObjectAnimator.ofFloat(mImageView, "rotation", 0.0F, 360.0F);
            mRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnim.setDuration(16 * 1000);
            mRotateAnim.setInterpolator(new LinearInterpolator());
            mRotateAnim.start();
        }
        // Each call runs a new task; execute queues it on AsyncTask's default serial executor, so
        // if the URL changes twice quickly the later poster finishes last and is the one shown.
        new AsyncGetBitmapFromUrl().execute(mPosterUrl);
    }

    private void refreshUI() {
        if (null != mImageView) {
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            float playerPanelWidth = AudioPlayerUNSizeHelper.getInstance().getPlayerPanelDiameter();
            // The vertical offset is applied whatever the diameter, matching the offset
            // resetUnSize gives the other three layouts.
            mImageView.setTranslationY(AudioPlayerUNSizeHelper.REGULAR_PADDING_TOP);
            // The image is squared to the diameter with the fraction dropped, e.g. 240.7 gives 240
            // x 240; a diameter of 0 or less leaves the layout's own size.
            if (playerPanelWidth > 0) {
                int diameter = (int) playerPanelWidth;
                layoutParams.width = diameter;
                layoutParams.height = diameter;
            }
        }
    }

    /**
     * Places the side controls by the panel radius: a 300 px diameter gives a 150 px left margin
     * on the countdown area and a 150 px right margin on the HDR-plus area. The casts need both
     * layouts to sit in a RelativeLayout, otherwise they throw ClassCastException.
     */
    private void resetUnSize() {
        float panelRadius = AudioPlayerUNSizeHelper.getInstance().getPlayerPanelDiameter() / 2;
        if (panelRadius > 0) {
            int leftMargin = (int) panelRadius;
            RelativeLayout.LayoutParams countDownParams = (RelativeLayout.LayoutParams) mCountDownLayout.getLayoutParams();
            countDownParams.leftMargin = leftMargin;

            RelativeLayout.LayoutParams hdrPlusParams = (RelativeLayout.LayoutParams) mHdrPlusLayout.getLayoutParams();
            hdrPlusParams.rightMargin = leftMargin;
        }
        mCountDownLayout.setTranslationY(AudioPlayerUNSizeHelper.REGULAR_PADDING_TOP);
        mHdrPlusLayout.setTranslationY(AudioPlayerUNSizeHelper.REGULAR_PADDING_TOP);
        mPlayerIconLayout.setTranslationY(AudioPlayerUNSizeHelper.REGULAR_PADDING_TOP);
    }

    @Override
    public void onBindViewModel(AudioPanelVM vm) {
        // Views are null if binding comes before onCreateView, so the click wiring is guarded; the
        // observers below are added either way.
        mVM = vm;
        if(mHdrPlusLayout != null) {
            mHdrPlusLayout.setOnClickListener(mVM.hdrPlusClicker);
        }
        if (mPlayerIconLayout != null) {
            mPlayerIconLayout.setOnClickListener(mVM.playerIconClicker);
        }
        mVM.posterField.addObserver(mPosterObserver);
        mVM.playerIconSelectStatus.addObserver(mPlayerIconSelectObserver);
    }

    @Override
    public void onUnbindViewModel() {

    }

    private void showRootLayoutWithAnim() {
        if (null != mRootLayoutAnim && mRootLayoutAnim.isRunning()) {
            mRootLayoutAnim.cancel();
        }

        if (getView() != null) {
            mRootLayoutAnim = ObjectAnimator.ofFloat(getView(), "alpha", 0.0F, 1.0F);
            mRootLayoutAnim.setDuration(ROOT_LAYOUT_SHOW_DURATION).start();

            getView().setVisibility(View.VISIBLE);
        }
    }

    private void hideRootLayout(){
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens before onCreateView has found mPlayerIcon, not even the view-model write. A
     * null status counts as not selected; the value is written back to playerIconSelectStatus, the
     * icon follows it, and pause keeps the current angle so resume continues from there.
     */
    private void onPosterSelectStatus(Boolean oldStatus, Boolean selectStatus) {
        if(mPlayerIcon != null){
            if(selectStatus != null && selectStatus) {
                mVM.playerIconSelectStatus.set(true);
                mPlayerIcon.setSelected(true);
                if(mRotateAnim != null){
                    mRotateAnim.resume();
                }
            } else {
                mVM.playerIconSelectStatus.set(false);
                mPlayerIcon.setSelected(false);
                if(mRotateAnim != null){
                    mRotateAnim.pause();
                }
            }
        }
    }

    /**
     * Stores the URL before refreshing, since refreshCarrierText reads mPosterUrl rather than
     * taking it as an argument.
     */
    private void setPosterUrl(String oldUrl, String posterUrl) {
        mPosterUrl = posterUrl;
        refreshCarrierText();
        VMTPlayerLogger.i(TAG, "setPosterUrl() mPosterUrl:"+ mPosterUrl);
    }

    private void toastAudioFxSwitchDisable() {
        APN apn = NetworkState.getInstance().apn;
        if (apn == APN.WIFI) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.hdr_plus_audio_disable,
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Called from onPostExecute with the downloaded bitmap; a null bitmap from a failed download,
     * or a recycled one, is ignored. The blur runs here, the background change goes through
     * HandlerUtils.post and is skipped if the view is gone by then, and getActivity() must be
     * non-null.
     */
    private void blurBg(Bitmap bitmap){
        if(bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Radius 25 is the largest ScriptIntrinsicBlur accepts; scale 1.0 keeps the bitmap at full
        // size.
        Bitmap blurBitmap = blurImage(getActivity().getApplicationContext(), bitmap, 25, 1.0F);
        final Runnable runnable = () -> {
            if(getView() != null) {
                getView().setBackground(new BitmapDrawable(getView().getResources(), blurBitmap));
            }
        };
        HandlerUtils.post(runnable);
    }

    /**
     * Scales the bitmap, blurs it with RenderScript and writes the result into a new bitmap of the
     * scaled size, which is returned.
     */
    private static Bitmap blurImage(Context context, Bitmap inputBitmap,int blurRadius, float scale) {
        // The working copy is scaled first, e.g. 400 x 300 at scale 0.5 becomes 200 x 150, and the
        // output bitmap is created at that scaled size.
        inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Math.round((float)inputBitmap.getWidth() * scale),
                Math.round((float)inputBitmap.getHeight() * scale), false);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // U8_4 is the four-byte-per-pixel element that matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius((float)blurRadius);
        script.forEach(output);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(),
                inputBitmap.getConfig());
        output.copyTo(outputBitmap);
        // Destroyed only after copyTo, because the output allocation must still be live to be read
        // back.
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Blocking network read, so it belongs on a worker thread as in doInBackground. Any
     * IOException, a malformed URL included, is printed and yields null, and decodeStream also
     * returns null for data it cannot decode.
     */
    public static Bitmap downloadImage(String url) {
        Bitmap bmp = null;
        try {
            URL picUrl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection) QAPMInstrumentation.openConnection(picUrl.openConnection());
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Inner, non-static task that reaches the view's fields: doInBackground only downloads, and
     * all view work stays in onPostExecute on the main thread.
     */
    public class AsyncGetBitmapFromUrl extends AsyncTask<String, Void, Bitmap> {
        private AsyncGetBitmapFromUrl() {
        }

        //1.执行后台操作的方法  2.在开始执行后台任务之后直接调用
        @Override
        public Bitmap doInBackground(String... params) {
            //调用通过图片url获取bitmap对象的方法
            return downloadImage(params[0]);
        }
        // 3.这里的参数接收的值由doInBackground返回的结果
        @Override
        public void onPostExecute(Bitmap result) {
            //在这里处理实现模糊+圆形的bitmap，给image设置
            blurBg(result);
            // blurBg already received the uncropped download, so the background is the full poster
            // blurred while mImageView gets the CircleBitmapUtil output.
            result = CircleBitmapUtil.getCircleBitmap(result);
            // When there is nothing to show, mImageView keeps the image from the previous load.
            if (result != null) {
                result = CircleBitmapUtil.getCircleBitmap(result);
                mImageView.setImageBitmap(result);
            }
        }
    }
}
