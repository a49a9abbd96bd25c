package com.drabetro.cloud.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.Rate;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.player.DefaultRendererBuilder;
import com.drabetro.cloud.utils.player.HlsRendererBuilder;
import com.drabetro.cloud.utils.player.HttpsRendererBuilder;
import com.drabetro.cloud.utils.player.JCMediaDrmCallback;
import com.drabetro.cloud.utils.player.JCRendererBuilder;
import com.drabetro.cloud.utils.player.VideoPlayer;
import com.drabetro.cloud.utils.player.WidevineTestMediaDrmCallback;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.common.VoiceReadStateEvent;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.ViewUtil;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import de.greenrobot.event.EventBus;
import jp.satorufujiwara.player.VideoTextureView;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

public class TvExoplayerView extends LinearLayout implements View.OnClickListener,
		jp.satorufujiwara.player.VideoTexturePresenter.OnStateChangedListener, jp.satorufujiwara.player.VideoTexturePresenter.OnErrorListener,
		jp.satorufujiwara.player.VideoTexturePresenter.OnVideoSizeChangedListener {


	// Player
	private jp.satorufujiwara.player.VideoTexturePresenter player;
	private Uri videoUri;
	private String username;
	private String password;

	private LinearLayout loadingLayout;
	private LinearLayout bottomLayout;
	private LinearLayout seekBarLayout;
	private RelativeLayout failLayout;
	private RelativeLayout topLayout;
	private RelativeLayout resumeLayout;
	private ImageView playButton;
	private ImageView zoomButton;
	private ImageView backButton;
	private ImageView shareButton;
	private ImageView audioImage;
	private TextView titleView;
	private TextView playTimeView;
	private TextView totalTimeView;
	private SeekBar seekBar;
	private VideoTextureView textureView;
	private float screenWidth;
	private float screenHeight;
	private AspectRatioFrameLayout videoFrame;
	private AspectRatioFrameLayout surfaceFrame;

	private int videoType = 2;
	private boolean isLive = true;
	private boolean controlsShown = true;
	private static final CookieManager cookieManager = new CookieManager();

	private Context context;
	private String owner;
	private StateChangeListener stateChangeListener;

	private final int errorNoNetwork = -2;
	private final int errorUnknown = -1;
	private final int msgPrepared = 1;
	private final int msgProgress = 2;
	private final int msgEnded = 3;
	private Rate rate;
	private boolean paused = false;
	private boolean autoDetectedVideoSize = false;
	private DanmakuView danmakuView;
	private IOSSwitchView danmakuSwitch;
	private boolean danmakuOn = false;
	private master.flame.danmaku.danmaku.a.BaseDanmakuParser danmakuParser = new master.flame.danmaku.danmaku.a.BaseDanmakuParser() {
		@Override
		protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
			return new master.flame.danmaku.danmaku.model.android.Danmakus();
		}
	};

	private DanmakuContext danmakuContext;
	private int bufferCount;

	static {
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	public TvExoplayerView(Context context) {
		super(context);

		initViews(context);
	}

	public TvExoplayerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this, "onVoiceReadStateChanged", VoiceReadStateEvent.class);
		if (isPlaying()) {
			startProgressUpdates();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
		stopProgressUpdates();
	}

	public void onVoiceReadStateChanged(VoiceReadStateEvent entity) {
		if (entity.state == 1) {
			pauseAll();
		}
	}

	private void initViews(Context ctx) {
		context = ctx;
		screenWidth = ScreenUtils.getScreenWidth(ctx);
		screenHeight = ScreenUtils.getScreenHeight(ctx);
		View view = LayoutInflater.from(ctx).inflate(
				R.layout.tv_exoplayer_layout, this, true);
		videoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
		videoFrame.setOnTouchListener(touchListener);
		initPlayer();

		surfaceFrame = (AspectRatioFrameLayout) findViewById(R.id.surface_frame);
		failLayout = (RelativeLayout) view.findViewById(R.id.fail_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_progress_layout);
		bottomLayout = (LinearLayout) view
				.findViewById(R.id.bottom_layout);
		seekBarLayout = (LinearLayout) view.findViewById(R.id.ll_seekbar);
		topLayout = (RelativeLayout) view
				.findViewById(R.id.top_layout);
		resumeLayout = (RelativeLayout) view.findViewById(R.id.video_resume);
		resumeLayout.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.video_share);
		backButton = (ImageView) view.findViewById(R.id.iv_videoback);
		playButton = (ImageView) view.findViewById(R.id.play_btn);
		playButton.setOnClickListener(this);
		zoomButton = (ImageView) view.findViewById(R.id.viewzoom);
		titleView = (TextView) view.findViewById(R.id.videotitle);
		playTimeView = (TextView) view.findViewById(R.id.play_time);
		totalTimeView = (TextView) view.findViewById(R.id.total_time);
		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		seekBar.setPressed(true);
		audioImage = (ImageView) findViewById(R.id.audio_image);

		CookieHandler currentHandler = CookieHandler.getDefault();
		if (currentHandler != cookieManager)
			CookieHandler.setDefault(cookieManager);

		initDanmaku(view);
	}

	private void initPlayer() {
		// 视频控件
		textureView = (VideoTextureView) findViewById(R.id.video_textureview);
		textureView.setOnTouchListener(touchListener);
		player = new jp.satorufujiwara.player.VideoTexturePresenter(textureView);
	}

	private void initDanmaku(View view) {
		danmakuSwitch = (IOSSwitchView)view.findViewById(R.id.danmaku_switch);
		danmakuSwitch.setOnToggleListener(new IOSSwitchView.OnToggleListener() {
			@Override
			public void onToggle(boolean switchState) {
				if (switchState) {
					danmakuView.setVisibility(VISIBLE);
				} else {
					danmakuView.setVisibility(GONE);
				}
			}
		});

		danmakuView = (DanmakuView) view.findViewById(R.id.danmuku_view);
		danmakuView.enableDanmakuDrawingCache(true);
		// 设置最大显示行数
		HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
		maxLinesPair.put(1, 5); // 滚动弹幕最大显示5行
		// 设置是否禁止重叠
		HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
		overlappingEnablePair.put(1, true);
		overlappingEnablePair.put(5, true);

		danmakuContext = DanmakuContext.create();
		danmakuContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(2.0f).setScaleTextSize(1.2f)
				.setMaximumLines(maxLinesPair).preventOverlapping(
						overlappingEnablePair).setDanmakuMargin(40);

		danmakuView.setCallback(new master.flame.danmaku.a.c.DrawHandler.Callback() {
			@Override
			public void prepared() {
				danmakuView.start();
			}

			@Override
			public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

			}

			@Override
			public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

			}

			@Override
			public void drawingFinished() {

			}
		});
	}

	public void addDanmaku(String content, boolean withBorder) {
		if (!danmakuOn || danmakuView == null || danmakuContext == null || StringUtils.isEmpty(content)) {
			return;
		}
		master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
		if (danmaku != null) {
			danmaku.text = content;
			danmaku.padding = 5;
			danmaku.textSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);
			danmaku.textColor = Color.WHITE;
			danmaku.setTime(danmakuView.getCurrentTime());
			if (withBorder) {
				danmaku.borderColor = 0xff00ff00;
			}
			danmakuView.addDanmaku(danmaku);
		}
	}

	public void pauseDanmaku() {
		if (danmakuOn && danmakuView != null && danmakuView.isPrepared()) {
			danmakuView.pause();
		}
	}

	public void resumeDanmaku() {
		if (danmakuOn && danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
			danmakuView.resume();
		}
	}

	public void releaseDanmaku() {
		if (danmakuOn && danmakuView != null) {
			danmakuView.release();
			danmakuView = null;
		}
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setClickListener(OnClickListener listener) {
		zoomButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
		shareButton.setOnClickListener(listener);
	}

	public void start() {
		startPlayback();
	}

	private void toggleControls() {
		if (bottomLayout.getVisibility() == VISIBLE) {
			hideControls();
		} else {
			showControls();
		}
	}

	private void showControls() {
		ViewUtil.setMarqueeText(titleView);
		ViewUtil.EntryFromButtom(context, bottomLayout);
		ViewUtil.EntryFromTop(context, topLayout);
	}

	private void hideControls() {
		ViewUtil.LeaveFromButtom(context, bottomLayout);
		ViewUtil.LeaveFromTop(context, topLayout);
	}

	private void showTopOnly() {
		ViewUtil.setMarqueeText(titleView);
		ViewUtil.EntryFromTop(context, topLayout);
	}

	private void showBottomOnly() {
		ViewUtil.EntryFromButtom(context, bottomLayout);
	}

	private void hideTopOnly() {
		ViewUtil.LeaveFromTop(context, topLayout);
	}

	private void hideBottomOnly() {
		ViewUtil.LeaveFromButtom(context, bottomLayout);
	}

	public void setCompactLayout(boolean show) {
		this.controlsShown = show;
		textureView.setOnTouchListener(null);
		seekBarLayout.setVisibility(GONE);
		bottomLayout.setVisibility(VISIBLE);
		topLayout.setVisibility(GONE);
		playButton.setVisibility(VISIBLE);
		zoomButton.setVisibility(GONE);
	}

	public void play(String strUrl, String title) {
		play(strUrl, title, true);
	}

	public void play(String strUrl, String title, boolean liveStream) {
		playWithDanmaku(strUrl, title, liveStream, false);
	}

	public void playWithDanmaku(String strUrl, String title, boolean isLive,
									 boolean danmakuOn) {
		resumeLayout.setVisibility(GONE);
		setPlayBtnBack(R.drawable.video_paly);
		paused = false;
		if (strUrl != null) {
			videoUri = Uri.parse(strUrl);
		}
		titleView.setText(title);
		this.isLive = isLive;
		this.danmakuOn = danmakuOn;
		setDanmakuVisi(danmakuOn);
		if (!danmakuView.isPrepared()) {
			danmakuView.prepare(danmakuParser, danmakuContext);
		}
		bufferCount = 0;
	}

	public void setDanmakuOn(boolean danmakuOn) {
		this.danmakuOn = danmakuOn;
		setDanmakuVisi(danmakuOn);
	}

	private void setDanmakuVisi(boolean visi) {
		danmakuSwitch.setVisibility(visi ? VISIBLE : GONE);
		danmakuView.setVisibility(visi && danmakuSwitch.getSwitchState() ? VISIBLE : GONE);
	}

	public void pause() {
		paused = true;
		releasePlayer();
	}

	private void startPlayback() {
		if (this.videoUri == null || StringUtils.isEmpty(videoUri.getPath())) {
			this.handler.sendEmptyMessage(errorUnknown);
			return;
		}
		handler.sendEmptyMessage(msgPrepared);
		checkNetworkBeforePlay();
	}

	private void restartPlayback() {
		username = "";
		password = "";
		setPlayBtnBack(R.drawable.video_paly);
		preparePlayer();
		showLoading();
	}

	private void preparePlayer() {
		jp.satorufujiwara.player.VideoSource videoSource;
		if (videoType == 2) {
			videoSource = jp.satorufujiwara.player.b.HlsVideoSource.newBuilder(videoUri, Util.getUserAgent(context, "com.drabetro.zett"))
					.bufferSegmentSize(65536)
					.bufferSegmentCount(512)
					.build();
		} else {
			videoSource = jp.satorufujiwara.player.a.ExtractorVideoSource.newBuilder(videoUri, Util.getUserAgent(context, "com.drabetro.zett"))
					.bufferSegmentSize(65536)
					.bufferSegmentCount(512)
					.build();
		}
		player.addOnErrorListener(this);
		player.addOnStateChangedListener(this);
		player.setSource(videoSource);
		player.play();
		postPlayStatus();
	}

	private void releasePlayer() {
		if (player != null) {
			player.release();
		}
	}

	private VideoPlayer.RendererBuilder getRendererBuilder() {
		String userAgent = Util.getUserAgent(context, "DrabetroCloud");
		VideoPlayer.RendererBuilder builder = null;
		switch (videoType) {
		case 0:
			builder = new HttpsRendererBuilder(context, userAgent, videoUri.toString(),
					new WidevineTestMediaDrmCallback(username, password));
			break;
		case 1:
			builder = new JCRendererBuilder(context, userAgent, videoUri.toString(),
					new JCMediaDrmCallback());
			break;
		case 2:
			builder = new DefaultRendererBuilder(context, userAgent, videoUri.toString());
			break;
		case 3:
			builder = new HlsRendererBuilder(context, userAgent, videoUri);
			break;
		default:
			throw new IllegalStateException("Unsupported type: " + videoType);
		}
		return builder;
	}

	@Override
	public void onStateChanged(boolean playWhenReady, int playbackState) {
		switch (playbackState) {
		case 4:
			textureView.setVisibility(VISIBLE);
			hideLoading();
			startProgressUpdates();
			if (controlsShown) {
				showPlayingInfo();
			}
			break;
		case 3:
			bufferCount++;
			break;
		case 5:
			handler.sendEmptyMessage(msgEnded);
			break;
		default:
			break;
		}

	}

	@Override
	public void onError(Exception e) {
		String errorString = null;
		if (e instanceof UnsupportedDrmException) {
			// Special case DRM failures.
			UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
			errorString = context.getString(Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? R.string.error_drm_not_supported
					: unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME ? R.string.error_drm_unsupported_scheme
					: R.string.error_drm_unknown);
		} else if (e instanceof ExoPlaybackException
				&& e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
			// Special case for decoder initialization failures.
			MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecTrackRenderer.DecoderInitializationException) e
					.getCause();
			if (decoderInitializationException.decoderName == null) {
				if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
					errorString = context.getString(R.string.error_querying_decoders);
				} else if (decoderInitializationException.secureDecoderRequired) {
					errorString = context.getString(R.string.error_no_secure_decoder,
							decoderInitializationException.mimeType);
				} else {
					errorString = context.getString(R.string.error_no_decoder,
							decoderInitializationException.mimeType);
				}
			} else {
				errorString = context.getString(R.string.error_instantiating_decoder,
						decoderInitializationException.decoderName);
			}
		}
		if (errorString != null) {
			Toast.makeText(context.getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
		}
		handler.sendEmptyMessage(errorUnknown);
		textureView.setVisibility(GONE);
	}

	@Override
	public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
		if (autoDetectedVideoSize) {
			float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
			surfaceFrame.setAspectRatio(aspectRatio);
			ViewGroup.LayoutParams lp = textureView.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			textureView.setLayoutParams(lp);
		} else {
			ViewGroup.LayoutParams lp = surfaceFrame.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			surfaceFrame.setLayoutParams(lp);
		}
	}

	// User controls

	private void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		loadingLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.play_btn:
			togglePlay(false);
			break;
		case R.id.video_resume:
			hideResumeButton();
			seekTo(0);
			togglePlay(false);
			startProgressUpdates();
			break;
		default:
			break;
		}
	}

	public void togglePlay(boolean flag) {
		autoPlay = flag;
		if (!isPlaying()) {
			if (!paused) {
				resumeWithNetworkCheck();
			}
		} else {
			pauseAll();
		}
	}

	public void pauseAll() {
		setPlayBtnBack(R.drawable.video_pause);
		pauseAndSaveProgress();
		pauseDanmaku();
	}

	private void setPlayBtnBack(int videoPause) {
		playButton.setImageDrawable(getResources().getDrawable(videoPause));
	}

	private void pauseAndSaveProgress() {
		if (player != null && player.isPlaying()) {
			player.pause();
			if (autoPlay && !isLive) {
				XmlUtils.getInstance(context).saveKey(
						"videoPosition", seekBar.getProgress());
			}
		}
	}

	private void seekTo(int pos) {
		if (player != null) {
			player.seekTo(pos);
		}
	}

	private void playWithIcon() {
		setPlayBtnBack(R.drawable.video_paly);
		resumePlayer();
		resumeDanmaku();
	}

	private void resumePlayer() {
		if (player != null) {
			player.play();
			postPlayStatus();
			if (autoPlay && !isLive) {
				int progest = XmlUtils.getInstance(context)
						.getKeyIntValue(
								"videoPosition", -1);
				if (progest != -1) {
					int position = (int) (progest * player.getDuration() / 100);
					seekBar.setProgress(progest);
					player.seekTo(position);
					if (player.getBufferedPercentage() < progest) {
						showLoading();
					}
					seekBar.setProgress(progest);
				}
			}
		}
	}

	private void postPlayStatus() {
		EventBus.getDefault().post(
				new EBVideoPlayStatusEntity(owner, true));
	}

	public void replay() {
		if (player != null) {
			pauseAll();
			player.seekTo(0L);
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	// OnSeekBarChangeListener implementation

	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromuser) {
			if (player != null && fromuser) {
				int position = (int) (progress * player.getDuration() / 100);
				TvExoplayerView.this.seekBar.setProgress(progress);
				player.seekTo(position);
				if (player.getBufferedPercentage() < progress) {
					showLoading();
				}
			}
		}
	};


	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgPrepared:

				if (resumeLayout.getVisibility() == View.VISIBLE) {
					hideResumeButton();
				}
				failLayout.setVisibility(View.INVISIBLE);
				toggleSeekBar();
				break;
			case msgProgress:
				updateProgress();
				break;
			case errorNoNetwork:
				ToastUtils.show(getContext(), getContext().getString(R.string.nonet));
				failLayout.setVisibility(View.VISIBLE);
				pauseAll();
				releasePlayer();
				hideBottomLayout();
				hideTopLayout();
				hideLoading();
				if (stateChangeListener != null) {
					stateChangeListener.onError();
				}
				break;
			case msgEnded:
				ActivityUtils.getIntegarl(context, "");
				stopProgressUpdates();
				resumeLayout.setVisibility(View.VISIBLE);
				setPlayBtnBack(R.drawable.video_pause);
				resetProgress();
				if (stateChangeListener != null) {
					stateChangeListener.onCompleted();
				}
				break;
			case errorUnknown:
				if(stateChangeListener!=null){
					stateChangeListener.onError();
				}
				stopProgressUpdates();
				releasePlayer();
				failLayout.setVisibility(View.VISIBLE);
				hideBottomLayout();
				hideLoading();

				break;
			default:
				break;
			}
		}
	};

	public void setOnStateChangeListener(StateChangeListener listener) {
		stateChangeListener = listener;
	}

	public interface StateChangeListener {

		void onError();

		void onCompleted();
	}

	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				if (resumeLayout.getVisibility() == INVISIBLE || resumeLayout.getVisibility() == GONE) {
					toggleControls();
				}
				break;
			default:
				break;
			}
			return true;
		}
	};

	public void applyRate(Rate screenRate, Rate apiRate) {
		Rate finalRate = screenRate != null ? screenRate : apiRate;
		setR(finalRate);
	}

	public void setR(Rate rate) {

		if (rate != null) {
			this.rate = rate;
			int x = rate.getX();
			int y = rate.getY();
			if (x == 0 || y == 0) {
				return;
			}
			ViewGroup.LayoutParams params = textureView.getLayoutParams();
			params.width = (int) screenWidth;
			params.height = (int) (screenWidth * (y / (float) x));
			textureView.setLayoutParams(params);

			params = videoFrame.getLayoutParams();
			params.width = (int) screenWidth;
			params.height = (int) (screenWidth * (y / (float) x));
			videoFrame.setLayoutParams(params);

			params = getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			setLayoutParams(params);

		} else {
			this.rate = null;
			ViewGroup.LayoutParams lp = videoFrame.getLayoutParams();
			lp.height = getResources().getDimensionPixelSize(
					R.dimen.DIMEN_200DP);
			lp.width = LayoutParams.MATCH_PARENT;
			videoFrame.setLayoutParams(lp);
		}
	}

	public void setR(boolean land) {
		if (rate != null) {
			int x = rate.getX();
			int y = rate.getY();
			if (x == 0 || y == 0) {
				return;
			}
			ViewGroup.LayoutParams params = videoFrame.getLayoutParams();
			FrameLayout.LayoutParams paramsSuface = (FrameLayout.LayoutParams) textureView
					.getLayoutParams();
			if (land) {
				paramsSuface.width = (int) (screenWidth * (x / (float) y));
				paramsSuface.height = (int) screenWidth;
				paramsSuface.gravity = Gravity.CENTER;
				textureView.setLayoutParams(paramsSuface);
				params.width = LayoutParams.MATCH_PARENT;
				params.height = (int) screenWidth;
				videoFrame.setLayoutParams(params);
			} else {
				paramsSuface.width = (int) screenWidth;
				paramsSuface.height = (int) (screenWidth * (y / (float) x));
				paramsSuface.gravity = Gravity.CENTER;
				textureView.setLayoutParams(paramsSuface);

				params.width = (int) screenWidth;
				params.height = (int) (screenWidth * (y / (float) x));
				videoFrame.setLayoutParams(params);
			}
		}
	}

	public void setLandscapeLayout() {
		if (rate != null) {
			setR(true);
		} else {
			ViewGroup.LayoutParams lp = videoFrame.getLayoutParams();
			lp.width = (int) screenHeight;
			lp.height = (int) screenWidth;
			videoFrame.setLayoutParams(lp);
		}
	}

	public void setPortraitLayout() {
		if (rate != null) {
			setR(false);
		} else {
			videoFrame.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(
							R.dimen.DIMEN_200DP)));
		}
	}

	private void startProgressUpdates() {
		if (!isLive) {
			handler.postDelayed(progressRunnable, 1000);
		}

	}

	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(msgProgress);
			handler.postDelayed(this, 1000);
		}
	};

	private void stopProgressUpdates() {
		if (!isLive) {
			handler.removeCallbacks(progressRunnable);
		}

	}

	private void updateProgress() {
		if (player == null) {
			return;
		}
		if (!isLive) {
			if (player.getCurrentPosition() > 0) {
				playTimeView.setText(formatTime(player.getCurrentPosition()));
				int progress = (int) (player.getCurrentPosition() * 100 / player.getDuration());
				seekBar.setProgress(progress);
				seekBar.setSecondaryProgress(player.getBufferedPercentage());
				if (player.getCurrentPosition() > player.getDuration() - 100) {
					playTimeView.setText("00:00");
					seekBar.setProgress(0);
				}
			} else {
				playTimeView.setText("00:00");
				seekBar.setProgress(0);
			}
		}

	}

	private void showPlayingInfo() {
		topLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		if (!isLive) {
			totalTimeView.setText(
					" / " + formatTime(player.getDuration()));
		}
	}

	private void hideResumeButton() {
		if (!isLive) {
			resumeLayout.setVisibility(INVISIBLE);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private String formatTime(long time) {
		SimpleDateFormat formatter = new SimpleDateFormat("");
		return formatter.format(new Date(time));
	}

	private void toggleSeekBar() {
		if (!isLive) {
			seekBarLayout.setVisibility(View.VISIBLE);
		} else {
			seekBarLayout.setVisibility(INVISIBLE);
		}
	}

	private void checkNetworkBeforePlay() {
		if (!AppUtil.isNetworkAvailable(getContext())) {
			this.handler.sendEmptyMessage(errorNoNetwork);
		} else if (!AppUtil.isWifi(getContext())) {
			DialogUtils.showIsWifi(getContext(), getContext()
					.getString(R.string.ts), getContext()
					.getString(R.string.ts_wifi),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							restartPlayback();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			restartPlayback();
		}
	}

	public void checkNetworkWhilePlaying() {
		if (isPlaying() && !AppUtil.isNetworkAvailable(getContext())) {
			handler.sendEmptyMessage(errorNoNetwork);
		} else if (isPlaying() && !AppUtil.isWifi(getContext())) {
			pauseAll();
			DialogUtils.showIsWifi(getContext(), getContext()
					.getString(R.string.ts), getContext()
					.getString(R.string.ts_wifi),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							playWithIcon();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							hideLoadingLayout();
						}
					});
		}
	}

	public void resumeWithNetworkCheck() {
		if (!AppUtil.isNetworkAvailable(getContext())) {
			handler.sendEmptyMessage(errorNoNetwork);
		} else if (!AppUtil.isWifi(getContext())) {
			DialogUtils.showIsWifi(getContext(), getContext()
					.getString(R.string.ts), getContext()
					.getString(R.string.ts_wifi),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							playWithIcon();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			playWithIcon();
		}
	}

	public boolean isLiveStream() {
		boolean result = false;
		if (player.getPlayerDuration() == -1) {
			result = true;
		}
		return result;
	}

	boolean autoPlay;

	public void setRatio(Rate rate) {
		this.rate = rate;
	}

	public void setAutoDetectedVideoSize(boolean isauto) {
		this.autoDetectedVideoSize = isauto;
	}

	public void setVideoBackIcon(int resource) {
		backButton.setImageResource(resource);
	}

	public void setVideoBackVisibility(int visi) {
		backButton.setVisibility(visi);
	}

	public void setVideoShareVisibility(int visi) {
		shareButton.setVisibility(visi);
	}

	public void hideTopLayout() {
		topLayout.setVisibility(View.GONE);
	}

	public void showTopLayout() {
		topLayout.setVisibility(View.VISIBLE);
	}

	public void showBottomLayout() {
		bottomLayout.setVisibility(View.VISIBLE);
	}
	public void hideBottomLayout() {
		bottomLayout.setVisibility(View.GONE);
	}

	public void hideLoadingLayout() {
		loadingLayout.setVisibility(GONE);
	}

	public void setSurfaceViewListener(OnTouchListener onTouchListener) {
		textureView.setOnTouchListener(onTouchListener);
		videoFrame.setOnTouchListener(onTouchListener);
		danmakuView.setOnTouchListener(onTouchListener);
	}

	public void setSurfaceViewBackground(String localImageUrl) {
		AppImageUtils.setImageForView(textureView, localImageUrl, ImageOptionsUtils.getNoDiskCacheOption());
	}

	public void setVideoType(int type) {
		this.videoType = type;
	}

	public void setTitle(String text) {
		titleView.setText(text);
	}

	public void toggleOverlays(boolean top, boolean bottom) {
		if (resumeLayout.getVisibility() == View.VISIBLE || failLayout.getVisibility() == View.VISIBLE) {
			return;
		}
		if (topLayout.getVisibility() == GONE) {
			if (top) {
				showTopOnly();
			}
			if (bottom) {
				showBottomOnly();
			}
		} else {
			if (top) {
				hideTopOnly();
			}
			if (bottom) {
				hideBottomOnly();
			}
		}
	}

	public void resetProgress() {
		seekBar.setProgress(0);
		playTimeView.setText("00:00");
	}

	public void setVideoStatusVisi(int visibility) {
		findViewById(R.id.video_status).setVisibility(visibility);
	}

	public void setPvCount(int pvCount) {
		findViewById(R.id.pv_layout).setVisibility(VISIBLE);
		TextView pv_icon = (TextView) findViewById(R.id.pv_icon);
		BgTool.setTextColorAndIcon(context, pv_icon, R.string.text_icon_percon, R.color.color_ffffff, true);
		TextView pv_count = (TextView) findViewById(R.id.pv_count);
		pv_count.setText("" + pvCount);
	}

	public int getBufferCount() {
		return bufferCount;
	}

	public void setLiveAudio(boolean isAudio, String image) {
		surfaceFrame.setVisibility(isAudio ? GONE : VISIBLE);
		audioImage.setVisibility(isAudio ? VISIBLE : GONE);
		zoomButton.setVisibility(isAudio ? GONE : VISIBLE);
		if (isAudio) {
			ImageLoadUtils.display(getContext(), image, audioImage, R.drawable.loadfail_big_default_bg, ImageOptionsUtils.getListOptions(2));
		}
	}

	// The same calls under the names the TV screen uses for them.

	public void setVideo(String strUrl, String title) {
		play(strUrl, title);
	}

	public void startPlay() {
		start();
	}

	public void stopPlay() {
		pause();
	}

	/** Whether the player was stopped (released) and must be started again. */
	public boolean isStopped() {
		return paused;
	}

	public void pausePlay() {
		pauseAll();
	}

	public void resumePlay() {
		resumeWithNetworkCheck();
	}

	public void onNetworkChanged() {
		checkNetworkWhilePlaying();
	}

	public void setAspectRate(Rate screenRate, Rate apiRate) {
		applyRate(screenRate, apiRate);
	}

	public void enterFullScreen() {
		setLandscapeLayout();
	}

	public void exitFullScreen() {
		setPortraitLayout();
	}
}
