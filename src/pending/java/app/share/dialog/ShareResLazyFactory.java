/*
 * Serves as a deferred action for ShareDialog, chosen by a type code. Type 0 inflates the dialog's
 * layout binding, type 1 toggles the current resource's favourite state through the collect
 * service, and any other type shows a toast. Apart from the binding, every branch returns Unit.
 */
package app.share.dialog;

import com.drabetro.zett.databinding.DialogShareResLayoutBinding;
import com.drabetro.zett.service.CollectService;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.ToastUtils;

import functions.Action;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.w_2;

import net.AccessGate;

import okhttp3.RequestBody;

import request.MultiDispatcher;

public final class ShareResLazyFactory implements Action {
	// selects the binding inflation, the favourite toggle or the dislike toast
	public final int type;

	public final ShareDialog dialog;

	public ShareResLazyFactory(ShareDialog shareDialog, int i10) {
		this.type = i10;
		this.dialog = shareDialog;
	}

	@Override
	public final Object invoke() {
		int i10 = this.type;
		Unit unit = Unit.INSTANCE;
		ShareDialog shareDialog = this.dialog;
		switch (i10) {
			case 0:
				// Inflates with the dialog's own layout inflater so the binding uses the dialog's
				// theme.
				return DialogShareResLayoutBinding.inflate(shareDialog.getLayoutInflater());
			case 1:
				CollectService service = shareDialog.collectService;
				Boolean isFav = shareDialog.getShareBean().isFav();
				// A null favourite flag sends neither request; the method still returns Unit.
				if (isFav != null) {
					boolean booleanValue = isFav.booleanValue();
					Pair[] pairs;
					// An already-favourited resource is removed. Both requests carry the resource
					// id and type, but the delete body nests them under an items key, while the
					// add body sends them at the top level.
					if (booleanValue) {
						pairs = new Pair[]{new Pair("resId", shareDialog.getShareBean().getId()),
								new Pair("resType", shareDialog.getShareBean().getResType())};
						List items = android.support.v4.media.session.CastSdkHelper.B(w_2.E(pairs));
						String str = CommonUtils.mapToJson(
								w_2.D(new Pair("items", items)));
						// The JSON string is sent with the media type held in AccessGate.JSON.
						RequestBody create = RequestBody.Companion.create(str, AccessGate.JSON);
						// The request is queued asynchronously; the dialog is handed to the
						// response callback, and this method returns before any reply arrives.
						service.favoriteDeleteCall(create)
								.enqueue(new MultiDispatcher(shareDialog, 15));
						return unit;
					}
					pairs = new Pair[]{new Pair("resId", shareDialog.getShareBean().getId()),
							new Pair("resType", shareDialog.getShareBean().getResType())};
					String str2 = CommonUtils.mapToJson(
							w_2.E(pairs));
					RequestBody create2 = RequestBody.Companion.create(str2, AccessGate.JSON);
					// The add response goes to a separate callback object that is also given the
					// dialog.
					service.favoriteAddCall(create2)
							.enqueue(new com.tencent.ktsdkqmsp.sdk.b.c_2(shareDialog, 16));
				}
				return unit;
			default:
				// Any type other than 0 and 1 reaches here and shows a toast with a string from
				// the dialog's stored context.
				String string = shareDialog.context.getString(2131821261);
				ToastUtils.show(string);
				return unit;
		}
	}
}
