/*
 * Bundles unrelated framework callbacks into one class. Each instance is built with a target
 * object and a type code, and each callback casts the target to the class it expects before
 * forwarding the call to it. The caller must therefore pair the target with the callback it
 * registers the instance for, or the cast throws ClassCastException. Only onItemClick branches on
 * the type code; every other callback forwards the same way whatever the type.
 */
package app.share.dialog;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.live.listener.SendRoomTextMsgCallback;
import app.translate.TranslateFragment;

import barrage.BulletText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.index.bean.ReportBean;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.index.ui.ReportActivity;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.mine.ui.PersonalActivity;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.mine.ui.system.SuggestActivity;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.widget.StreamItemView;
import com.drabetro.zett.widget.dialog.StreamCommentDialog;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8.TVKNestM3u8SelectAudioTrackFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.TVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.drabetro.zett.index.adapter.ReportAdapter;
import app.dialog.select.SelectDialog;

import support.ComponentApi;

import core.TextCallback;

import logging.Logger2;

import util.DeliveryTask;

import viewmodel.UserViewModel;

// transport-runtime's critical sections that this class also served (clearing the dropped-event
// records, rescheduling the stored contexts) read WorkInitializer's and the event store's private
// members, so they are not here.
public final class MultiListener
		implements OnItemClickListener, OnItemChildClickListener, ComponentApi,
		StreamCommentDialog.OnTextSendListener, OnApplyWindowInsetsListener,
		TVKPlayerState.OnStateChangeListener, ITVKArgsMatcher, ActivityResultCallback, TextCallback {

	// selects which of the bundled callbacks this instance serves
	public final int type;

	/**
	 * The object every callback forwards to; its runtime class must match whichever callback is
	 * invoked.
	 */
	public final Object target;

	public MultiListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	/**
	 * Forwards the text unchanged to the target logger.
	 */
	@Override
	public void onText(String text) {
		((Logger2) this.target).log(text);
	}

	/**
	 * Delegates to the player error plugin's static helper, passing the plugin instance and the
	 * new URL.
	 */
	@Override
	public void onVideoUrlUpdated(String url) {
		QMTPlayerErrorPlugin.requestVideoUrlUpdate((QMTPlayerErrorPlugin) this.target, url);
	}

	@Override
	public void onTextSend(String msg) {
		sendMessage(msg);
	}

	/**
	 * An empty message is dropped; a null message throws at length(). A non-empty message is
	 * echoed locally as a bullet when possible and is always sent to the live room.
	 */
	public final void sendMessage(String message) {
		StreamItemView streamItemView = (StreamItemView) this.target;
		if (message.length() == 0) {
			return;
		}
		BulletText bulletText =
				new BulletText(streamItemView.getResources().getString(2131821511), message);
		// The local echo is posted through the view's handler only when the view has an adapter;
		// the room send below happens either way.
		if (streamItemView.mAdapter != null) {
			streamItemView.mHandler.post(
					new DeliveryTask(streamItemView, bulletText,
							26, false));
		}
		// The room send result goes to a SendRoomTextMsgCallback bound to the same view.
		streamItemView.mLiveRoom.sendRoomTextMsg(message, new SendRoomTextMsgCallback(streamItemView));
	}

	@Override
	public void onStateChange(ITVKPlayerState iTVKPlayerState) {
		// Has only a default branch, so every type code forwards the state change to the player
		// context.
		switch (this.type) {
			default:
				TVKQQLiveAssetPlayerContext.a((TVKQQLiveAssetPlayerContext) this.target, iTVKPlayerState);
				return;
		}
	}

	@Override
	public boolean isMatch(TVKQQLiveAssetPlayerContext playerContext, Object[] args) {
		// The match result comes entirely from the audio track function's static check.
		return TVKNestM3u8SelectAudioTrackFunction.b((TVKNestM3u8SelectAudioTrackFunction) this.target, playerContext, args);
	}

	/**
	 * Shows the loading dialog before sending the update request. The date is formatted as
	 * four-digit year, month and day separated by slashes, in the default locale. The cached
	 * avatar, gender and name are sent unchanged with it. A null cached login or user throws.
	 */
	public final void onDateSelected(Date date) {
		PersonalActivity personalActivity = (PersonalActivity) this.target;
		personalActivity.showLoadingDialog();
		String format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
		CacheStore.getInstance();
		LoginBean loginBean = CacheStore.getUserInfo();
		UserBean user = loginBean.getUser();
		UserViewModel viewModel = personalActivity.getViewModel();
		viewModel.requestUserInfoUpdate(user.getAvatar(), format, user.getGender(),
				user.getName());
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		// Lets MainActivity adjust the bottom bar, then returns the same insets without consuming
		// them.
		MainActivity.applyBottomBarInsets((MainActivity) this.target, view, insets);
		return insets;
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		// Copies the target text of the history entry at the clicked position; the position must
		// be inside the history adapter's data.
		TranslateFragment translateFragment = (TranslateFragment) this.target;
		translateFragment.copyToClipboard(
				translateFragment.getHistoryAdapter().getData().get(position)
						.getTargetText());
	}

	@Override
	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,
			int position) {

		// Type 0 serves the portrait share detail, 1 the landscape one, 3 the report list, and 12
		// and 13 the select dialog. Every other code, including 2 and 4 to 11, goes to the help
		// screen.
		switch (this.type) {
			case 0:
				ShareDetailDialog shareDetailDialog = (ShareDetailDialog) target;
				// Reads the item from the dialog's own adapter rather than from the adapter passed
				// in, so both must hold the same list.
				shareDetailDialog.shareTo((ShareFuncBean) shareDetailDialog.otherAdapter.getData().get(position));
				return;
			case 1:
				LandShareDetailDialog landShareDetailDialog = (LandShareDetailDialog) target;
				landShareDetailDialog.shareTo((ShareFuncBean) landShareDetailDialog.landOtherAdapter.getData().get(position));
				return;
			case 3:
				// Single-select behaviour: every report item is cleared, then the clicked row is
				// marked and the whole list is redrawn.
				ReportActivity reportActivity = (ReportActivity) target;
				Lazy lazy = reportActivity.reportAdapter;
				Iterable iterable = (Iterable) reportActivity.reportItems.getValue();
				ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
				Iterator it = iterable.iterator();
				while (it.hasNext()) {
					((ReportBean) it.next()).setSelect(false);
					arrayList.add(Unit.INSTANCE);
				}
				((ReportAdapter) lazy.getValue()).getData().get(position).setSelect(true);
				((ReportAdapter) lazy.getValue()).notifyDataSetChanged();
				return;
			case 12:
				// Type 12 expects a two-argument listener that receives the position and the
				// clicked item. A null listener skips the callback, but the dialog is still
				// dismissed.
				Function2 selectCallback = (Function2) ((SelectDialog) target).listener;
				if (selectCallback != null) {
					selectCallback.invoke(position, baseQuickAdapter.getData().get(position));
				}
				((SelectDialog) target).dismiss();
				return;
			case 13:
				// Type 13 expects a one-argument listener that receives only the position.
				Function1 suggestResponseHandler = (Function1) ((SelectDialog) target).listener;
				if (suggestResponseHandler != null) {
					suggestResponseHandler.invoke(position);
				}
				((SelectDialog) target).dismiss();
				return;
			default:
				HelpActivity.onHelpItemClick((HelpActivity) target, baseQuickAdapter, view, position);
				return;
		}
	}

	@Override
	public void onActivityResult(Object result) {
		// The result is cast to Uri and passed on as is, so a null result reaches uploadImage.
		SuggestActivity.uploadImage((SuggestActivity) this.target, (Uri) result);
	}
}
