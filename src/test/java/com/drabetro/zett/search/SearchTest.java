package com.drabetro.zett.search;

import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drabetro.zett.R;
import com.drabetro.zett.testing.BackendRule;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: the keyword goes to the stand-in, each tab shows its type of results, history keeps the word. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone in Chinese: the app follows the system language
public class SearchTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Picks a result tab by the resType its fragment was made with; the all tab has an empty
     * resType. Returns null when no such fragment is attached, and shows treats null as nothing
     * shown.
     */
    private static View tab(SearchResultActivity activity, String resType) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchShowFragment && resType.equals(fragment.requireArguments().getString("resType"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void searchingAWordShowsItsMatchesPerTabAndKeepsItInTheHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.etSearch);
        input.setText("博览会");
        // Sends the search the way the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // The history is written when the search is sent, before the result screen exists.
        assertTrue(MMKV.mmkvWithID("cache_id_common").decodeString("searchHistory").contains("博览会"));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        waitFor("the matches in the all tab", () -> shows(tab(results, ""), "中俄博览会在哈尔滨开幕")
                && shows(tab(results, ""), "中俄博览会回放"));
        waitFor("the article tab", () -> shows(tab(results, "ARTICLE"), "中俄博览会在哈尔滨开幕"));
        waitFor("the topic tab", () -> shows(tab(results, "SUBJECT"), "中俄博览会"));
        // The article tab holds articles only, so the stream title from the all tab must be
        // absent.
        assertFalse(shows(tab(results, "ARTICLE"), "中俄博览会回放"));
        // The topic title is a prefix of the article title, so only the article's tail is checked.
        assertFalse(shows(tab(results, "SUBJECT"), "在哈尔滨开幕"));

        // A new search screen reads the history back from MMKV.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(shows(again.findViewById(R.id.rvSearchHistory), "博览会"));
    }

    @Test
    public void anEmptySearchIsNotSent() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.etSearch);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(backend.get().calls.stream().noneMatch(c -> c.path.equals("search/content")));
    }
}
