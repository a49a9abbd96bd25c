/*
 * Turns a server response into an update of the video details screen. A successful response with
 * data is appended to the activity's video list, and the list fragment is then shown. Otherwise
 * the server message is toasted. The mode chosen at construction changes only the failure path.
 */
package app.videodetail;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.video.ui.VideoDetailsActivity;

import function.DialogPresenter;
import kotlin.Unit;

public final class VideoDetailsResultHandler implements DialogPresenter {
    public final VideoDetailsActivity activity;
    public final int mode;

    public VideoDetailsResultHandler(VideoDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        VideoDetailsActivity activity = this.activity;
        Resp resp = (Resp)value;
        int videoId;
        // Both branches succeed only when the code is 0 and data is present. Mode 0 toasts the
        // message even when it is null, while any other mode skips the toast when there is no
        // message.
        switch (mode) {
            case 0:
                videoId = VideoDetailsActivity.videoId;
                if (resp.getCode() == 0 && resp.getData() != null) {
                    activity.videoList.add((ResBean) resp.getData());
                    activity.showListFragment();
                } else {
                    ToastUtils.showToast(resp.getMessage());
                }
                break;
            default:
                videoId = VideoDetailsActivity.videoId;
                if (resp.getCode() == 0 && resp.getData() != null) {
                    activity.videoList.add((ResBean) resp.getData());
                    activity.showListFragment();
                } else if (resp.getMessage() != null) {
                    ToastUtils.showToast(resp.getMessage());
                }
        }

        return result;
    }
}
