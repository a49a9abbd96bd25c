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

	public SharePlatformListener(Object obj, int i10) {
		this.type = i10;
		this.target = obj;
	}

	@Override
	public final void onCancel(Platform platform, int i10) {
		switch (this.type) {
			case 0:
				String tagName = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821246));
				break;
			case 1:
				String tagName2 = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName2, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821246));
				break;
			default:
				String tagName3 = LoginActivity.getTag((LoginActivity) this.target);
				LogUtils.log(TLog.Level.I, tagName3, String.valueOf(i10));
				break;
		}
	}

	@Override
	public final void onComplete(Platform platform, int i10, HashMap hashMap) {
		switch (this.type) {
			case 0:
				String tagName = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821267));
				LiveEventBus.get("share_succeed").post(null);
				break;
			case 1:
				String tagName2 = this.target.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName2, "");
				ToastUtils.showToast(((Dialog) this.target).getContext().getResources().getString(2131821267));
				LiveEventBus.get("share_succeed").post(null);
				break;
			default:
				String tagName3 = LoginActivity.getTag((LoginActivity) this.target);
				LogUtils.log(TLog.Level.I, tagName3, String.valueOf(i10));
				break;
		}
	}

	@Override
	public final void onError(Platform platform, int i10, Throwable th) {
		int i11 = this.type;
		Object obj = this.target;
		switch (i11) {
			case 0:
				String tagName = obj.getClass().getSimpleName();
				LogUtils.log(TLog.Level.I, tagName, new StringBuilder("").append(platform.getName()).append(",action=")
								.append(i10).append(",except=").append(th.getMessage()).toString());
				return;
			case 1:
				String tagName2 = obj.getClass().getSimpleName();
				LogUtils.log(TLog.Level.E, tagName2, new StringBuilder("").append(platform.getName()).append(",action=")
								.append(i10).append(",except=").append(th.getMessage()).toString());
				return;
			default:
				String tagName3 = LoginActivity.getTag((LoginActivity) obj);
				LogUtils.log(TLog.Level.I, tagName3, String.valueOf(i10));
				return;
		}
	}
}
