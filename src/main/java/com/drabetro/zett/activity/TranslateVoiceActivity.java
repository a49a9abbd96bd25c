/*
 * Screen for speech translation between Chinese and Russian. Holding the microphone image records
 * a 16 kHz uncompressed WAV temp file, and releasing it sends the Base64 audio to the Youdao
 * speech translator. before binds the views, sets the title and starting direction from the
 * application's language setting, and installs the press-and-hold handler. The direction is read
 * back from tvWenZi's text, which the swap button flips. Translator callbacks post to the shared
 * handler to dismiss the loading dialog and show the returned query or an error toast.
 */
package com.drabetro.zett.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.drabetro.zett.utils.AuditRecorderConfiguration;
import com.drabetro.zett.utils.ExtAudioRecorder;
import com.drabetro.zett.utils.FileUtils;
import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.common.Constants;
import com.youdao.sdk.ydonlinetranslate.SpeechTranslate;
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TranslateVoiceActivity extends BaseActivity {


    @BindView(R.id.et_transtion_up)
    TextView tvTranstionUp;
    @BindView(R.id.iv_yuyin)
    ImageView ivYuYin;
    @BindView(R.id.tv_wenzi)
    TextView tvWenZi;
    @BindView(R.id.tv_ewen)
    TextView tvEwen;
    @BindView(R.id.tv_bofang)
    TextView tvBofang;



    // 录制音频的文件
    private File audioFile;

    private Context mContext;


    /**
     * Bound to the constructing thread's looper; it is shared by the recorder configuration and
     * the translator callbacks.
     */
    private Handler handler = new Handler();
    private LoadingJDialog loadingJDialog;
    /**
     * Rebuilt on every startRecognize call from the current direction label, so a swap takes
     * effect on the next recording.
     */
    private SpeechTranslateParameters tps;
    /**
     * Created anew by each record call and released at the end of recordstop; record and
     * recordstop share it with audioFile, so each press must be matched by its release.
     */
    private ExtAudioRecorder recorder;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolBarTitle;

    @Override
    public int getLayoutResID() {
        mContext = this;
        return R.layout.activity_translate_voice;
    }

    @Override
    public void before() {
        super.before();
        ButterKnife.bind(this);
        loadingJDialog = new LoadingJDialog(mContext);
        tvToolBarTitle.setText(getString(R.string.tv_yuyinfy));

        // Language code "1002" starts with Russian as the source label; any other value starts
        // with Chinese.
        if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
            tvWenZi.setText(getString(R.string.fragment_transtion_russian));
            tvEwen.setText(getString(R.string.fragment_transtion_chinese));
        } else {
            tvWenZi.setText(getString(R.string.fragment_transtion_chinese));
            tvEwen.setText(getString(R.string.fragment_transtion_russian));
        }




        // ACTION_DOWN shows the tvBofang indicator and starts recording, and ACTION_UP hides it
        // and stops. Other actions, such as moves, do nothing.
        ivYuYin.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    tvBofang.setVisibility(View.VISIBLE);
                    record();

                    break;
                case MotionEvent.ACTION_UP:
                    tvBofang.setVisibility(View.GONE);
                    recordstop();
                    break;
            }
            //返回 true 才能收到后续的抬起事件
            return true;
        });






    }

    @Override
    public void initData() {
    }

    /**
     * Any recorder callback, whatever value it passes, shows the fanyiFul string as a toast.
     */
    ExtAudioRecorder.RecorderListener listener = value -> ToastUtils.showShort(getString(R.string.fanyiFul));

    /**
     * Creates a fresh temp file named record_*.wav. It configures a new recorder with the shared
     * handler, the listener above and 16000 Hz uncompressed output, then prepares and starts it.
     * An IOException is printed and nothing else happens.
     */
    public void record() {
        try {
            audioFile = File.createTempFile("record_", ".wav");
            AuditRecorderConfiguration conf = new AuditRecorderConfiguration.Builder().recorderListener(listener).handler(handler)
                    .rate(Constants.RATE_16000)
                    .uncompressed(true).builder();
            recorder = new ExtAudioRecorder(conf);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes on to recognition only if stop() returns a value above zero and a temp file exists,
     * showing the loading dialog before startRecognize. The recorder is then released, except on
     * the early return for an empty path. Any exception is caught and printed.
     */
    public void recordstop() {
        try {
            if (recorder.stop() > 0) {
                if (audioFile != null) {
                    loadingJDialog.show();
                    String file = audioFile.getAbsolutePath();
                    if (TextUtils.isEmpty(file)) {
                        ToastUtils.showShort(getString(R.string.luyin_empty));
                        return;
                    }
                    startRecognize(file);

                }
            }
          recorder.release();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads the whole WAV file into memory and Base64-encodes it as the query. It builds speech
     * parameters with rate 16000, matching the recording, a 100000 ms timeout, and a direction
     * chosen from tvWenZi.
     */
    private void startRecognize(String audioFile) {
        byte[] data = null;
        try {
            data = FileUtils.getContent(audioFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String q = EncryptHelper.getBase64(data);
        // This label test matches the text screen: a Chinese source label selects
        // Chinese as the from-language.
        if (tvWenZi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))) {
           tps = new SpeechTranslateParameters.Builder().source("youdaovoicetranslate").from(Language.CHINESE)
                    .to(Language.RUSSIAN)
                    .rate(Constants.RATE_16000)
                    .voice(Constants.VOICE_NEW)
                    .timeout(100000)
                    .build();
        } else {
             tps = new SpeechTranslateParameters.Builder().source("youdaovoicetranslate").from(Language.RUSSIAN)
                    .to(Language.CHINESE)
                    .rate(Constants.RATE_16000)
                    .voice(Constants.VOICE_NEW)
                    .timeout(100000)
                    .build();

        }


        SpeechTranslate tran = SpeechTranslate.getInstance(tps);
        tran.lookup(q, getString(R.string.fanyiFul), new TranslateListener() {
            @Override
            public void onResult(Translate result, String source, String target) {
                // Shows the result's query string, not a translation, in the upper text view.
                handler.post(() -> {
                    loadingJDialog.dismiss();
                    tvTranstionUp.setText(result.getQuery());

                });
            }

            @Override
            public void onError(TranslateErrorCode error, String msg) {
                handler.post(() -> {
                    loadingJDialog.dismiss();
                    ToastUtils.showShort(msg);
                });

            }

            @Override
            public void onResult(List<Translate> result, List<String> source, List<TranslateErrorCode> error, String target) {
                // The list form of the result only dismisses the dialog.
                handler.post(() -> loadingJDialog.dismiss());

            }
        });

    }


    /**
     * One handler for the back arrow and the swap button, chosen by view id.
     */
    @OnClick({R.id.iv_backarrow, R.id.iv_zhuanhuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backarrow:
                finish();
                break;
            case R.id.iv_zhuanhuan:
                //先重置输入框内容
                tvTranstionUp.setText("");
                tvTranstionUp.setHint(getString(R.string.hint_translation_5));

                // Exchanges the labels so the next recording goes the other way. Example: tvWenZi
                // showing Chinese becomes Russian, and the next startRecognize builds
                // Russian-to-Chinese parameters.
                if (tvWenZi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))) {
                    tvWenZi.setText(getString(R.string.fragment_transtion_russian));
                    tvEwen.setText(getString(R.string.fragment_transtion_chinese));
                } else {
                    tvWenZi.setText(getString(R.string.fragment_transtion_chinese));
                    tvEwen.setText(getString(R.string.fragment_transtion_russian));
                }
                break;

        }
    }


}
