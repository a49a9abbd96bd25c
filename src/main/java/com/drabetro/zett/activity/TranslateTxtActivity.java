/*
 * Screen for text translation between Chinese and Russian through the Youdao online translator.
 * initData binds the views, sets the title and picks the starting direction from the application's
 * language setting. The direction lives only in the text of tvWenzi, which the swap button flips
 * and where() reads. A toolbar click with non-empty input shows the loading dialog and calls
 * where(). The translator's listener posts back through the shared handler to show the translation
 * or a toast and to dismiss the dialog.
 */
package com.drabetro.zett.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.dialog.LoadingJDialog;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.List;

public class TranslateTxtActivity extends BaseActivity {



    @BindView(R.id.et_transtion_up)
    EditText etTranstionUp;
    @BindView(R.id.tv_transtion_down)
    TextView tvTranstionDown;
    @BindView(R.id.tv_toolbar_right1)
    TextView tvToolbarRight;
    @BindView(R.id.tv_wenzi)
    TextView tvWenzi;
    @BindView(R.id.tv_ewen)
    TextView tvEwen;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolBarTitle;

    /**
     * Assigned in getLayoutResID; initData builds the loading dialog from it, so initData relies
     * on getLayoutResID having run first.
     */
    private Context mContext;
    private LoadingJDialog loadingLayout;



    /**
     * Bound to the looper of the thread that constructs the activity, so posts from translator
     * callbacks update views on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutResID() {
        mContext = this;
        return R.layout.activity_translate_txt;
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        loadingLayout = new LoadingJDialog(mContext);
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolBarTitle.setVisibility(View.VISIBLE);
        tvToolBarTitle.setText(getString(R.string.tv_wenbenfy));
        // When the application language code equals "1002", the screen starts in the
        // Russian-to-Chinese direction with a bold toolbar action. Any other value starts
        // Chinese-to-Russian with the default typeface.
        if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
            tvWenzi.setText(getString(R.string.fragment_transtion_russian));
            tvEwen.setText(getString(R.string.fragment_transtion_chinese));
            tvToolbarRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvWenzi.setText(getString(R.string.fragment_transtion_chinese));
            tvEwen.setText(getString(R.string.fragment_transtion_russian));
            tvToolbarRight.setTypeface(Typeface.DEFAULT);
        }

        //解决ScrollView里存在多个TextView 使TextView具有滚动效果
        tvTranstionDown.setMovementMethod(ScrollingMovementMethod.getInstance());
        //解决ScrollView中嵌套EditText导致不能上下滑动的问题
        tvTranstionDown.setOnTouchListener(touchListener);
        //解决ScrollView中嵌套EditText导致不能上下滑动的问题
        etTranstionUp.setOnTouchListener(touchListener);

    }

    /**
     * While a finger is down or moving, the parent is asked not to intercept, so the touched view
     * scrolls its own content instead of the enclosing scroll view. On ACTION_UP interception is
     * allowed again. Returning false leaves the event to the view's own handling, such as cursor
     * placement and text scrolling.
     */
    private View.OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    };

    /**
     * Picks parameters from the direction label: if tvWenzi shows the Chinese label, Chinese to
     * Russian, otherwise Russian to Chinese, each with a 6000 ms timeout. It is reached only after
     * onClick has checked for non-empty input and shown the loading dialog, which each listener
     * callback dismisses.
     */
    private void where() {
        Translator translate = Translator.getInstance(tvWenzi.getText().toString().equals(getString(R.string.fragment_transtion_chinese)) ?

                //中译俄
                new TranslateParameters.Builder().timeout(6000).source("zhonge")
                        .from(LanguageUtils.getLangByName("中文"))
                        .to(LanguageUtils.getLangByName("俄文"))
                        .build() :

                //俄译中
                new TranslateParameters.Builder().timeout(6000).source("zhonge")
                        .from(LanguageUtils.getLangByName("俄文"))
                        .to(LanguageUtils.getLangByName("中文"))
                        .build());

        // Trimmed the same way as the emptiness check in onClick, so the text sent is the text
        // that was checked.
        final String query = etTranstionUp.getText().toString().trim();
        translate.lookup(query, getString(R.string.fanyiFul), new TranslateListener() {
            @Override
            public void onError(final TranslateErrorCode error, final String msg) {
                // UI work is posted to the handler so the dialog and toast run on the handler's
                // thread rather than the thread the SDK calls back on.
                handler.post(() -> {
                    loadingLayout.dismiss();
                    ToastUtils.showShort(msg);
                });
            }

            @Override
            public void onResult(Translate result, String source, String target) {
                handler.post(() -> {
                    // Shows only the first entry of the result's translations list, replacing any
                    // earlier result.
                    tvTranstionDown.setText(result.getTranslations().get(0));
                    loadingLayout.dismiss();
                });

            }

            @Override
            public void onResult(final List<Translate> result, final List<String> source,
                                 final List<TranslateErrorCode> error, final String target) {
                // The list form of the result writes no translation; it only dismisses the dialog
                // and toasts the target string.
                handler.post(() -> {
                    loadingLayout.dismiss();
                    ToastUtils.showShort(target);

                });


            }
        });
    }



    /**
     * One handler for all four bound clicks, chosen by view id.
     */
    @OnClick({R.id.iv_backarrow, R.id.iv_delete, R.id.iv_zhuanhuan, R.id.tv_toolbar_right1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backarrow:
                finish();
                break;
            case R.id.iv_delete:
                //清除 输入框里的内容
                etTranstionUp.setText("");
                tvTranstionDown.setText("");
                break;

            // Swapping clears both fields and exchanges the two labels. Since where() reads
            // tvWenzi's text, this is the only step that changes direction after start. Example:
            // tvWenzi shows Chinese, after a tap it shows Russian, and the next lookup goes
            // Russian to Chinese.
            case R.id.iv_zhuanhuan:
                etTranstionUp.setText("");
                tvTranstionDown.setText("");
                if (tvWenzi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))) {
                    tvWenzi.setText(getString(R.string.fragment_transtion_russian));
                    tvEwen.setText(getString(R.string.fragment_transtion_chinese));
                } else {
                    tvWenzi.setText(getString(R.string.fragment_transtion_chinese));
                    tvEwen.setText(getString(R.string.fragment_transtion_russian));
                }
                break;
            case R.id.tv_toolbar_right1:
                // Blank or whitespace-only input returns before the dialog is shown or any query
                // is sent.
                if (TextUtils.isEmpty(etTranstionUp.getText().toString().trim())) {
                    return;
                }
                loadingLayout.show();
                where();
                break;
        }



    }
}
