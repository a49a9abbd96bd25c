/*
 * Posts a reply to a live-broadcast comment. It reuses the parent reply screen's input box and
 * progress dialog and overrides only the submit step. initData runs the parent setup first, then
 * reads the live id, reply type, reply target id and share site id from the Intent. submitComment
 * validates the text, sends it with the current member id, and hands the server's state back to
 * the caller.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.ctmediacloud.base.BaseResultEntity;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

public class LiveReplyCommentActivity extends ReplyCommentActivity{

	private String shareSiteId;
	private int liveId;
	private String replyType=null;
	/**
	 * Stays -1 both before initData runs and when the 'rid' extra is missing.
	 */
	private int liveReplyId=-1;
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if(getIntent()!=null){
			liveId = getIntent().getIntExtra("liveid", 0);
			replyType = getIntent().getStringExtra(("rtype"));
			liveReplyId = getIntent().getIntExtra("rid", -1);
			shareSiteId = getIntent().getStringExtra("shareSiteId");
		}
	}
	@Override
	protected void submitComment() {
		String comment = contentEdit.getText().toString();
		// Empty text is rejected, and so is text over 200 characters. A comment of exactly 200
		// characters passes; one of 201 fails.
		if(StringUtils.isEmpty(comment)){
			showToast(R.string.comment_null_error);
			return;
		}
		else if(comment.length()>200){
			showToast(R.string.comment_length_error);
			return;
		}
		
		// The show guard keeps repeated taps from stacking the dialog, and both callbacks dismiss
		// it.
		if(!progressDialog.isShowing())
			progressDialog.show();
		ApiManager.getInstance().replyLiveComment(this, shareSiteId, liveId, AccountUtils.getMemberId(this), comment, replyType, liveReplyId, new ApiCallbacks.CommentCallback() {
			
			@Override
			public void onFailure(String errorSr) {
				// On failure the screen stays open with the text kept, so the user can submit
				// again.
				progressDialog.dismiss();
				ToastUtils.show(LiveReplyCommentActivity.this, errorSr);
			}
			
			@Override
			public void onSuccess(BaseResultEntity entity) {
				progressDialog.dismiss();
				Intent mIntent = new Intent();
				mIntent.putExtra("isState", entity.isState());
				// The caller reads "isState" to learn whether the server accepted the reply.
				setResult(RESULT_OK, mIntent);
				finish();
			}
		});
		
	}
}
