/*
 * Embeds a video player in a layout that inflates its own control bars, failure overlay and
 * progress indicator, and drives a VideoPlayer built from a renderer builder chosen by sourceType.
 * Callers set a source with setSource or setSourceWithAutoSize, then call play, which creates and
 * prepares the player once and reuses it until release. Player callbacks arrive through the
 * implemented listener interfaces and update the overlays, subtitles and surface sizing.
 * Failure-layout changes and the no-network toast go through a Handler by message code. The paused
 * flag links the play button, the network and Wi-Fi checks and the resume path, while needsPrepare
 * marks when the player must be prepared again, as after an error.
 */
package com.drabetro.cloud.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.zett.R;
import com.drabetro.cloud.utils.LogUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.utils.player.DashRendererBuilder;
import com.drabetro.cloud.utils.player.DrmCallback;
import com.drabetro.cloud.utils.player.ExtractorRendererBuilder;
import com.drabetro.cloud.utils.player.HlsRendererBuilder;
import com.drabetro.cloud.utils.player.SmoothStreamingParser;
import com.drabetro.cloud.utils.player.SmoothStreamingRendererBuilder;
import com.drabetro.cloud.utils.player.VideoPlayer;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ViewUtil;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.id3.ApicFrame;
import com.google.android.exoplayer.metadata.id3.GeobFrame;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.metadata.id3.PrivFrame;
import com.google.android.exoplayer.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer.metadata.id3.TxxxFrame;
import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

/**
 * 视频流或者视频文件播放器
 */
public class BroadcastTvView extends LinearLayout implements SurfaceHolder.Callback, OnClickListener, VideoPlayer.VideoListener, VideoPlayer.TextListener, VideoPlayer.PlayerListener{
	/**
	 * Message codes handled by handler: -2 shows a no-network toast, -1 shows the failure layout,
	 * and 1 hides it.
	 */
	private final int msgNetworkError =-2;
	private final int msgShowFail = -1;
	private final int msgHideFail = 1;
	/**
	 * sourceType values matched in getRendererBuilder: 2 selects the HLS builder and 3 the
	 * extractor builder. typeFile is also reused as the handler code posted when playback state 5
	 * is reported.
	 */
	private final int typeStreaming = 2;
	private final int typeFile = 3;
	/**
	 * Height of the video area in pixels: it starts from the DIMEN_400PX dimension and is replaced
	 * by the computed height whenever setR(AspectRate) resizes the frame.
	 */
	public float viewHeight;
	private Context context;
	private RelativeLayout bottomLayout;
	private RelativeLayout videoResumeLayout;
	private RelativeLayout topLayout;
	private RelativeLayout failLayout;
	private LinearLayout lineLayout;

	private View shutter;
	private AspectRatioFrameLayout videoFrame;
	private SurfaceView surfaceView;
	private SubtitleLayout subtitles;

	private ImageView playButton;
	private ImageView zoomButton;
	private ImageView backButton;
	private ImageView failBackButton;
	private TextView titleView;

	private Uri uri;
	/**
	 * preparePlayback is the only writer and sets typeStreaming before any player is built, so
	 * getRendererBuilder takes the HLS branch.
	 */
	private int sourceType;
	private String drmUsername;
	private String drmPassword;
	/**
	 * Becomes true after a pause or when playback state 5 is handled; togglePlay and
	 * checkNetworkAndWifi branch on it.
	 */
	private boolean paused = false;
	private boolean wifiAllowed = false;

	/**
	 * Created lazily by openPlayer and dropped by releasePlayer. It keeps the source it was built
	 * with, so a new uri only takes effect after a release.
	 */
	private VideoPlayer player;
	private AspectRatioFrameLayout surfaceFrame;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Set when a player is built or after onError, and cleared by openPlayer once prepare is
	 * called. resumeIfReady uses it to choose a full preparePlayback over a plain start.
	 */
	private boolean needsPrepare;
	/**
	 * Shared by all instances and installed as the process-wide default CookieHandler, accepting
	 * cookies only from the server that sent them.
	 */
	private static final CookieManager cookieManager = new CookieManager();
	static {
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}
	/**
	 * Makes onVideoSizeChanged choose between resizing through setR from the video's size and
	 * letting surfaceFrame keep the video's aspect ratio.
	 */
	private boolean autoSize = false;

	public BroadcastTvView(Context context) {
		super(context);
		initView(context);
	}

