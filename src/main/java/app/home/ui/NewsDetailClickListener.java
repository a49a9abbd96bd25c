/*
 * Turns a click on the news detail screen into one action chosen by the code given at
 * construction: 0 finishes the activity, 1 opens the subject, 3 scrolls to the comments, 2 and 4
 * each pass a NewsDetailSupplier to TTKTXKt.runByLogin, and any other code shows the share dialog.
 */
package app.home.ui;

import android.view.View;

import com.drabetro.zett.index.ui.NewsDetailActivity;

import com.drabetro.zett.ktx.TTKTXKt;

public final class NewsDetailClickListener implements View.OnClickListener {
    public final int action;

    public final NewsDetailActivity activity;

    public NewsDetailClickListener(NewsDetailActivity newsDetailActivity, int action) {
        this.action = action;
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        NewsDetailActivity newsDetailActivity = this.activity;
        switch (this.action) {
            case 3:
                NewsDetailActivity.scrollToComment(newsDetailActivity);
                return;
            case 2:
                // Action 2 hands the supplier type 4, which reaches its default branch and opens
                // the comment dialog; action 4 below hands type 3, the like toggle. Both pass true
                // to runByLogin.
                TTKTXKt.runByLogin(newsDetailActivity, true,
                        new NewsDetailSupplier(newsDetailActivity, 4));
                return;
            case 1:
                NewsDetailActivity.openSubjectFromDetail(newsDetailActivity);
                return;
            case 0:
                newsDetailActivity.finish();
                return;
            case 4:
                TTKTXKt.runByLogin(newsDetailActivity, true,
                        new NewsDetailSupplier(newsDetailActivity, 3));
                return;
            default:
                NewsDetailActivity.showShareDialog(newsDetailActivity);
        }
    }
}
