package com.drabetro.zett.translate;

import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drabetro.zett.R;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The translate tab: text goes to the stand-in's word list, the result shows and lands in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone in Chinese: the app follows the system language
public class TranslateTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void translatingShowsTheResultKeepsItAndSwappingTranslatesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.tvBottom3.performClick();
        View tab = activity.findViewById(R.id.et_translateInput).getRootView();
        EditText input = tab.findViewById(R.id.et_translateInput);
        input.setText("你好朋友");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the Russian", () -> shows(tab.findViewById(R.id.tv_translateTarget), "здравствуйте друг"));
        waitFor("the history", () -> shows(tab.findViewById(R.id.rv_translateHistory), "你好朋友"));

        tab.findViewById(R.id.iv_switch).performClick();
        input.setText("спасибо друг");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the Chinese", () -> shows(tab.findViewById(R.id.tv_translateTarget), "谢谢朋友"));
        assertTrue(backend.get().calls.stream().anyMatch(c -> c.path.equals("translate/text") && "ru".equals(c.string("source"))));
    }
}
