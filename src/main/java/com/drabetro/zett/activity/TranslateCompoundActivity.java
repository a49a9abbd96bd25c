/*
 * An activity that sends typed text to an online translator in one of two directions and plays
 * back the spoken result. before() sets the starting direction and character limit and wires a
 * watcher that enables the synthesis button and updates the counter. A tap on that button runs
 * initHeCheng(), whose callbacks are posted to the main thread to show an animation while audio
 * plays. The swap button, the animation tap and onPause() share the direction labels, maxChars and
 * the playing state.
 */
package com.drabetro.zett.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.dialog.LoadingJDialog;
import com.drabetro.zett.utils.AudioMgr;
import com.drabetro.zett.utils.PlayMgr;
import com.cunoraz.gifview.library.GifView;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.List;

public class TranslateCompoundActivity extends BaseActivity {
    @BindView(R.id.et_transtion_up)
    EditText edUp;
    @BindView(R.id.iv_hecheng)
    ImageView ivHecheng;
    @BindView(R.id.gif)
    GifView gifView;
    @BindView(R.id.tv_wenzi)
    TextView tvWenZi;
    @BindView(R.id.tv_ewen)
    TextView tvEwen;
    @BindView(R.id.tv_zifu)
    TextView tvZifu;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolBarTitle;

    /**
     * Denominator of the counter text, kept equal to the LengthFilter on edUp; the two are always
     * set together, to 100 or 300.
     */
    private int maxChars = 100;//总字符
    private Context mContext;
    private LoadingJDialog loadingJDialog;
    /**
     * Created while the activity is built on the UI thread, so the translator callbacks posted to
     * it touch views on that thread.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_translate_compound;
    }

    @Override
    public void initData() {

    }

    @Override
    public void before() {
        super.before();
        mContext = this;
        ButterKnife.bind(this);
        // Starts disabled because the field is empty; the TextWatcher below enables it once text
        // appears.
        ivHecheng.setEnabled(false);
        loadingJDialog = new LoadingJDialog(mContext);
        tvToolBarTitle.setText(getString(R.string.tv_yuyinhc));
        // When the application language value is "1002", the screen starts in the opposite
        // direction with the larger 300-character limit; any other value gives the 100-character
        // default.
        if(MyApplication.Companion.getGetLanguageChinese().equals("1002")){
            edUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
            maxChars = 300;
            tvWenZi.setText(getString(R.string.fragment_transtion_russian));
            tvEwen.setText(getString(R.string.fragment_transtion_chinese));
        }else{
            edUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            maxChars = 100;
            tvWenZi.setText(getString(R.string.fragment_transtion_chinese));
            tvEwen.setText(getString(R.string.fragment_transtion_russian));
        }
        // The counter starts at zero because the field is empty at this point, giving "0/100" or
        // "0/300".
        tvZifu.setText("0/" + maxChars);
        edUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the button state in step with the text, so an empty field can never start
                // a translation; the icon changes with the enabled state.
                if (TextUtils.isEmpty(s)) {
                    ivHecheng.setEnabled(false);
                    ivHecheng.setImageResource(R.mipmap.erji_gray);
                } else {
                    ivHecheng.setEnabled(true);
                    ivHecheng.setImageResource(R.mipmap.erji_yel);
                }
                // Counts the current text against the limit, so typing "abc" under the default
                // limit shows "3/100".
                tvZifu.setText(s.length() + "/" + maxChars);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_zhuanhuan,R.id.iv_fanhui, R.id.iv_hecheng, R.id.gif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_hecheng:
                initHeCheng();
                break;
            case R.id.iv_zhuanhuan:
                // Chooses the new direction from the label text, and each direction has its own
                // limit. The typed text is kept, but the counter is reset to "0/" plus the new
                // limit.
                if(tvWenZi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))){
                    edUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                    maxChars = 300;
                    tvWenZi.setText(getString(R.string.fragment_transtion_russian));
                    tvEwen.setText(getString(R.string.fragment_transtion_chinese));
                }else{
                    edUp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    maxChars = 100;
                    tvWenZi.setText(getString(R.string.fragment_transtion_chinese));
                    tvEwen.setText(getString(R.string.fragment_transtion_russian));
                }
                tvZifu.setText("0/" + maxChars);
                break;
            case R.id.gif:
                //点击gif图停止播放
                ivHecheng.setVisibility(View.VISIBLE);
                gifView.pause();
                gifView.setVisibility(View.GONE);
                PlayMgr.getInstance().getMediaPlayer().stop();
                break;
        }
    }


    private void initHeCheng() {
        // The loading dialog stays up until one of the three callbacks below dismisses it.
        loadingJDialog.show();
        Translator translator;
        // The translation direction comes from the source label: when it shows the
        // fragment_transtion_chinese string, text goes from "中文" to "俄文", otherwise the reverse.
        if(tvWenZi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))){
            translator = Translator.getInstance(new TranslateParameters.Builder().timeout(6000).source("zhonge").from(LanguageUtils.getLangByName("中文")).to(LanguageUtils.getLangByName("俄文")).build());
        }else{
            translator = Translator.getInstance(new TranslateParameters.Builder().timeout(6000).source("zhonge").from(LanguageUtils.getLangByName("俄文")).to(LanguageUtils.getLangByName("中文")).build());
        }
        translator.lookup(edUp.getText().toString(), getString(R.string.fanyiFul), new TranslateListener() {
            @Override
            public void onResult(final Translate result, String input, String query) {
                // The SDK callback may arrive off the UI thread, so all view work is posted to
                // handler.
                handler.post(() -> {
                    loadingJDialog.dismiss();
                    // While audio plays, the synthesis button is swapped for the animation;
                    // tapping the animation or pausing the activity stops playback early.
                    ivHecheng.setVisibility(View.GONE);
                    gifView.setVisibility(View.VISIBLE);
                    gifView.play();
                    AudioMgr.startPlayVoice(result.getResultSpeakUrl(), new AudioMgr.SuccessListener() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void playover() {
                            ivHecheng.setVisibility(View.VISIBLE);
                            gifView.pause();
                            gifView.setVisibility(View.GONE);
                        }
                    });
                });
            }

            @Override
            public void onError(TranslateErrorCode error, String query) {
                handler.post(() -> {
                    loadingJDialog.dismiss();
                    // Shows the query string passed to the callback, not the error code.
                    ToastUtils.showShort(query);
                });
            }

            @Override
            public void onResult(List<Translate> result, List<String> input, List<TranslateErrorCode> error, String query) {
                //批量翻译的回调
                handler.post(() -> {
                    loadingJDialog.dismiss();
                    ToastUtils.showShort(query);
                });
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any playing audio and resets the button and animation, so the
        // activity returns in its idle state.
        ivHecheng.setVisibility(View.VISIBLE);
        gifView.pause();
        gifView.setVisibility(View.GONE);
        PlayMgr.getInstance().getMediaPlayer().stop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
