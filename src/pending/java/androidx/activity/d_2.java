/*
 * Runs one of many small actions chosen by id b on target c, so one Runnable class covers many
 * targets. Each case casts c to the type it needs, so id and target must be paired correctly or
 * the cast throws.
 */
package androidx.activity;

import android.view.Window;

import androidx.fragment.app.i0_2;

import com.drabetro.zett.utils.ToastUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.tencent.cos.xml.CosTrackSonarService;
import com.tencent.qapmsdk.j9_2;
import com.tencent.qapmsdk.m9_2;
import com.tencent.qapmsdk.o8_2;
import com.tencent.qapmsdk.p8_2$a;
import com.tencent.qapmsdk.xc_2;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip.QMTPipPlugin;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.QMTPanelVisibilityPlugin;
import com.tencent.qqlive.plugin.castscreen.view.play.PlayerDlnaView;
import com.tencent.qqlive.plugin.lockscreen.QMTLockScreenPlugin;
import com.tencent.qqlive.plugin.tipsmanager.StateTipsManager;
import com.tencent.qqlive.tvkplayer.logic.TVKPlayerManager;
import com.tencent.qqlive.tvkplayer.qqliveasset.subtitle.TVKSubtitleRenderer;
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView;
import com.tencent.qqlive.tvkplayer.view.subview.TVKTextureView;
import com.tencent.thumbplayer.core.mediaplayer.TPSystemSnapshotor;

import java.io.ByteArrayInputStream;

import stream.StreamHelper;

public final class d_2 implements Runnable
{
	public final int b;
	public final Object c;

	public d_2(Object target, int id)
	{
		this.b = id;
		this.c = target;
	}

	public final void run()
	{
		switch (this.b)
		{
			case 0:
				((i0_2) this.c).invalidateMenu();
				return;

			case 1:
				q_2 obj = (q_2) this.c;
				// Runs the stored runnable at most once, clearing it afterwards so a later run of
				// this case does nothing.
				Runnable runnable = obj.c;
				if (runnable != null)
				{
					runnable.run();
					obj.c = null;
					return;
				}
				return;

			case 2:
				s_2.a((s_2) this.c);
				return;
			case 3:
				t_2 task = (t_2) this.c;
				// The lock on task.b serializes this check with other code using that lock, and
				// the work runs only while task.c is false; break leaves the switch.
				synchronized (task.b)
				{
					if (!task.c)
					{
						task.a.invoke();
						task.a();
						break;
					}
					break;
				}
			case 4:
				StreamHelper.process((ByteArrayInputStream) this.c);
				return;
			case 5:
				((com.airbnb.lottie.d0_2) this.c).c();
				return;
			case 6:
				String str = (String) this.c;
				// Creates the shared toast on first use; otherwise, if orientation changed since
				// isPortrait was recorded, the width is updated before new text is set, and the
				// toast is shown in both paths.
				if (ToastUtils.toast == null)
				{
					ToastUtils.toast = ToastUtils.makeToast(str);
				} else
				{
					if (ToastUtils.isPortrait != ToastUtils.isPortraitScreen())
					{
						ToastUtils.updateToastWidth();
					}
					ToastUtils.setToastText(ToastUtils.toast, str);
				}
				ToastUtils.toast.show();
				return;
			case 7:
				MaterialButton.a((MaterialButton) this.c);
				return;
			// Cases 8, 11, 23 and 24 only request a new layout of their views.
			case 8:
				((CarouselLayoutManager) this.c).requestLayout();
				return;
			case 9:
				((com.google.android.material.textfield.c_2) this.c).s(true);
				return;
			case 10:
				com.google.android.material.textfield.j_2 dropdown = (com.google.android.material.textfield.j_2) this.c;
				// The popup's current showing state is both applied through s and saved in m.
				boolean isPopupShowing = dropdown.h.isPopupShowing();
				dropdown.s(isPopupShowing);
				dropdown.m = isPopupShowing;
				return;
			case 11:
				((TextInputLayout) this.c).f.requestLayout();
				return;
			// Cases 12 to 28 and the default each pass the target to a single static method, with
			// no other work here.
			case 12:
				FirebaseInstallations.d((FirebaseInstallations) this.c);
				return;
			case 13:
				CosTrackSonarService.a((CosTrackSonarService) this.c);
				return;
			case 14:
				QMTPipPlugin.a((Window) this.c);
				return;
			case 15:
				QMTPanelVisibilityPlugin.b((QMTPanelVisibilityPlugin) this.c);
				return;
			case 16:
				com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.e_2.a((com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.e_2) this.c);
				return;
			case 17:
				PlayerDlnaView.p((PlayerDlnaView) this.c);
				return;
			case 18:
				QMTLockScreenPlugin.e((QMTLockScreenPlugin) this.c);
				return;
			case 19:
				StateTipsManager.a((StateTipsManager) this.c);
				return;
			case 20:
				TVKPlayerManager.b((TVKPlayerManager) this.c);
				return;
			case 21:
				TVKSubtitleRenderer.b((TVKSubtitleRenderer) this.c);
				return;
			case 22:
				TVKPlayerVideoView.b((TVKPlayerVideoView) this.c);
				return;
			case 23:
				((TVKTextureView) this.c).requestLayout();
				return;
			case 24:
				((com.tencent.qqlive.tvkplayer.view.subview.b_2) this.c).requestLayout();
				return;
			case 25:
				TPSystemSnapshotor.a((TPSystemSnapshotor) this.c);
				return;
			case 26:
				com.tencent.thumbplayer.snapshot.TPSystemSnapshotor.d((com.tencent.thumbplayer.snapshot.TPSystemSnapshotor) this.c);
				return;
			case 27:
				m9_2.b((j9_2) this.c);
				return;
			case 28:
				o8_2.a((xc_2) this.c);
				return;
			// Any id not listed, including negative ones, reaches this case.
			default:
				p8_2$a.a((p8_2$a) this.c);
				return;
		}
	}
}
