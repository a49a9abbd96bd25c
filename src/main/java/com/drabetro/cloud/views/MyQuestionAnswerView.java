/*
 * Renders one reply to a consultation inside an inflated item layout, in one of two modes.
 * bindReply shows the reply with an optional rating bar and an attachment row. That row either
 * opens a file already on disk or downloads it over HTTP into public external storage, with
 * progress. bindScoredReply shows the reply with a single score label and hides the rating and
 * download rows. onClick routes taps from the rating bar, the expansion row and the download
 * button, reporting the first two to the AssetmentClickListener. downloadUrl and localFilePath set
 * by bindReply are what downloadFile and openFile read later.
 */
package com.drabetro.cloud.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drabetro.cloud.entities.ConsultDetailEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.xutils.common.Callback;
import com.xutils.http.RequestParams;
import com.xutils.x;

import java.io.File;

public class MyQuestionAnswerView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private RelativeLayout expansionLayout;
    private LinearLayout statusLayout;
    private TextView expansionIconView;
    private LinearLayout attentionLayout;
    private TextView leftView;
    private TextView centerView;
    private TextView rightView;
    private TextView scoreStatusView;
    private TextView expansionTextView;
    private RelativeLayout bottomLayout;
    private RelativeLayout downloadLayout;
    private TextView downloadTextView;
    private ProgressBar downloadProgress;
    /**
     * Top-level public external storage directory in which attachments are both looked up and
     * saved, joined with the last segment of the URL.
     */
    private String downloadDirName = "SampleUser";
    /**
     * bindReply assigns this only when the reply has a non-empty URL, so otherwise it keeps
     * whatever value it already had.
     */
    private String downloadUrl;
    /**
     * Absolute path of the attachment on disk; it is both the download target and the file
     * openFile hands to a viewer.
     */
    private String localFilePath;
    private AssetmentClickListener assetmentListener;
    private ConsultDetailEntity.ConsultReply reply;
    private TextView commentTimeView;
    private String contentId;
    private String memberId;
    private ConsultDetailEntity detailEntity;

    public MyQuestionAnswerView(Context context) {
        super(context);
        initView(context);
    }

    public MyQuestionAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyQuestionAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        // Inflated without a parent, so the next line supplies match-parent params before addView
        // attaches it.
        LinearLayout answer_ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.my_question_child_item, null);
        answer_ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout ll_browse_digg = (LinearLayout) answer_ll.findViewById(R.id.ll_browse_digg);
        // INVISIBLE rather than GONE, so the hidden browse and digg row still takes up its space.
        ll_browse_digg.setVisibility(View.INVISIBLE);
        TextView tv_ask = ((TextView) answer_ll.findViewById(R.id.tv_ask));
        expansionLayout = (RelativeLayout) answer_ll.findViewById(R.id.expansion_rl);
        statusLayout = (LinearLayout) answer_ll.findViewById(R.id.ll_status);
        titleView = (TextView) answer_ll.findViewById(R.id.consultdetail_title);
        timeView = (TextView) answer_ll.findViewById(R.id.consultdetail_time);
        contentView = (TextView) answer_ll.findViewById(R.id.consultdetail_content);
        expansionIconView = (TextView) answer_ll.findViewById(R.id.expansion_icon_tv);
        expansionTextView = (TextView) answer_ll.findViewById(R.id.expansion_tv);
        scoreStatusView = (TextView) answer_ll.findViewById(R.id.scoreStatus);
        TextView tv_suggestState = (TextView) answer_ll.findViewById(R.id.consultdetail_suggest_state);
        commentTimeView = (TextView) answer_ll.findViewById(R.id.comment_time_consult);
        tv_suggestState.setVisibility(View.GONE);
        tv_ask.setText(context.getString(R.string.answer));
        tv_ask.setTextColor(getResources().getColor(R.color.color_2589ff));
        expansionTextView.setText(context.getString(R.string.pack_up));
        downloadTextView = (TextView) answer_ll.findViewById(R.id.down_file_tv);
        downloadLayout = (RelativeLayout) answer_ll.findViewById(R.id.down_file);
        downloadProgress = (ProgressBar) answer_ll.findViewById(R.id.down_file_pb);
        downloadTextView.setOnClickListener(this);
        bottomLayout = (RelativeLayout) answer_ll.findViewById(R.id.bottom_rl);
        attentionLayout = (LinearLayout) answer_ll.findViewById(R.id.ll_attention);
        leftView = (TextView) answer_ll.findViewById(R.id.tv_left);
        centerView = (TextView) answer_ll.findViewById(R.id.tv_center);
        rightView = (TextView) answer_ll.findViewById(R.id.tv_right);
        addView(answer_ll);
    }

    /**
     * assetment 1 shows the rating bar and any other value hides it; a non-zero evaluationTime is
     * formatted into the expiry alert. reply.getGroup() is dereferenced, so it must not be null.
     */
    public void bindReply(ConsultDetailEntity.ConsultReply reply, int assetment, int evaluationTime) {
        this.reply = reply;
        titleView.setText(reply.getGroup().getName());
        timeView.setText(reply.getCreated());
        contentView.setText(reply.getMessage());
        statusLayout.setVisibility(View.GONE);
        if (assetment == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        expansionLayout.setOnClickListener(this);
        if (StringUtils.isEmpty(reply.getUrl())) {
            downloadLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(0);
            downloadUrl = reply.getUrl();
        }
        // The file name is the last URL segment. For ".../files/report.pdf" the path is
        // downloadDirName + "/report.pdf". If that file exists, the bar is filled and the button
        // reads the open string, which onClick later compares to choose between opening and
        // downloading.
        if (!StringUtils.isEmpty(downloadUrl)) {
            String[] names = downloadUrl.split("/");
            File file = Environment.getExternalStoragePublicDirectory(downloadDirName + "/" +
                    names[names.length - 1]);
            if (file.exists()) {
                downloadProgress.setProgress(100);
                downloadTextView.setText(context.getString(R.string.open));
            }
            localFilePath = file.getAbsolutePath();
        }
        // With zero, commentTimeView keeps the text it already had.
        if (evaluationTime != 0) {
            commentTimeView.setText(String.format(context.getString(R.string.evaluation_expired_alert), evaluationTime));
        }
        showRates(reply.getRate1(), reply.getRate2(), reply.getRate3());
    }

    /**
     * Stores the entity and both ids without using them here; the score alone decides the status
     * label, and the rating and download rows are hidden.
     */
    public void bindScoredReply(ConsultDetailEntity detailEntity, ConsultDetailEntity.ConsultReply reply, float score, String contentId, String memberId) {
        this.detailEntity = detailEntity;
        this.contentId = contentId;
        this.memberId = memberId;
        this.reply = reply;
        titleView.setText(reply.getGroup().getName());
        timeView.setText(reply.getCreated());
        contentView.setText(reply.getMessage());
        bottomLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.GONE);
        setScore(score);
    }

    private void showRates(int rate1, int rate2, int rate3) {
        // A zero in any rate counts as unrated: neutral backgrounds and prompt labels are shown,
        // and tapping the bottom bar reports the reply id. Only when all three are non-zero is the
        // prompt row hidden and the rates shown. The left view gets rate3 and the right view gets
        // rate1.
        if (rate1 == 0 || rate2 == 0 || rate3 == 0) {
            bottomLayout.setOnClickListener(this);
            leftView.setBackgroundResource(R.drawable.rectangle_blue_selected_no);
            leftView.setText(context.getString(R.string.worker_attitude));
            centerView.setBackgroundResource(R.drawable.rectangle_blue_selected_no);
            centerView.setText(context.getString(R.string.issure_solve_or_not));
            rightView.setBackgroundResource(R.drawable.rectangle_blue_selected_no);
            rightView.setText(context.getString(R.string.satisfy_degree_of_result));
        } else {
            attentionLayout.setVisibility(View.GONE);
            leftView.setBackgroundResource(R.drawable.consult_assetment_1);
            centerView.setBackgroundResource(R.drawable.consult_assetment_2);
            rightView.setBackgroundResource(R.drawable.consult_assetment_3);
            setRateText(leftView, rate3, 1);
            setRateText(centerView, rate2, 2);
            setRateText(rightView, rate1, 3);
        }
    }

    /**
     * Index 2 uses solved wording and other indexes use satisfaction wording. Rates 1, 2 and 3 map
     * to full, partial and none; any other rate keeps the first label, so rate 5 on the centre
     * view shows the solve string.
     */
    private void setRateText(TextView view, int rate, int index) {
        String text;
        if (index == 2) {
            text = context.getString(R.string.solve);
            switch (rate) {
                case 1:
                    text = context.getString(R.string.solve);
                    break;
                case 2:
                    text = context.getString(R.string.part_solve);
                    break;
                case 3:
                    text = context.getString(R.string.solve_not);
                    break;
            }
        } else {
            text = context.getString(R.string.satisfied);
            switch (rate) {
                case 1:
                    text = context.getString(R.string.satisfied);
                    break;
                case 2:
                    text = context.getString(R.string.basic_satisfied);
                    break;
                case 3:
                    text = context.getString(R.string.satisfied_not);
                    break;
            }
        }
        view.setText(text);
    }

    /**
     * The score is truncated toward zero, so 2.7 falls into case 2 and shows basic satisfied. A
     * score outside 1 to 3, such as 0.5, hides the status row, although the default satisfied text
     * is still set on the label.
     */
    private void setScore(float score) {
        statusLayout.setVisibility(View.VISIBLE);
        String text = context.getString(R.string.satisfied);
        switch ((int) score) {
            case 1:
                text = context.getString(R.string.satisfied);
                break;
            case 2:
                text = context.getString(R.string.basic_satisfied);
                break;
            case 3:
                text = context.getString(R.string.satisfied_not);
                break;
            default:
                statusLayout.setVisibility(View.GONE);
                break;
        }
        BgTool.setTextBgIcon(context, scoreStatusView, text, R.color.color_2589ff);
    }

    public void setOnAssetmentViewClickListener(AssetmentClickListener listener) {
        assetmentListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only bottom_rl, expansion_rl and down_file_tv register this listener in the code shown;
        // any other id hides this whole view.
        switch (v.getId()) {
            case R.id.bottom_rl:
                if (assetmentListener != null) {
                    assetmentListener.onAssetmentClick(reply.getReplyid());
                }
                break;
            case R.id.expansion_rl:
                if (assetmentListener != null) {
                    // Reports the expansion row's own view id as a decimal string rather than a
                    // reply id, so the listener must tell the two kinds of value apart.
                    assetmentListener.onAssetmentClick(v.getId() + "");
                }
                break;
            case R.id.down_file_tv:
                // The button label is the state: the open string set by bindReply or after a
                // finished download means the file is on disk.
                if (downloadTextView.getText().equals(context.getString(R.string.open))) {
                    openFile();
                } else {
                    if (!StringUtils.isEmpty(downloadUrl)) {
                        downloadFile();
                    }
                }
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    private void openFile() {// 打开文件
        File file = new File(localFilePath);
        // 打开文件为pdf
        Intent intent = new Intent("android.intent.action.VIEW").setType("application/pdf");
        intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // A content URI for the downloaded path, granted to the viewer for reading, opened as
        // PDF. If no app can handle it, a toast is shown in place of a crash.
        Uri uri = FileProvider.getUriForFile(context, "com.xxcb.chenshipin.fileprovider", file);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, context.getString(R.string.open_failed));
        }
    }

    public void downloadFile() {
        // Returns silently when offline, or when bindReply never computed a local path because no
        // URL was bound.
        if (!AppUtil.isNetworkAvailable(context)) {
            return;
        }
        if (StringUtils.isEmpty(localFilePath)) {
            return;
        }
        RequestParams params = new RequestParams(downloadUrl);
        // The download writes directly to localFilePath, the same path openFile later reads.
        params.setSaveFilePath(localFilePath);
        Callback.ProgressCallback<File> download = new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                onDownloadSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(context, context.getString(R.string.download_fail));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.show(context, context.getString(R.string.download_fail));
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Max and progress are set in bytes, each cast to int, so while downloading the
                // bar's scale is the file size rather than the 0 to 100 used in bindReply.
                downloadProgress.setMax((int) total);
                downloadProgress.setProgress((int) current);
            }

            public void onDownloadSuccess(File result) {
                ToastUtils.show(context, context.getString(R.string.download_success));
                // Relabelling the button makes the next tap open the file instead of downloading
                // it again.
                downloadTextView.setText(context.getString(R.string.open));
            }

        };
        // Starts the request and returns at once; progress, success and failure arrive through the
        // callbacks above.
        x.http().get(params, download);
    }

    /**
     * The id is either a reply id from the bottom bar or the expansion row's view id as a string.
     */
    public interface AssetmentClickListener {
        void onAssetmentClick(String id);
    }

}
