package app.share.dialog;

import android.view.View;

import app.live.listener.SendRoomTextMsgCallback;
import app.translate.TranslateFragment;

import barrage.BulletText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.translate.bean.HistoryTranslateBean;
import com.drabetro.zett.widget.StreamItemView;
import com.drabetro.zett.widget.dialog.StreamCommentDialog;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dialog.select.SelectDialog;

import support.ComponentApi;

import util.DeliveryTask;

public final class MultiListener
		implements OnItemClickListener, OnItemChildClickListener, ComponentApi,
		StreamCommentDialog.OnTextSendListener {

	// selects which of the bundled callbacks this instance serves
	public final int type;

	public final Object target;

	public MultiListener(Object obj, int i10) {
		this.type = i10;
		this.target = obj;
	}

	@Override
	public void onVideoUrlUpdated(String str) {
		QMTPlayerErrorPlugin.requestVideoUrlUpdate((QMTPlayerErrorPlugin) this.target, str);
	}

	@Override
	public void onTextSend(String msg) {
		sendMessage(msg);
	}

	public final void sendMessage(String str) {
		StreamItemView streamItemView = (StreamItemView) this.target;
		if (str.length() == 0) {
			return;
		}
		BulletText bulletText =
				new BulletText(streamItemView.getResources().getString(2131821511), str);
		if (streamItemView.mAdapter != null) {
			streamItemView.mHandler.post(
					new DeliveryTask(streamItemView, bulletText,
							26, false));
		}
		streamItemView.mLiveRoom.sendRoomTextMsg(str, new SendRoomTextMsgCallback(streamItemView));
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
		TranslateFragment translateFragment = (TranslateFragment) this.target;
		translateFragment.copyToClipboard(
				((HistoryTranslateBean) translateFragment.getHistoryAdapter().getData().get(i10))
						.getTargetText());
	}

	@Override
	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view,
			int i10) {

		int i11 = this.type;
		Object obj = this.target;
		switch (i11) {
			case 12:
				Function2 selectCallback = (Function2) ((SelectDialog) obj).listener;
				if (selectCallback != null) {
					selectCallback.invoke(i10, baseQuickAdapter.getData().get(i10));
				}
				((SelectDialog) obj).dismiss();
				return;
			case 13:
				Function1 suggestResponseHandler = (Function1) ((SelectDialog) obj).listener;
				if (suggestResponseHandler != null) {
					suggestResponseHandler.invoke(i10);
				}
				((SelectDialog) obj).dismiss();
				return;
			default:
				HelpActivity.onHelpItemClick((HelpActivity) obj, baseQuickAdapter, view, i10);
				return;
		}
	}
}
