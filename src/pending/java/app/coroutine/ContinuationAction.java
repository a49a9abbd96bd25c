/*
 * Runs one of two actions chosen by kind when invoked, and returns m_2.a either way. Kind 0
 * removes a queued r_2 from a ComponentApi handler. Any other kind treats the argument as a file
 * path, builds the attachment list and pushes a SendCommentBean, with the dialog's mode, title and
 * pending state, into the view model's commentAddQuery. It also marks the dialog for dismissal.
 */
package app.coroutine;

import android.support.v4.media.session.CastSdkHelper;

import androidx.appcompat.app.r_2;

import com.drabetro.zett.index.bean.Attachment;
import com.drabetro.zett.index.bean.SendCommentBean;
import com.drabetro.zett.utils.FileUtils;

import app.content.viewmodel.DetailViewModel;
import app.function.DialogPresenter;
import app.share.dialog.CommentDialogFragment;

import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.m_2;

public final class ContinuationAction implements DialogPresenter {
    public final int kind;
    /**
     * Meaning depends on kind: a ComponentApi and runnable for 0, or a CommentDialogFragment and
     * comment text otherwise.
     */
    public final Object first;
    public final Object second;

    public ContinuationAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                {
                    ComponentApi context = (ComponentApi) this.first;
                    r_2 runnable = (r_2) this.second;
                    context.handler.removeCallbacks(runnable);
                    break;
                }
            default:
                {
                    CommentDialogFragment commentDialogFragment = (CommentDialogFragment) this.first;
                    String content = (String) this.second;
                    String path = (String) arg;
                    commentDialogFragment.dismissRequested = true;
                    DetailViewModel detailViewModel = (DetailViewModel) commentDialogFragment.viewModel.getValue();
                    int mode = commentDialogFragment.mode;
                    String title = commentDialogFragment.title;
                    int pendingState = commentDialogFragment.pendingState;
                    List attachments;
                    // An empty path sends no attachments; otherwise exactly one Attachment is
                    // wrapped via CastSdkHelper.B.
                    if (path.length() > 0) {
                        String fileSuffix = FileUtils.getFileSuffix(path);
                        Locale locale = Locale.getDefault();
                        String upperSuffix = fileSuffix.toUpperCase(locale);
                        // Known picture suffixes stay images; other video suffixes are sent as video.
                        String type = !upperSuffix.equals("JPG") && !upperSuffix.equals("JPEG") && !upperSuffix.equals("PNG")
                                && !upperSuffix.equals("GIF") && FileUtils.isVideoFile(fileSuffix) ? "video" : "image";
                        attachments = CastSdkHelper.B(new Attachment(type, path));
                    } else {
                        attachments = EmptyList.INSTANCE;
                    }
                    detailViewModel.commentAddQuery.setValue(new SendCommentBean(attachments, "", content, pendingState, mode, title));
                    break;
                }
        }
        return m_2.a;
    }
}
