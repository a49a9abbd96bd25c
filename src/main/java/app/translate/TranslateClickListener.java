/*
 * Routes clicks from the translate screen's views to actions on a TranslateFragment, with the
 * action picked by the integer passed at construction. The fragment's initData binds each code to
 * a view: 0 clears history, 1 flips the direction, 2 and 3 open the photo picker, 4 copies the
 * result, and any other code clears the input. Clearing history writes an empty JSON list to the
 * same MMKV store and keys that onTranslateResult fills, so the key names in both places must
 * agree.
 */
package app.translate;

import android.text.TextUtils;
import android.view.View;

import com.drabetro.zett.widget.dialog.SelectPhotoDialog;

import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;


public final class TranslateClickListener implements View.OnClickListener {
    public final int action;

    public final TranslateFragment fragment;

    public TranslateClickListener(TranslateFragment translateFragment, int action) {
        this.action = action;
        this.fragment = translateFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CacheStore.getInstance().getClass();
                MMKV mmkv = MMKV.mmkvWithID("cache_id_common");
                ArrayList emptyHistory = new ArrayList();
                // Only the current app language's history is cleared: the Chinese tag selects the
                // _ch key and every other language the _ru key, the same split used when saving.
                if (TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
                    mmkv.encode("cache_key_history_translate_ch", CommonUtils.listToJson(emptyHistory));
                } else {
                    mmkv.encode("cache_key_history_translate_ru", CommonUtils.listToJson(emptyHistory));
                }
                TranslateFragment translateFragment = this.fragment;
                // Storage and the visible list are separate, so the adapter also gets its own
                // empty list and the history section is hidden.
                translateFragment.getHistoryAdapter().setList(new ArrayList());
                translateFragment.setHistoryVisible(false);
                return;
            case 1:
                TranslateFragment.switchLanguage(this.fragment);
                return;
            case 2:
                TranslateFragment translateFragment2 = this.fragment;
                SelectPhotoDialog selectPhotoDialog2 = (SelectPhotoDialog) translateFragment2.selectPhotoDialog.getValue();
                // The shared dialog gets its callback on every click; the picked type and uri go
                // to openImageTranslate, which reads the direction flag at the moment the photo is
                // chosen.
                selectPhotoDialog2.callback((type, uri) -> TranslateFragment.openImageTranslate(translateFragment2, type, uri));
                selectPhotoDialog2.show(translateFragment2.mActivity.getSupportFragmentManager(), "SelectPhotoDialog");
                return;
            case 3:
                TranslateFragment translateFragment3 = this.fragment;
                SelectPhotoDialog selectPhotoDialog3 = (SelectPhotoDialog) translateFragment3.selectPhotoDialog.getValue();
                selectPhotoDialog3.callback((type, uri) -> TranslateFragment.openImageTranslate(translateFragment3, type, uri));
                selectPhotoDialog3.show(translateFragment3.mActivity.getSupportFragmentManager(), "SelectPhotoDialog");
                return;
            case 4:
                TranslateFragment.copyTarget(this.fragment);
                return;
            default:
                TranslateFragment.clearInput(this.fragment);
                return;
        }
    }
}
