/*
 * After 30 seconds, reports one view of the current article through the activity's user view
 * model, using the static article id held by NewsDetailActivity.
 */
package app.home.ui;

import android.os.CountDownTimer;

import com.drabetro.zett.index.ui.NewsDetailActivity;

public final class ArticleRefreshTimer extends CountDownTimer {

    public final NewsDetailActivity activity;

    public ArticleRefreshTimer(NewsDetailActivity activity) {
        // Both arguments are 30000 ms, so the whole wait is a single interval and only onFinish
        // does any work.
        super(30000L, 30000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.userViewModel.getValue().viewCoral(NewsDetailActivity.articleId, "ARTICLE");
        this.cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
