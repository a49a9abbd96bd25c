/*
 * Click handler for the two options of a SelectPhotoDialog, chosen by type. Both types first hide
 * the Dialog held in m when one is set. Type 0 then passes the activity, a copy of the dialog's
 * permissions and an object built from the launcher and dialog to t_2.C. Any other type launches
 * the result launcher with an image MediaRequest.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.reflect.t_2;
import media.ImageMediaType;
import result.MediaRequest;
import result.ResultLauncher;

public final class PhotoOptionListener implements View.OnClickListener {
    public final SelectPhotoDialog dialog;
    public final ResultLauncher launcher;
    public final int type;

    public PhotoOptionListener(SelectPhotoDialog selectPhotoDialog, ResultLauncher launcher, int type) {
        this.type = type;
        this.dialog = selectPhotoDialog;
        this.launcher = launcher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        SelectPhotoDialog selectPhotoDialog = this.dialog;
        switch (type) {
            case 0:
                Dialog shownDialog = selectPhotoDialog.m;
                if (shownDialog != null) {
                    shownDialog.hide();
                }
                FragmentActivity requireActivity = selectPhotoDialog.requireActivity();
                requireActivity.getClass();
                String[] strArr = selectPhotoDialog.permissions;
                t_2.C(requireActivity, Arrays.copyOf(strArr, strArr.length), new kotlin.coroutines.b_2(2, this.launcher, selectPhotoDialog));
                return;
            default:
                Dialog shownDialog2 = selectPhotoDialog.m;
                if (shownDialog2 != null) {
                    shownDialog2.hide();
                }
                MediaRequest request = new MediaRequest();
                // The media type is set before launch, so the request asks for images only.
                request.mediaType = ImageMediaType.INSTANCE;
                this.launcher.launch(request);
                return;
        }
    }
}