	public BroadcastTvView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	/**
	 * Shared setup for both constructors. Screen size is read once here, and the setR methods size
	 * the surface from these cached values.
	 */
	private void initView(Context _context) {
		this.context = _context;
		//用于视频自适应
		screenWidth = ScreenUtils.getScreenWidth(_context);
		screenHeight =  ScreenUtils.getScreenHeight(_context);
		LayoutInflater inflater = LayoutInflater.from(_context);
		// Because the layout is attached to this view, findViewById on this and on the inflated
		// root search the same tree.
		View view = inflater.inflate(R.layout.broadcast_tv_view, this, true);
		shutter = findViewById(R.id.shutter);
		videoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
		// Touches on the surface toggle the control bars. The holder callback attaches and
		// detaches the player's surface as it is created and destroyed.
		surfaceView.setOnTouchListener(touchListener);
		surfaceView.getHolder().addCallback(this);
		subtitles = (SubtitleLayout) findViewById(R.id.subtitles);

		surfaceFrame = (AspectRatioFrameLayout) findViewById(R.id.surface_frame);

		failLayout = (RelativeLayout) view.findViewById(R.id.failelinear);
		lineLayout = (LinearLayout) findViewById(R.id.linelayout);
		bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
		topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
		videoResumeLayout = (RelativeLayout) view
				.findViewById(R.id.video_resume);
		videoResumeLayout.setOnClickListener(this);

		backButton = (ImageView) view.findViewById(R.id.iv_videoback);

		playButton = (ImageView) view.findViewById(R.id.play_btn);
		playButton.setOnClickListener(this);
		zoomButton = (ImageView) view.findViewById(R.id.viewzoom);
		failBackButton = (ImageView) view.findViewById(R.id.iv_fail_videoback);
		titleView = ((TextView) view.findViewById(R.id.videotitle));

		viewHeight = context.getResources().getDimension(R.dimen.DIMEN_400PX);

		// The default handler is only replaced when it is not already this class's manager, so
		// later instances leave it as is.
		CookieHandler currentHandler = CookieHandler.getDefault();
		if (currentHandler != cookieManager) {
			CookieHandler.setDefault(cookieManager);
		}
	}


	/**
	 * 设置点击按钮事件
	 */
	public void setClickListener(OnClickListener clickListener) {
		// Zoom, back and failure-back clicks go to the caller's listener; play and resume clicks
		// stay with this view's onClick.
		zoomButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		failBackButton.setOnClickListener(clickListener);
	}

