/*
 * Handles a Resp for IndexFragment, with kind choosing the handler. Kinds 0, 1 and 2 pass it to
 * the top-news, news and functions handlers. Kind 3 checks for an app update, and any other kind
 * goes to the banner handler. The update check offers an update dialog only when the response code
 * is 0, a version is present, and that version, read as a number, is above the installed
 * versionCode. All paths return Unit.
 */
package app.home.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabetro.zett.R;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.bean.VersionInfoBean;

import app.dialog.CommonDialogBuilder;

import java.util.Objects;

import function.DialogPresenter;
import kotlin.Unit;
import kotlin.text.t_2;

public final class RespCallback implements DialogPresenter {
    public final int kind;
    public final IndexFragment owner;

    public RespCallback(IndexFragment indexFragment, int i) {
        this.kind = i;
        this.owner = indexFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Stays false unless a shown update is optional.
        boolean cancelable = false;
        Unit unit = Unit.INSTANCE;
        IndexFragment owner2 = this.owner;
        Resp resp = (Resp) obj;
        switch (i) {
            case 0:
                IndexFragment.onTopNewsResp(owner2, resp);
                return unit;
            case 1:
                IndexFragment.onNewsResp(owner2, resp);
                return unit;
            case 2:
                IndexFragment.onFunctionsResp(owner2, resp);
                return unit;
            case 3:
                // The response's code and payload are read through the Resp's component accessors.
                int code = resp.component1();
                VersionInfoBean versionInfoBean = (VersionInfoBean) resp.component2();
                // Continues only when the code is 0, the bean is non-null and its version string
                // is non-empty; otherwise nothing is shown.
                if (!(code != 0 || versionInfoBean == null || TextUtils.isEmpty(versionInfoBean.getVersion()))) {
                    // The remote version name without dots is compared with the installed version code.
                    String versionDigits = t_2.P(versionInfoBean.getVersion(), ".", "");
                    Context context = owner2.mActivity;
                    // If the package lookup fails the installed code stays 0, so any positive
                    // remote number counts as newer.
                    int installedVersionCode = 0;
                    try {
                        installedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    int remoteVersionCode;
                    try {
                        // For version "1.2.3" the digits "123" give 123, and an installed code of
                        // 122 shows the dialog. A version with letters, or digits too long for an
                        // int, makes parsing fail and returns without a dialog.
                        remoteVersionCode = Integer.parseInt(versionDigits);
                    } catch (NumberFormatException e) {
                        return unit;
                    }
                    if (installedVersionCode < remoteVersionCode) {
                        CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(Objects.requireNonNull(owner2.mActivity));
                        // The title is the localized heading followed by the raw version string,
                        // dots included.
                        commonDialogBuilder.title = owner2.getString(R.string.check_version_title) + versionInfoBean.getVersion();
                        String desc = versionInfoBean.getDesc();
                        commonDialogBuilder.content = desc;
                        String string = owner2.getString(R.string.check_version_btn_no);
                        commonDialogBuilder.startText = string;
                        // The decline button is given no action.
                        commonDialogBuilder.startListener = null;
                        String string2 = owner2.getString(R.string.check_version_btn_yes);
                        commonDialogBuilder.endText = string2;
                        // Kind 1 sends confirmation to DeferredAction's update branch, which
                        // downloads APK links or opens others in a browser.
                        commonDialogBuilder.endListener = new DeferredAction(1, (Object) owner2, (Object) versionInfoBean);
                        // A forced update can't be cancelled and hides the decline button, leaving
                        // only the update button.
                        if (!versionInfoBean.getForced()) {
                            cancelable = true;
                        }
                        commonDialogBuilder.cancelable = cancelable;
                        commonDialogBuilder.hideStart = versionInfoBean.getForced();
                        commonDialogBuilder.show();
                    }
                }
                return unit;
            default:
                IndexFragment.onBannerResp(owner2, resp);
                return unit;
        }
    }
}
