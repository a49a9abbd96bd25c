/*
 * Shows a single feedback entry that arrives as a serializable intent extra. The entry fills the
 * text fields, a four-column image grid and a reply section. initData reads the entry into
 * feedbackItem, and afterViewInit then uses it without a null check, so the screen depends on
 * being started with that extra, as MyFeedbackActivity does. The email and phone rows are hidden
 * when empty. The reply block is hidden only when the reply is null.
 */
package com.drabetro.cloud.feedback;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MyFeedbackItemEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;

public class FeedbackDetailActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView backText;
    private TextView centerTitle;
    private TextView contentText;
    private TextView dataText;
    private TextView typeText;
    private TextView emailText;
    private TextView phoneText;
    private RecyclerView imagesRecyclerView;
    /**
     * Read from the "MyFeedbackItemEntity" extra, the same key MyFeedbackActivity uses when it
     * starts this screen; it stays null if there is no intent.
     */
    private MyFeedbackItemEntity feedbackItem;
    private View replyLine;
    private RelativeLayout replyLayout;
    private TextView replyContentText;
    private TextView replyDateText;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_feedback_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            feedbackItem = (MyFeedbackItemEntity) getIntent().getSerializableExtra("MyFeedbackItemEntity");
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        backText = (TextView) findView(R.id.tx_indicatorright);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        contentText = (TextView) findView(R.id.content_tv_feedback_detail);
        dataText = (TextView) findView(R.id.content_tv_data_feedback_detail);
        imagesRecyclerView = (RecyclerView) findView(R.id.images_rv_feedback_detail);
        typeText = (TextView) findView(R.id.type_feedback_detail);
        emailText = (TextView) findView(R.id.email_feedback_detail);
        phoneText = (TextView) findView(R.id.phone_feedback_detail);
        replyLine = findView(R.id.reply_line);
        replyLayout = (RelativeLayout) findView(R.id.reply_rl);
        replyContentText = (TextView) findView(R.id.reply_content_tv_feedback_detail);
        replyDateText = (TextView) findView(R.id.reply_tv_data_feedback_detail);
    }

    @Override
    protected void afterViewInit() {
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        centerTitle.setText(R.string.feedback_detail);
        backText.setOnClickListener(this);
        // The back button is a text glyph drawn in white, not an image.
        BgTool.setTextBgIcon(this, backText, R.string.txicon_top_back_48, R.color.color_ffffff);
        contentText.setText(feedbackItem.getContent());
        dataText.setText(feedbackItem.getCreatedDate());
        // Four attachment thumbnails per row.
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imagesRecyclerView.setAdapter(
                new FeedbackImageAdapter(this, feedbackItem.getImages(), false));
        // Reuses the spacing decoration nested in FeedBackHomeActivity, with 7dp and 10dp offsets
        // converted to pixels.
        imagesRecyclerView.addItemDecoration(new FeedBackHomeActivity.SpaceItemDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.DIMEN_7DP),
                        getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP))
        );

        typeText.setText(String.format(getString(R.string.type_colon), feedbackItem.getType_name()));
        // An empty email only hides the row; the formatted text below is still assigned to the
        // hidden view.
        if (StringUtils.isEmpty(feedbackItem.getEmail())) {
            emailText.setVisibility(View.GONE);
        }
        emailText.setText(String.format(getString(R.string.email_colon), feedbackItem.getEmail()));
        if (StringUtils.isEmpty(feedbackItem.getMobile())) {
            phoneText.setVisibility(View.GONE);
        }
        phoneText.setText(String.format(getString(R.string.phone_colon), feedbackItem.getMobile()));

        // Only a null reply hides the reply block, so an empty-string reply still shows the line
        // and layout with blank text; the reply date view is never hidden here.
        if (feedbackItem.getReply() == null) {
            replyLine.setVisibility(View.GONE);
            replyLayout.setVisibility(View.GONE);
            replyContentText.setVisibility(View.GONE);
        }
        replyContentText.setText(feedbackItem.getReply());
        replyDateText.setText(feedbackItem.getReplyDate());
        replyLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onClick(View v) {
        // Only the back glyph registers this activity as its listener, so every other id falls to
        // the empty default.
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(activity, 1);
                break;
            default:
                break;
        }
    }
}
