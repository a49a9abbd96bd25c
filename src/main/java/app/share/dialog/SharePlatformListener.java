/*
 * Receives ShareSDK share outcomes and reports them to a dialog or the login screen. Types 0 and 1
 * treat the target as a Dialog: on cancel and on complete they log and show a toast from that
 * dialog's resources, and on complete they also post to the share_succeed event bus channel. Any
 * other type treats the target as a LoginActivity and logs only the action code.
 */
package app.share.dialog;

import android.app.Dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.utils.LogUtils;
import com.drabetro.zett.utils.TLog;
import com.drabetro.zett.utils.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

public final class SharePlatformListener implements PlatformActionListener {
	// selects which dialog or activity the share callbacks report to
	public final int type;

	public final Object target;

	public SharePlatformListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onCancel(Platform platform, int action) {
		switch (this.type) {
			case 0:
				String tagName = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName, "");
				// The toast text is read from the dialog's context, so the dialog's context must
				// still be valid when the callback arrives.
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821246));
				break;
			case 1:
				String shareDialogTag = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, shareDialogTag, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821246));
				break;
			default:
				String loginTag = LoginActivity.getTag((LoginActivity) this.target);
				LogUtils.log(TLog.Level.I, loginTag, String.valueOf(action));
				break;
		}
	}

	@Override
	public final void onComplete(Platform platform, int action, HashMap hashMap) {
		switch (this.type) {
			case 0:
				String tagName = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821267));
				// Posts a null payload: observers on share_succeed learn only that a share
				// finished, not which platform or resource.
				LiveEventBus.get("share_succeed").post(null);
				break;
			case 1:
				String shareDialogTag = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, shareDialogTag, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821267));
				LiveEventBus.get("share_succeed").post(null);
				break;
			default:
				String loginTag = LoginActivity.getTag((LoginActivity) this.target);
				LogUtils.log(TLog.Level.I, loginTag, String.valueOf(action));
				break;
		}
	}

	@Override
	public final void onError(Platform platform, int action, Throwable th) {
		switch (this.type) {
			case 0:
				String tagName = target.getClass().getSimpleName();
				// Type 0 logs at info level; the message joins the platform name, action code and
				// exception message, for example NAME,action=9,except=MSG. Null platform or
				// throwable arguments throw here.
				LogUtils.log(TLog.Level.I, tagName, new StringBuilder("").append(platform.getName()).append(",action=")
								.append(action).append(",except=").append(th.getMessage()).toString());
				return;
			case 1:
				String shareDialogTag = target.getClass().getSimpleName();
				// Same message as type 0, but logged at error level.
				LogUtils.log(TLog.Level.E, shareDialogTag, new StringBuilder("").append(platform.getName()).append(",action=")
								.append(action).append(",except=").append(th.getMessage()).toString());
				return;
			default:
				String loginTag = LoginActivity.getTag((LoginActivity) target);
				LogUtils.log(TLog.Level.I, loginTag, String.valueOf(action));
				return;
		}
	}
}
