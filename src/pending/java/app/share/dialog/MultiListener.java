package app.share.dialog;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.adapter.listener.OnItemClickListener;
import app.adapter.listener.OnItemLongClickListener;
import app.callbacks.ErrorLogger;
import app.live.listener.SendRoomTextMsgCallback;
import app.translate.TranslateFragment;

import bullet.BulletText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.index.bean.ReportBean;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.index.ui.ReportActivity;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.mine.ui.PersonalActivity;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.mine.ui.system.SuggestActivity;
import com.drabetro.zett.translate.bean.HistoryTranslateBean;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.widget.StreamItemView;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8.TVKNestM3u8SelectAudioTrackFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.TVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;
import com.tencent.qqlive.tvkplayer.tools.utils.t_2;

import core.AudioVideoSwitcher;
import core.TextCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;

import logging.Logger2;

import options.SelectAdapter;

import persistence.EventStore;

import app.dialog.select.SelectDialog;

import app.adapter.ReportAdapter;

import result.ResultCallback;

import selection.ItemSelectCallback;

import handlers.SuggestResponseHandler;

import sync.CriticalSection;

import transport.TransportContext;

import upload.Uploader;

import util.DeliveryTask;
import util.WorkInitializer;

import viewmodel.UserViewModel;

public final class MultiListener
		implements OnItemLongClickListener, OnItemClickListener, CriticalSection, TextCallback,
		OnApplyWindowInsetsListener, TVKPlayerState.OnStateChangeListener, ITVKArgsMatcher,
		ResultCallback, t_2.a_2 {

	// selects which of the bundled callbacks this instance serves
	public final int type;

	public final Object target;

	public MultiListener(Object obj, int i10) {
		this.type = i10;
		this.target = obj;
	}

	@Override
	public void onText(String str) {
		((Logger2) this.target).log(str);
	}

	@Override
	public void b(String str) {

		switch (this.type) {

			default:
				QMTPlayerErrorPlugin.a((QMTPlayerErrorPlugin) this.target, str);
				break;
		}
	}

	public final void sendMessage(String str) {
		StreamItemView streamItemView = (StreamItemView) this.target;
		if (str.length() == 0) {
			return;
		}
		BulletText bulletText =
				new BulletText(streamItemView.getResources().getString(2131821511), str);
		BaseQuickAdapter baseQuickAdapter = streamItemView.commentAdapter;
		if (baseQuickAdapter != null) {
			streamItemView.mainHandler.post(
					new DeliveryTask(streamItemView, bulletText,
							26, false));
		}
		streamItemView.liveRoom.sendRoomTextMsg(str, new SendRoomTextMsgCallback(streamItemView));
	}

	@Override
	public void onStateChange(ITVKPlayerState iTVKPlayerState) {
		switch (this.type) {
			default:
				TVKQQLiveAssetPlayerContext.a((TVKQQLiveAssetPlayerContext) this.target, iTVKPlayerState);
				return;
		}
	}

	@Override
	public boolean isMatch(TVKQQLiveAssetPlayerContext tVKQQLiveAssetPlayerContext, Object[] objArr) {
		return TVKNestM3u8SelectAudioTrackFunction.b((TVKNestM3u8SelectAudioTrackFunction) this.target, tVKQQLiveAssetPlayerContext, objArr);
	}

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
	public final Object execute() {

		switch (this.type) {
			case 4: {
				// clears the dropped-event records and stamps the metrics upload time
				EventStore store = ((Uploader) this.target).metricsStore;
				SQLiteDatabase database = store.getDb();
				database.beginTransaction();
				try {
					database.compileStatement("DELETE FROM log_event_dropped").execute();
					database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
							.execute();
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
				return null;
			}
			default: {
				WorkInitializer workInitializer = (WorkInitializer) this.target;
				Iterator it = ((Iterable) ((EventStore) workInitializer.store).inTransaction(new ErrorLogger(10))).iterator();
				while (it.hasNext()) {
					((AudioVideoSwitcher) workInitializer.scheduler).schedule((TransportContext) it.next(), 1, false);
				}
				return null;
			}
		}
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		MainActivity.applyBottomBarInsets((MainActivity) this.target, view, insets);
		return insets;
	}

	@Override
	public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
		TranslateFragment translateFragment = (TranslateFragment) this.target;
		translateFragment.copyToClipboard(
				((HistoryTranslateBean) translateFragment.getHistoryAdapter().getData().get(i10))
						.getTargetText());
	}

	@Override
	public final void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view,
			int i10) {

		int i11 = this.type;
		Object obj = this.target;
		switch (i11) {
			case 0:
				ShareDetailDialog shareDetailDialog = (ShareDetailDialog) obj;
				shareDetailDialog.shareTo((ShareFuncBean) shareDetailDialog.otherAdapter.getData().get(i10));
				return;
			case 1:
				LandShareDetailDialog landShareDetailDialog = (LandShareDetailDialog) obj;
				landShareDetailDialog.shareTo((ShareFuncBean) landShareDetailDialog.otherAdapter2.getData().get(i10));
				return;
			case 3:
				ReportActivity reportActivity = (ReportActivity) obj;
				Lazy lazy = reportActivity.reportAdapter;
				Iterable iterable = (Iterable) reportActivity.reportList.getValue();
				ArrayList arrayList = new ArrayList(kotlin.collections.n_2.N(iterable, 10));
				Iterator it = iterable.iterator();
				while (it.hasNext()) {
					((ReportBean) it.next()).setSelect(false);
					arrayList.add(Unit.INSTANCE);
				}
				((ReportBean) ((ReportAdapter) lazy.getValue()).getData().get(i10)).setSelect(true);
				((ReportAdapter) lazy.getValue()).notifyDataSetChanged();
				return;
			case 12:
				ItemSelectCallback selectCallback = (ItemSelectCallback) ((SelectDialog) obj).listener;
				if (selectCallback != null) {
					selectCallback.invoke(i10, ((SelectAdapter) ((SelectDialog) obj).binding.getValue()).getData().get(i10));
				}
				((SelectDialog) obj).dismiss();
				return;
			case 13:
				SuggestResponseHandler suggestResponseHandler = (SuggestResponseHandler) ((SelectDialog) obj).listener;
				if (suggestResponseHandler != null) {
					suggestResponseHandler.invoke(i10);
				}
				((SelectDialog) obj).dismiss();
				return;
			default:
				HelpActivity.handleItemClick((HelpActivity) obj, baseQuickAdapter, view, i10);
				return;
		}
	}

	@Override
	public void onResult(Object obj) {
		SuggestActivity.uploadImage((SuggestActivity) this.target, (Uri) obj);
	}
}