	/**************** Internal methods **********************/
	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (videoResumeLayout.getVisibility() == View.INVISIBLE
							&& failLayout.getVisibility() == View.INVISIBLE) {
						toggleControls();
					}
					break;
			}
			return true;
		}
	};

	private void toggleControls() {
		// Only the bottom bar's visibility decides the direction; the top bar is animated along
		// with it.
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			animateControlsOut();
		} else {
			animateControlsIn();
		}
	}

	private void animateControlsIn() {
		ViewUtil.EntryFromButtom(context, bottomLayout);
		ViewUtil.EntryFromTop(context, topLayout);
	}

	private void animateControlsOut() {
		ViewUtil.LeaveFromButtom(context, bottomLayout);
		ViewUtil.LeaveFromTop(context, topLayout);
	}


	/**
	 * Same as setSourceWithAutoSize with auto-sizing turned off.
	 */
	public void setSource(String strUri, String name){
		setSourceWithAutoSize(strUri, name,false);
	}

	/**
	 * 
	 * @描述：初始化数据
	 * @param strUri 资源地址
	 * @param name 视频名称
	 * @param auto 是否根据视频宽高自适应
	 */
	public void setSourceWithAutoSize(String strUri, String name,boolean auto) {
		// Only stores the source and title. An existing player keeps playing its old source until
		// release and play are called.
		autoSize = auto;
		if (strUri == null) {
			uri = null;
		}  else {
			uri = Uri.parse(strUri);
		}
		titleView.setText(name);
	}
	
	public void play(){
		preparePlayback();
	}
	
	public void release(){
		releasePlayer();
	}
	
	public boolean isPaused(){
		return paused;
	}
	
	
	private void preparePlayback() {

		// A missing uri or one with an empty path shows the failure layout and leaves any existing
		// player untouched.
		if(uri == null || StringUtils.isEmpty(uri.getPath())){
			handler.sendEmptyMessage(msgShowFail);
			return;
		}
		handler.sendEmptyMessage(msgHideFail);
		// The source type and DRM credentials are reset on each call, so every player built here
		// uses the HLS renderer builder with empty credentials.
		sourceType = typeStreaming;
		drmUsername = "";
		drmPassword = "";
		// Caption style and the play icon are refreshed before the player is opened or brought
		// back from the background.
		updateCaptionStyle();
		setPlayBtnBack(R.drawable.video_paly);
		// A new or errored player goes through openPlayer; an existing prepared one is only taken
		// out of the background state.
		if (player == null || needsPrepare) {
			openPlayer(true);
		} else {
			player.setBackgrounded(false);
		}
	}

	private void openPlayer(boolean playWhenReady){
		if (player == null) {
			// Listeners are registered before prepare so that state, size and error callbacks from
			// preparation reach this view.
			player = new VideoPlayer(getRendererBuilder());
			player.addListener((VideoPlayer.PlayerListener) this);
			player.setVideoListener((VideoPlayer.VideoListener) this);
			player.setTextListener((VideoPlayer.TextListener) this);
			player.seekTo(0L);
			needsPrepare = true;

		}
		if (needsPrepare) {
			player.prepare();
			needsPrepare = false;
		}
		// The holder's surface may not be valid yet; surfaceCreated attaches it again once it
		// exists.
		player.setSurface(surfaceView.getHolder().getSurface());

		player.setPlayWhenReady(playWhenReady);
	}

	private void releasePlayer() {
		if (player != null) {
			// Nulling the field makes the next preparePlayback build a fresh player with a new
			// renderer builder for the current uri.
			player.release();
			player = null;
		}
	}

	private VideoPlayer.RendererBuilder getRendererBuilder() {
		String userAgent = Util.getUserAgent(context, "DrabetroCloud");
		VideoPlayer.RendererBuilder rendererBuilder = null;
		// Maps sourceType to a builder: 0 gives DASH with a DrmCallback from the stored
		// credentials, 1 SmoothStreaming, 2 HLS, and 3 the extractor on the raw Uri. Any other
		// value throws IllegalStateException.
		switch (sourceType) {
			case 0:
				rendererBuilder = new DashRendererBuilder(context, userAgent, uri.toString(),
						new DrmCallback(drmUsername, drmPassword));
				break;
			case 1:
				rendererBuilder = new SmoothStreamingRendererBuilder(context, userAgent, uri.toString(),
						new SmoothStreamingParser());
				break;
			case 2:
				rendererBuilder = new HlsRendererBuilder(context, userAgent, uri.toString());
				break;
			case 3:
				rendererBuilder = new ExtractorRendererBuilder(context, userAgent, uri);
				break;
			default:
				throw new IllegalStateException("Unsupported type: " + sourceType);
		}

		return rendererBuilder;
	}


	/**
	 * 字幕
	 */
	private void updateCaptionStyle() {
		// Update captioning style.
		CaptionStyleCompat captionStyle;
		float captionFontScale;
		// On API 19 and later the user's system captioning style and font scale are used; older
		// releases fall back to the default style at scale 1.
		if (Util.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			captionStyle = getUserCaptionStyleV19();
			captionFontScale = getUserCaptionFontScaleV19();
		} else {
			captionStyle = CaptionStyleCompat.DEFAULT;
			captionFontScale = 1.0f;
		}
		subtitles.setStyle(captionStyle);
		// Text size is a fraction of the subtitle view, scaled by the user's setting; for example,
		// a font scale of 1.5 gives 0.0533 × 1.5 ≈ 0.08.
		subtitles.setFractionalTextSize(0.0533f * captionFontScale);
	}

	@TargetApi(19)
	private CaptionStyleCompat getUserCaptionStyleV19() {
		CaptioningManager captioningManager =
				(CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
		return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
	}

	@TargetApi(19)
	private float getUserCaptionFontScaleV19() {
		CaptioningManager captioningManager =
				(CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
		return captioningManager.getFontScale();
	}


	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		// States 3 and 4 switch the progress indicator on and off, and 4 also shows both bars.
		// State 5 posts typeFile so the handler marks the view paused; other states are ignored.
		switch (playbackState) {
			case 3:
				showProgress();
				break;
			case 4:
				hideProgress();
				showBars();
				break;
			case 5:
				handler.sendEmptyMessage(typeFile);
				break;
			default:
				break;
		}
	}
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * creates the view. Callbacks route failure-layout changes and the no-network toast through
	 * it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			//显示失败
			switch (msg.what) {
				case typeFile:
					// Marking the view paused makes the next togglePlay take the resume branch
					// instead of pausing.
					paused = true;
					ActivityUtils.getIntegarl(context, "");
					break;
				case msgShowFail:
					failLayout.setVisibility(View.VISIBLE);
					break;

				case msgHideFail:
					if (failLayout.getVisibility() == View.VISIBLE) {
						failLayout.setVisibility(View.INVISIBLE);
					}
					break;
				case msgNetworkError:
					Toast.makeText(context, R.string.nonet, Toast.LENGTH_SHORT).show();
					break;

			}
		}
	};

	@Override
	public void onError(Exception e) {
		// Only DRM and decoder-initialization failures produce a toast message; any other error
		// just shows the failure layout.
		String errorString = null;
		if (e instanceof UnsupportedDrmException) {
			// Special case DRM failures.
			UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
			// Below API 18 DRM is reported as not supported at all. Otherwise reason 1 gets its
			// own message and any other reason the generic one.
			errorString = context.getString(Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? R.string.error_drm_not_supported
					: unsupportedDrmException.reason == 1
					? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
		} else if (e instanceof ExoPlaybackException
				&& e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
			// Special case for decoder initialization failures.
			MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
					(MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
			// With no decoder name, the message tells apart a failed decoder query, a missing
			// secure decoder and a missing decoder for the MIME type. With a name, it reports that
			// the named decoder failed to start.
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
			// Using the application context keeps the toast independent of this view's host.
			Toast.makeText(context.getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
		}
		// Flagging a re-prepare lets resumeIfReady or play call prepare again on the same player
		// instead of a plain start.
		needsPrepare = true;
		handler.sendEmptyMessage(msgShowFail);
	}



	@Override
	public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		// The shutter is hidden as soon as the video's size is reported.
		shutter.setVisibility(View.GONE);
		if (autoSize){
			//根据宽高比而勇
			if (aspectRate == null){
				aspectRate = new AspectRate();
			}
			// The stored width is the display width: for example, 720×576 at pixel ratio 1.5 is
			// stored as 1080 by 576.
			aspectRate.setWidth((int) (width * pixelWidthHeightRatio));
			aspectRate.setHeight(height);
			setR(aspectRate);
		}else{
			// A zero height falls back to a square ratio. Otherwise 1280×720 at pixel ratio 1
			// gives about 1.78, and the surface fills the frame that keeps that ratio.
			float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
			surfaceFrame.setAspectRatio(aspectRatio);
			ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
			lp.height = LayoutParams.MATCH_PARENT;
			lp.width = LayoutParams.MATCH_PARENT;
			surfaceView.setLayoutParams(lp);

		}
	}

	@Override
	public void onCues(List<Cue> cues) {
		// Cues are passed straight to the subtitle layout for drawing.
		subtitles.setCues(cues);
	}

	/**
	 * ID3 元数据
	 * @param id3Frames
	 */
	@Override
	public void onId3Metadata(List<Id3Frame> id3Frames) {
		// Frames are only logged by type; nothing in the view changes.
		for (Id3Frame id3Frame : id3Frames) {
			if (id3Frame instanceof TxxxFrame) {
				TxxxFrame txxxFrame = (TxxxFrame) id3Frame;
				LogUtils.log("BroadcastTvView", String.format("ID3 TimedMetadata %s: description=%s, value=%s", txxxFrame.id,
						txxxFrame.description, txxxFrame.value));
			} else if (id3Frame instanceof PrivFrame) {
				PrivFrame privFrame = (PrivFrame) id3Frame;
				LogUtils.log("BroadcastTvView", String.format("ID3 TimedMetadata %s: owner=%s", privFrame.id, privFrame.owner));
			} else if (id3Frame instanceof GeobFrame) {
				GeobFrame geobFrame = (GeobFrame) id3Frame;
				LogUtils.log("BroadcastTvView", String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
						geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
			} else if (id3Frame instanceof ApicFrame) {
				ApicFrame apicFrame = (ApicFrame) id3Frame;
				LogUtils.log("BroadcastTvView", String.format("ID3 TimedMetadata %s: mimeType=%s, description=%s",
						apicFrame.id, apicFrame.mimeType, apicFrame.description));
			} else if (id3Frame instanceof TextInformationFrame) {
				TextInformationFrame textInformationFrame = (TextInformationFrame) id3Frame;
				LogUtils.log("BroadcastTvView", String.format("ID3 TimedMetadata %s: description=%s",
						textInformationFrame.id, textInformationFrame.description));
			} else {
				LogUtils.log("BroadcastTvView", String.format("ID3 TimedMetadata %s", id3Frame.id));
			}
		}
	}

	private void showProgress(){
		if(lineLayout.getVisibility() != View.VISIBLE){
			lineLayout.setVisibility(View.VISIBLE);
		}
	}
	private void hideProgress(){
		// INVISIBLE keeps the indicator's space in the layout, unlike hideProgressGone.
		lineLayout.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onClick(View v) {
		// Tapping either the resume overlay or the play button toggles playback.
		switch (v.getId()) {

			case R.id.video_resume:
				togglePlay();
				break;
			case R.id.play_btn:
				togglePlay();
				break;
			default:
				break;
		}
	}

	/**
	 * 开始暂停播放器
	 */
	public void togglePlay(){
		// When paused, resuming goes through playWithNetworkCheck while wifiAllowed is false; when
		// playing, playback is paused.
		if (paused) {
			if (!wifiAllowed){
				playWithNetworkCheck();
			}
		} else {
			pausePlayback(true);
		}
	}

	public void pausePlayback(boolean ispause) {
		// The flag and icon change even when no player exists; the player itself is only paused if
		// it is playing.
		paused = ispause;
		setPlayBtnBack(R.drawable.video_pause);
		pauseIfPlaying();
	}



	private void setPlayBtnBack(int drawable){
		playButton.setImageDrawable(getResources().getDrawable(drawable));
	}
	private void pauseIfPlaying() {
		// A missing or already paused player is left alone.
		if (player != null && player.getPlayerControl().isPlaying()) {
			player.getPlayerControl().pause();
		}
	}

	/**
	 * Counterpart of pausePlayback. The flag comes from the caller, and every caller in this class
	 * passes false.
	 */
	public void resumePlayback(boolean ispause) {
		paused = ispause;
		setPlayBtnBack(R.drawable.video_paly);
		resumeIfReady();
	}

	private void resumeIfReady() {
		if (player != null) {
			// An errored player is rebuilt through preparePlayback, which also re-checks the uri;
			// a prepared one just resumes. With no player nothing starts.
			if (needsPrepare) {
				preparePlayback();
			} else {
				player.getPlayerControl().start();
			}
		}
	}


	private void showBars(){
		topLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
	}

	public float getViewHeight(){
		return viewHeight;
	}


	/**
	 * Last known video dimensions. The field stays null until setR(AspectRate) is first called,
	 * and it selects between the sized and fallback paths of setFullScreen and setNormalScreen.
	 */
	private AspectRate aspectRate;
	/**
	 * 初始化view，根据原始的宽高设置surface、videosurface的宽高
	 *
	 * @param aspectRate
	 */
	public void setR(AspectRate aspectRate) {
		// A null or zero-sized AspectRate leaves the layout unchanged; a null one also keeps the
		// previously stored value.
		if (aspectRate != null) {
			this.aspectRate = aspectRate;
			int x = aspectRate.getWidth();
			int y = aspectRate.getHeight();
			if (x != 0 && y != 0) {
				//获取surface，重新设置surface、videosurface的宽高
				ViewGroup.LayoutParams paramsSuface = surfaceView
						.getLayoutParams();
				paramsSuface.width = screenWidth;
				// Height follows the source ratio at full screen width: 1920×1080 on a
				// 1080-pixel-wide screen gives 1080 × 1080 / 1920 = 607.
				paramsSuface.height = (int) (screenWidth * ((float) y / (float) x));
				surfaceView.setLayoutParams(paramsSuface);
				ViewGroup.LayoutParams params = videoFrame.getLayoutParams();
				params.width = screenWidth;
				params.height = (int) (screenWidth * ((float) y / (float) x));
				viewHeight = params.height;
				videoFrame.setLayoutParams(params);
			}
		}
	}
	/**
	 * 初始化view，根据原始的宽高以及全屏设置surface、videosurface的宽高
	 *
	 * @param land
	 */
	public void setR(boolean land) {
		// Reuses the dimensions stored by setR(AspectRate); without them nothing changes.
		if (aspectRate != null) {
			int x = aspectRate.getWidth();
			int y = aspectRate.getHeight();
			if (x != 0 && y != 0) {
				ViewGroup.LayoutParams params = videoFrame.getLayoutParams();
				ViewGroup.LayoutParams paramsSuface = surfaceView
						.getLayoutParams();
				if (land) {
					// Landscape uses the cached screenWidth as the height and scales the width to
					// match: 1920×1080 with screenWidth 1080 gives 1080 × 1920 / 1080 = 1920 wide,
					// centred.
					paramsSuface.width = (int) (screenWidth * ((float) x / (float) y));
					paramsSuface.height = screenWidth;
					// The cast requires the surface's layout params to be
					// FrameLayout.LayoutParams, or a ClassCastException is thrown.
					FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) paramsSuface;
					frameParams.gravity = Gravity.CENTER;
					surfaceView.setLayoutParams(paramsSuface);
					params.width = LinearLayout.LayoutParams.MATCH_PARENT;
					params.height = screenWidth;
					videoFrame.setLayoutParams(params);
				} else {
					// Portrait sizing matches setR(AspectRate), but it also centres the surface
					// and leaves viewHeight unchanged.
					paramsSuface.width = screenWidth;
					paramsSuface.height = (int) (screenWidth * ((float) y / (float) x));
					((FrameLayout.LayoutParams) paramsSuface).gravity = Gravity.CENTER;
					surfaceView.setLayoutParams(paramsSuface);

					params.width = screenWidth;
					params.height = (int) (screenWidth * ((float) y / (float) x));
					videoFrame.setLayoutParams(params);
				}

			}
		}
	}



	public void setFullScreen() {
		// These sizes are only used when no video dimensions are known yet; the frame then takes
		// the full DensityUtil size.
		int width = DensityUtil.getWidthInPx(context);
		int height = DensityUtil.getHeightInPx(context);
		if (aspectRate != null) {
			setR(true);
		} else {
			videoFrame.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		}
	}

	public void setNormalScreen() {
		if (aspectRate != null) {
			setR(false);
		} else {
			// Without video dimensions the frame returns to full width and the DIMEN_400PX height
			// used at construction.
			videoFrame.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, getResources()
					.getDimensionPixelSize(R.dimen.DIMEN_400PX)));
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null) {
			// Attaches a surface created after openPlayer, or one recreated after being destroyed.
			player.setSurface(holder.getSurface());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Do nothing.
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null) {
			// Detaches the surface so the player no longer renders to one that has been destroyed.
			player.clearSurface();
		}
	}

	/**
	 * Mutable holder for video width and height. As an inner class, it is created through an outer
	 * view instance, as onVideoSizeChanged does.
	 */
	public class AspectRate {
		private int width;
		private int height;

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}
	}
	public void hideProgressGone() {
		// GONE removes the indicator's space as well as hiding it.
		lineLayout.setVisibility(View.GONE);
	}

	/**
	 * 设置前检查是否是wifi网络
	 */
	public void checkNetworkAndWifi(){
		//如果是已经播放了，先判断网络情况，然后再弹筐
		if (!paused && !AppUtil.isNetworkAvailable(getContext())) {
			handler.sendEmptyMessage(msgNetworkError);
		} else {//有网络，判断是否是wifi
			if (!paused && !AppUtil.isWifi(getContext())) {//不是wifi
				pausePlayback(true);
				DialogUtils.showIsWifi(getContext(), getContext().getString(R.string.warm_prompt),
						getContext().getString(R.string.ts_wifi),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								// Choosing to continue resumes with paused cleared.
								resumePlayback(false);
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								// Declining keeps playback paused and removes the progress
								// indicator.
								hideProgressGone();
							}
						});
			}
		}
	}

	/**
	 * 点击播放检测是否是wifi网络
	 */
	public void playWithNetworkCheck(){
		//没网络
		if (!AppUtil.isNetworkAvailable(getContext())) {
			// Unlike checkNetworkAndWifi, this ignores paused and does not pause first. On Wi-Fi
			// it resumes without asking.
			handler.sendEmptyMessage(msgNetworkError);
		} else {//有网络，判断是否是wifi
			if (!AppUtil.isWifi(getContext())) {//不是wifi
				DialogUtils.showIsWifi(getContext(), getContext().getString(R.string.warm_prompt),
						getContext().getString(R.string.ts_wifi),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								//播放
								resumePlayback(false);
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								// Declining only closes the dialog, so the view stays paused.
								dialogInterface.dismiss();
							}
						});
			} else {//是wifi
				resumePlayback(false);
			}
		}
	}
}
