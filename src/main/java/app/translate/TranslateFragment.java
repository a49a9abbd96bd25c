/*
 * Shows a Chinese–Russian text translation screen, keeps a capped history of past translations in
 * MMKV, and hands photos off to TranslateImgActivity. initData wires the views to
 * TranslateClickListener codes and other listeners, and it observes the view model's
 * translateResult. translate posts a map of source, target and text into the view model's
 * inputData, which starts the request. The response returns through that observer to
 * onTranslateResult, which shows the result and updates the history. The autoDetectSource flag is
 * the shared direction state that switchLanguage, translate and openImageTranslate all read: true
 * means Chinese to Russian and false means Russian to Chinese.
 */
package app.translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.FunctionObserver;
import app.search.SearchEditorActionListener;
import app.share.dialog.CommentTextWatcher;
import app.share.dialog.MultiListener;
import com.drabetro.zett.app.LANGUAGE;
import com.drabetro.zett.translate.TranslateImgActivity;
import com.drabetro.zett.translate.adapter.TranslateHistoryAdapter;
import com.drabetro.zett.widget.dialog.SelectPhotoDialog;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.FragmentTranslateBinding;
import com.drabetro.zett.translate.bean.HistoryTranslateBean;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.LanguageUtils;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collection;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class TranslateFragment extends BaseBindingFragment<FragmentTranslateBinding> {
    public final Lazy viewModel = LazyKt.lazy(new androidx.activity.DispatchAction(this, 18));
    /**
     * Starts true, so a fresh screen translates Chinese to Russian; only switchLanguage changes
     * it.
     */
    public boolean autoDetectSource = true;
    public final Lazy historyAdapter = LazyKt.lazy(() -> new TranslateHistoryAdapter());
    /**
     * A single dialog is built on first use and reused by both photo buttons.
     */
    public final Lazy selectPhotoDialog = LazyKt.lazy(() -> new SelectPhotoDialog());

    /**
     * Receives each response from translateResult. handleError runs first for every response. The
     * result is shown and saved only when the code is 0 and data is present; any other response
     * ends in the failure toast.
     */
    public static final void onTranslateResult(TranslateFragment translateFragment, Resp resp) {
        ((TranslateViewModel) translateFragment.viewModel.getValue()).handleError(translateFragment.mActivity, resp.getCode(), resp.getMessage());
        if (resp.getCode() == 0 && resp.getData() != null) {
            String targetText = (String) resp.getData();
            translateFragment.binding.viewEdit.setVisibility(View.VISIBLE);
            translateFragment.binding.tvTranslateTarget.setVisibility(View.VISIBLE);
            translateFragment.binding.tvTranslateTarget.setText(targetText);
            translateFragment.binding.ivTranslateCopy.setVisibility(View.VISIBLE);
            // The source text is read from the input as it stands when the response arrives, not
            // when the request was sent, so edits made while waiting go into the saved entry.
            String sourceText = translateFragment.binding.etTranslateInput.getText().toString();
            CacheStore cacheStore = CacheStore.getInstance();
            HistoryTranslateBean historyTranslateBean = new HistoryTranslateBean(sourceText, targetText);
            cacheStore.getClass();
            CacheStore.getInstance().getClass();
            ArrayList translateHistory = CacheStore.getTranslateHistory();
            // drop an older identical entry so the new one moves to the top
            for (int i = 0; i < translateHistory.size(); i++) {
                if (((HistoryTranslateBean) translateHistory.get(i)).getSrcText().equals(historyTranslateBean.getSrcText()) && ((HistoryTranslateBean) translateHistory.get(i)).getTargetText().equals(historyTranslateBean.getTargetText())) {
                    translateHistory.remove(i);
                    break;
                }
            }
            // The newest entry goes first and the list is then cut to 10. For example, 10 stored
            // entries plus a new distinct one make 11, and subList(10, 11) drops the oldest.
            translateHistory.add(0, historyTranslateBean);
            if (translateHistory.size() > 10) {
                translateHistory.subList(10, translateHistory.size()).clear();
            }
            CacheStore.getInstance().getClass();
            MMKV mmkv = MMKV.mmkvWithID("cache_id_common");
            // History is kept per app language: the Chinese tag selects the _ch key and every
            // other language the _ru key, matching the clear-history branch.
            if (TextUtils.equals(LanguageUtils.CHINESE_TAG, LanguageUtils.getCurrentLanguage())) {
                mmkv.encode("cache_key_history_translate_ch", CommonUtils.listToJson(translateHistory));
            } else {
                mmkv.encode("cache_key_history_translate_ru", CommonUtils.listToJson(translateHistory));
            }
            TranslateHistoryAdapter historyAdapter = translateFragment.getHistoryAdapter();
            CacheStore.getInstance().getClass();
            // The adapter is reloaded from storage rather than from the local list, so it shows
            // what getTranslateHistory returns after the write.
            historyAdapter.setList(CacheStore.getTranslateHistory());
            // A successful translation leaves at least one entry, so the section is made visible.
            translateFragment.setHistoryVisible(true);
            return;
        }
        ToastUtils.showToast(translateFragment.getResources().getString(R.string.translate_fail));
    }

    @Override
    public final void initData() {
        // The list is filled from storage before any listener is attached, and the history section
        // is shown only when that list is non-empty.
        this.binding.rvTranslateHistory.setLayoutManager(new LinearLayoutManager(this.mActivity));
        this.binding.rvTranslateHistory.setAdapter(getHistoryAdapter());
        TranslateHistoryAdapter historyAdapter = getHistoryAdapter();
        CacheStore.getInstance().getClass();
        historyAdapter.setList(CacheStore.getTranslateHistory());
        setHistoryVisible(!((Collection) getHistoryAdapter().getData()).isEmpty());
        this.binding.tvTranslateTarget.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Click codes map to TranslateClickListener branches: 1 swaps the direction, 2 and 3 pick
        // a photo, 4 copies the result, 5 clears the input, and 0 clears history.
        this.binding.ivSwitch.setOnClickListener(new TranslateClickListener(this, 1));
        this.binding.tvTranslateImg.setOnClickListener(new TranslateClickListener(this, 2));
        this.binding.tvTranslateDraw.setOnClickListener(new TranslateClickListener(this, 3));
        this.binding.ivTranslateCopy.setOnClickListener(new TranslateClickListener(this, 4));
        this.binding.etTranslateInput.setOnEditorActionListener(new SearchEditorActionListener(this, 2));
        this.binding.ivEditClear.setOnClickListener(new TranslateClickListener(this, 5));
        this.binding.etTranslateInput.addTextChangedListener(new CommentTextWatcher(this, 1));
        // Child clicks on each history row's delete icon are registered here and handled by
        // MultiListener.
        getHistoryAdapter().addChildClickViewIds(R.id.iv_delete_history);
        getHistoryAdapter().setOnItemChildClickListener(new MultiListener(this, 2));
        this.binding.tvClearHistory.setOnClickListener(new TranslateClickListener(this, 0));
        ((TranslateViewModel) this.viewModel.getValue()).translateResult.observe(this, new FunctionObserver(5, resp -> {
            onTranslateResult(this, (Resp) resp);
            return Unit.INSTANCE;
        }));
    }

    public final void copyToClipboard(String text) {
        // Copies under the clip label "translate" and confirms with a toast.
        Object systemService = this.mActivity.getSystemService("clipboard");
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("translate", text));
        ToastUtils.showToast(getResources().getString(R.string.copy_done));
    }

    public final TranslateHistoryAdapter getHistoryAdapter() {
        return (TranslateHistoryAdapter) this.historyAdapter.getValue();
    }

    /**
     * The history title, the clear button and the list always change visibility together.
     */
    public final void setHistoryVisible(boolean visible) {
        this.binding.tvTranslateHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.binding.tvClearHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.binding.rvTranslateHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void clearInput(TranslateFragment translateFragment) {
        translateFragment.binding.etTranslateInput.getText().clear();
    }

    public static final void copyTarget(TranslateFragment translateFragment) {
        translateFragment.copyToClipboard(translateFragment.binding.tvTranslateTarget.getText().toString());
    }

    public static final void switchLanguage(TranslateFragment translateFragment) {
        // Each press flips the direction and updates both icons and both labels to match: true
        // shows Chinese as source and Russian as target, false the reverse. Icons load through
        // Coil's enqueue, so they appear asynchronously.
        translateFragment.autoDetectSource = !translateFragment.autoDetectSource;
        ImageView ivLanguageSrc = translateFragment.binding.ivLanguageSrc;
        Integer srcIcon = Integer.valueOf(translateFragment.autoDetectSource ? R.drawable.ic_language_chinese : R.drawable.ic_language_russian);
        ImageLoader srcImageLoader = Coil.imageLoader(ivLanguageSrc.getContext());
        srcImageLoader.enqueue(new ImageRequest.Builder(ivLanguageSrc.getContext()).data(srcIcon).target(ivLanguageSrc).build());
        translateFragment.binding.tvLanguageSrc.setText(translateFragment.getString(translateFragment.autoDetectSource ? R.string.chinese : R.string.russian));
        ImageView ivLanguageTarget = translateFragment.binding.ivLanguageTarget;
        Integer targetIcon = Integer.valueOf(translateFragment.autoDetectSource ? R.drawable.ic_language_russian : R.drawable.ic_language_chinese);
        ImageLoader targetImageLoader = Coil.imageLoader(ivLanguageTarget.getContext());
        targetImageLoader.enqueue(new ImageRequest.Builder(ivLanguageTarget.getContext()).data(targetIcon).target(ivLanguageTarget).build());
        translateFragment.binding.tvLanguageTarget.setText(translateFragment.getString(translateFragment.autoDetectSource ? R.string.russian : R.string.chinese));
    }

    /**
     * Sends nothing when the trimmed input is empty, so input of only whitespace is ignored.
     * Otherwise the direction flag becomes language codes, for example true gives source zh and
     * target ru. The resulting map is set on inputData, whose switchMap in the view model turns it
     * into a text request.
     */
    public static final void translate(TranslateFragment translateFragment) {
        String source;
        if (translateFragment.autoDetectSource) {
            source = "zh";
        } else {
            source = "ru";
        }
        String sourceText = StringsKt.trim((CharSequence) translateFragment.binding.etTranslateInput.getText().toString()).toString();
        String target = translateFragment.autoDetectSource ? "ru" : "zh";
        if (sourceText.length() == 0) {
            return;
        }
        TranslateViewModel translateViewModel = (TranslateViewModel) translateFragment.viewModel.getValue();
        translateViewModel.getClass();
        translateViewModel.inputData.setValue(MapsKt.mapOf(new Pair("source", source), new Pair("sourceText", sourceText), new Pair("target", target)));
    }

    /** The picked photo goes to TranslateImgActivity in the direction now chosen. */
    public static final Unit openImageTranslate(TranslateFragment translateFragment, String type, android.net.Uri uri) {
        // Uses the LANGUAGE enum rather than the string codes that translate sends, but the same
        // flag decides the direction.
        LANGUAGE source = translateFragment.autoDetectSource ? LANGUAGE.zh : LANGUAGE.ru;
        LANGUAGE target = translateFragment.autoDetectSource ? LANGUAGE.ru : LANGUAGE.zh;
        TranslateImgActivity.open(translateFragment.mActivity, uri, source, target, type);
        return Unit.INSTANCE;
    }

    /**
     * Static access to the fragment's binding for callers outside the class.
     */
    public static final FragmentTranslateBinding accessBinding(TranslateFragment translateFragment) {
        return translateFragment.binding;
    }
}
