/*
 * Forwards a long-pressed share item to the dialog's onFuncClick. Type 0 reads the bean from the
 * dialog's target adapter and logs first; any other type reads it from the action adapter. The
 * position must be valid for whichever list is read.
 */
package app.share.dialog;

import android.view.View;

import app.adapter.listener.OnItemLongClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.utils.LogUtils;
import com.drabetro.zett.utils.TLog;

public final class ShareItemClickListener implements OnItemLongClickListener {
	// selects the target list (0) or the action list of the dialog
	public final int type;

	public final ShareDialog dialog;

	public ShareItemClickListener(ShareDialog shareDialog, int type) {
		this.type = type;
		this.dialog = shareDialog;
	}

	@Override
	public final void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		switch (this.type) {
			case 0:
				// Logs an empty message tagged with the dialog's runtime class name.
				String tagName = this.dialog.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName, "");
				this.dialog.onFuncClick(
						(ShareFuncBean) this.dialog.getTargetAdapter().getData().get(position));
				break;
			default:
				this.dialog.onFuncClick(
						(ShareFuncBean) this.dialog.getActionAdapter().getData().get(position));
				break;
		}
	}
}
