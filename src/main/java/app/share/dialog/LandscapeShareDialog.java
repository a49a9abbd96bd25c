/*
 * Provides a share dialog built for landscape. It pins the window to the trailing edge at 375 dp
 * wide and full height, and hides the system bars. Ten share function beans are shown in a
 * five-column grid. The layout binding comes from one Kotlin Lazy, so every later read of it
 * returns the same inflated instance. showPopup closes this panel and opens a
 * LandShareDetailDialog for the current share bean, keeping a reference to it.
 */
package app.share.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drabetro.zett.databinding.DialogShareResLandLayoutBinding;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.index.bean.ShareType;

import app.home.adapter.IndexMultiAdapter;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import androidx.activity.DispatchAction;

import com.drabetro.zett.utils.DensityUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.DispatchingCallback;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class LandscapeShareDialog extends ShareDialog {
	/**
	 * Holds the detail dialog opened by showPopup; null until the first call and replaced by a new
	 * instance on each later call.
	 */
	public LandShareDetailDialog shareDialog;
	/**
	 * Kept so showPopup can build the detail dialog from the caller's context after this dialog
	 * has been dismissed.
	 */
	public final Context landContext;

	public LandscapeShareDialog(Context context) {
		super(context, 2131887345);
		this.landContext = context;
		// Kotlin Lazy computes its value once, so the setContentView call and the two grid setup
		// calls below all act on one binding.
		Lazy lazy = LazyKt.lazy(new DispatchAction(this, 17));
		// List order is grid order: ten entries in five columns give two rows, with WECHAT first
		// and REPORT last; requireNonNull throws if a label string comes back null.
		List beans = CollectionsKt.mutableListOf(
				new ShareFuncBean(2131231093,
						Objects.requireNonNull(getContext().getString(2131821255)),
						ShareType.WECHAT),
				new ShareFuncBean(2131231087,
						Objects.requireNonNull(getContext().getString(2131821250)),
						ShareType.PYQ),
				new ShareFuncBean(2131231088,
						Objects.requireNonNull(getContext().getString(2131821251)),
						ShareType.QQ),
				new ShareFuncBean(2131231092,
						Objects.requireNonNull(getContext().getString(2131821254)),
						ShareType.VK),
				new ShareFuncBean(2131231091,
						Objects.requireNonNull(getContext().getString(2131821253)),
						ShareType.TELEGRAM),
				new ShareFuncBean(2131231083,
						Objects.requireNonNull(getContext().getString(2131821248)),
						ShareType.LINK),
				new ShareFuncBean(2131231082,
						Objects.requireNonNull(getContext().getString(2131821262)),
						ShareType.IMG),
				new ShareFuncBean(2131231079,
						Objects.requireNonNull(getContext().getString(2131821259)),
						ShareType.COLLECT),
				new ShareFuncBean(2131231081,
						Objects.requireNonNull(getContext().getString(2131821260)),
						ShareType.DISLIKE),
				new ShareFuncBean(2131231089, Objects.requireNonNull(getContext().getString(2131821264)), ShareType.REPORT));

		setContentView(((DialogShareResLandLayoutBinding) lazy.getValue()).getRoot());

		// Each attribute block re-reads the window and skips the change if the window or its
		// attributes are null.
		Window window = getWindow();
		WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
		if (params != null) {
			// 375 dp is converted to pixels so the panel has the same physical width on any screen
			// density.
			params.width = DensityUtils.dp2px(375.0f);
		}

		window = getWindow();
		params = window == null ? null : window.getAttributes();
		if (params != null) {
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		}

		window = getWindow();
		params = window == null ? null : window.getAttributes();
		if (params != null) {
			// END puts the panel on the trailing side, which is the right side in left-to-right
			// layouts; with MATCH_PARENT height it forms a full-height side sheet.
			params.gravity = Gravity.END;
		}

		window = getWindow();
		View decor = window == null ? null : window.getDecorView();
		if (decor != null) {
			// Hides the navigation and status bars. Immersive mode keeps them hidden until the
			// user swipes from an edge, and the layout flags stop content from shifting when the
			// bars reappear.
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		}

		IndexMultiAdapter indexMultiAdapter = new IndexMultiAdapter(2131492954, 3, beans);
		((DialogShareResLandLayoutBinding) lazy.getValue()).rvShare.setLayoutManager(new GridLayoutManager(getContext(), 5));
		((DialogShareResLandLayoutBinding) lazy.getValue()).rvShare.setAdapter(indexMultiAdapter);
		// Item clicks are routed through DispatchingCallback, which is given this dialog and the
		// adapter.
		indexMultiAdapter.setOnItemClickListener(new DispatchingCallback(5, this, indexMultiAdapter));
	}

	/**
	 * Calls dismiss before creating the detail dialog, so only one of the two panels is on screen
	 * at a time.
	 */
	@Override
	public final void showPopup() {
		dismiss();
		// Passes the share bean held by this dialog, so the detail view describes the same
		// resource.
		this.shareDialog = new LandShareDetailDialog(landContext, getMShareBean());
		this.shareDialog.show();
	}
}
