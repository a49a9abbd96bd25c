/*
 * Routes responses for the video detail fragment by mode. Modes 0 and 1 pass related and feed
 * results to the fragment's static handlers, and mode 2 refreshes the counters of the item now
 * playing. Mode 3 reports errors through the fragment's view model, and any other value reports
 * them through the view-count model with an empty message. Mode 2 writes the new bean straight
 * into the visible item view and then asks that view to redraw, so it has an effect only while
 * that item is bound to a holder.
 */
package app.videodetail;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.zett.R;
import com.drabetro.zett.app.StreamType;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.video.adapter.VideoListAdapter;
import com.drabetro.zett.widget.StreamItemView;

import app.content.viewmodel.ViewCoralViewModel;
import functions.DialogPresenter;
import kotlin.Unit;

public final class VideoListResponseHandler implements DialogPresenter {
    public final VideoDetailFragment fragment;
    public final int mode;

    public VideoListResponseHandler(VideoDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        VideoDetailFragment fragment = this.fragment;
        Resp resp = (Resp)value;
        switch (mode) {
            case 0:
                VideoDetailFragment.onRelatedLoaded(fragment, resp);
                break;
            case 1:
                VideoDetailFragment.onFeedLoaded(fragment, resp);
                break;
            case 2:
                if (resp.getCode() == 0 && resp.getData() != null) {
                    // The holder for the current position may be null when that row is not laid
                    // out. In that case the update is dropped rather than queued.
                    VideoListAdapter.VideoListHolder holder = fragment.getHolderAt(fragment.currentPosition);
                    if (holder != null) {
                        StreamItemView streamItemView = holder.getStreamItemView();
                        if (streamItemView != null) {
                            ResBean data = (ResBean)resp.getData();
                            boolean canUpdate = false;
                            // All four values must be present: the view's existing bean and detail
                            // to compare against, and the response's detail to copy in.
                            if (streamItemView.resBean != null && streamItemView.resDetail != null && data != null && data.getData() != null) {
                                canUpdate = true;
                            }

                            if (canUpdate) {
                                int orientation = streamItemView.getResources().getConfiguration().orientation;
                                ResBean current = streamItemView.resBean;
                                // The id match keeps a response for a different video from
                                // overwriting the one this view shows.
                                if (data.getId() == current.getId()) {
                                    streamItemView.resBean = data;
                                    streamItemView.resDetail = data.getData();
                                    // More than one live stream marks the item MULTIPLE, so a list
                                    // of 2 streams gives MULTIPLE, while 1 stream, no streams or a
                                    // null list gives ORDINARY.
                                    if (streamItemView.resDetail.getLiveStream() != null && streamItemView.resDetail.getLiveStream().size() > 1) {
                                        streamItemView.streamType = StreamType.MULTIPLE.name();
                                    } else {
                                        streamItemView.streamType = StreamType.ORDINARY.name();
                                    }

                                    if (TextUtils.equals(StreamType.ORDINARY.name(), streamItemView.streamType)) {
                                        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so
                                        // the separate view-count label is refreshed only in
                                        // portrait.
                                        if (orientation == 1) {
                                            TextView viewCountText = streamItemView.viewCountText;
                                            String viewCountFormat = streamItemView.getResources().getString(R.string.video_player_view_count_text);
                                            String viewCount = String.valueOf(streamItemView.resDetail.getViewNum());
                                            String viewCountLabel = String.format(viewCountFormat, viewCount);
                                            viewCountText.setText(viewCountLabel);
                                        }

                                        streamItemView.likeCountText.setText(String.format(streamItemView.getResources().getString(R.string.video_player_like_count_text), String.valueOf(streamItemView.resDetail.getLikeNum())));
                                    } else {
                                        // Multi-stream items show both counts in the like label:
                                        // likes first, then a space, then views.
                                        streamItemView.likeCountText.setText(String.format(streamItemView.getResources().getString(R.string.video_player_like_count_text), String.valueOf(streamItemView.resDetail.getLikeNum())) + " " + String.format(streamItemView.getResources().getString(R.string.video_player_view_count_text), String.valueOf(streamItemView.resDetail.getViewNum())));
                                    }

                                    // The three update calls run only after every field for the
                                    // new bean has been set.
                                    streamItemView.onlineNum = streamItemView.resDetail.getOnlineNum();
                                    streamItemView.updateStateView();
                                    streamItemView.updateReplayButton();
                                    streamItemView.updateHideType();
                                }
                            }
                        }
                    }
                } else {
                    // A failed refresh shows the server message, while a success whose target item
                    // is gone is dropped without notice.
                    ToastUtils.showToast(resp.getMessage());
                }
                break;
            case 3:
                BaseViewModel viewModel = fragment.getViewModel();
                AppCompatActivity activity = fragment.mActivity;
                viewModel.handleError(activity, resp.getCode(), resp.getMessage());
                break;
            default:
                BaseViewModel sourceViewModel = (ViewCoralViewModel)fragment.sourceModel.getValue();
                AppCompatActivity hostActivity = fragment.mActivity;
                // Unlike mode 3, the server message is replaced by an empty string, so only the
                // code reaches handleError.
                sourceViewModel.handleError(hostActivity, resp.getCode(), "");
        }

        return result;
    }
}
