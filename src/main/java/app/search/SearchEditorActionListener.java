/*
 * Routes an editor action to one of three screens, with kind choosing the target.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import app.translate.TranslateFragment;

import com.drabetro.zett.search.SearchActivity;
import com.drabetro.zett.search.SearchResultActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    /**
     * The target's class must match kind: 0 for SearchActivity, 1 for SearchResultActivity,
     * anything else for TranslateFragment. A mismatch throws ClassCastException.
     */
    public SearchEditorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0:
                SearchActivity.onSearchEditorAction((SearchActivity) this.target, v);
                break;
            case 1:
                SearchResultActivity.onSearchEditorAction((SearchResultActivity) this.target, v);
                break;
            default:
                TranslateFragment.translate((TranslateFragment) this.target);
                break;
        }
        // The event is consumed for every actionId, so the default editor behaviour never runs.
        return true;
    }
}
