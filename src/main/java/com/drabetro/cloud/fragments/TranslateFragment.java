/*
 * Translates text between Chinese and Russian, typed in or read from a camera photo by OCR. The
 * source-language label's text is the only record of the direction: translate() and
 * onActivityResult both compare it with the chinese_name string to pick a target code or OCR
 * language. On the typing path, the editor's send action or the translate button clears focus,
 * hides the keyboard and calls translate(), which sends the input to ApiRequest and writes the
 * first result into resultText. On the photo path, open_picture starts CameraActivity with request
 * code 106; on RESULT_OK the saved file is recognised, its lines fill sourceInput, and translate()
 * runs on them.
 */
package com.drabetro.cloud.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.drabetro.cloud.manager.ApiRequest;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.FileUtils;
import com.drabetro.cloud.base.LanguageManager;
import com.drabetro.cloud.entities.TranslateEntity;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.io.File;
import java.util.Random;

public class TranslateFragment extends BaseFragment implements TextView.OnEditorActionListener {

    private TextView statusBar;
    private TextView langSource;
    private TextView langDestination;
    private ImageView langSwitch;
    private EditText sourceInput;
    private ImageView clearButton;
    private ImageButton pictureButton;
    private TextView translateButton;
    private EditText resultText;
    /**
     * Handle of the latest translation request; each call to translate() replaces it.
     */
    private OpenCmsClient client;
    /**
     * Progress dialog shown only while OCR recognition runs; it is created once in initView and
     * reused for every photo.
     */
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_translate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView) {
        statusBar = (TextView) findView(R.id.statusbar);
        langSource = (TextView) findView(R.id.lang_source);
        langDestination = (TextView) findView(R.id.lang_destination);
        langSwitch = (ImageView) findView(R.id.lang_switch);
        sourceInput = (EditText) findView(R.id.translate_content);
        clearButton = (ImageView) findView(R.id.content_clean);
        resultText = (EditText) findView(R.id.translate_result);
        langSwitch.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        sourceInput.setOnEditorActionListener(this);
        pictureButton = (ImageButton) findView(R.id.open_picture);
        pictureButton.setOnClickListener(this);
        translateButton = (TextView) findView(R.id.translate);
        translateButton.setOnClickListener(this);
        progressDialog = DialogUtils.getInstance(getActivity()).createProgressDialog(getString(R.string.in_picture_recognition));
    }

    @Override
    protected void afterViewInit() {
        // The starting direction depends on LanguageManager: when getLang returns 1 the pair
        // starts as Russian to Chinese, otherwise as Chinese to Russian.
        if (LanguageManager.getLang(currentActivity) == 1) {
            langSource.setText(getString(R.string.russian_name));
            langDestination.setText(getString(R.string.chinese_name));
        } else {
            langSource.setText(getString(R.string.chinese_name));
            langDestination.setText(getString(R.string.russian_name));
        }
        // The placeholder view is sized to the device status bar's height and matches the parent's
        // width, so the content below it starts under the status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = ActivityUtils.getStatusBarHeight(currentActivity);
        statusBar.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lang_switch:
                // The swap is driven by the source label's current text: if it reads Chinese the
                // pair becomes Russian to Chinese, and any other text resets it to Chinese to
                // Russian.
                String curText = langSource.getText().toString();
                if (getString(R.string.chinese_name).equals(curText)) {
                    langSource.setText(getString(R.string.russian_name));
                    langDestination.setText(getString(R.string.chinese_name));
                } else {
                    langSource.setText(getString(R.string.chinese_name));
                    langDestination.setText(getString(R.string.russian_name));
                }
                break;
            case R.id.translate:
                // Same sequence as the editor's send or done action: clear focus, hide the
                // keyboard, then translate the current input.
                sourceInput.clearFocus();
                closeKeyboard();
                translate();
                break;
            case R.id.content_clean:
                // Only the input is cleared; resultText keeps the previous translation.
                sourceInput.setText("");
                break;
            case R.id.open_picture:
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                // CameraActivity writes the photo to this path, and onActivityResult reads the
                // same FileUtils save file, so both must resolve to the same location.
                intent.putExtra("outputFilePath",
                        FileUtils.getSaveFile(getActivity().getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                // Request code 106 is the value onActivityResult checks to recognise this camera
                // result.
                startActivityForResult(intent, 106);
                break;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the send or done IME actions, or on an Enter key event; event can be null for
        // soft-keyboard actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            sourceInput.clearFocus();
            closeKeyboard();
            translate();
        }
        // Returns true for every action, matching or not, so the editor treats all of them as
        // handled.
        return true;
    }

    private void translate() {
        final String targetLang;
        // The target is the other language of the pair: a Chinese source label gives "ru" and any
        // other label gives "zh"; the source is always sent as "auto".
        if (getString(R.string.chinese_name).equals(langSource.getText().toString())) {
            targetLang = "ru";
        } else {
            targetLang = "zh";
        }
        String appID = "YOUR_APP_ID";
        // A new salt from createRandomSalt goes with each request, alongside the app id and the
        // key.
        int salt = createRandomSalt();
        String security = "YOUR_SECURITY_KEY";
        client = ApiRequest.getInstance().requestTranslate(sourceInput.getText().toString(), "auto", targetLang, appID, salt, security, TranslateEntity.class, new CmsSubscriber(currentActivity) {
            @Override
            public void onSuccess(Object result) {
                TranslateEntity translateEntity = (TranslateEntity) result;
                showResult(translateEntity);
            }

            public void showResult(TranslateEntity translateEntity) {
                // Only the first trans_result entry's dst is shown; a null entity, a null list or
                // a null first entry leaves resultText unchanged.
                if (translateEntity != null) {
                    if (translateEntity.getTrans_result() != null) {
                        if (translateEntity.getTrans_result().get(0) != null) {
                            TranslateEntity.TranslateResultEntity translateResultEntity = translateEntity.getTrans_result().get(0);
                            resultText.setText(translateResultEntity.getDst());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    private int createRandomSalt() {
        Random rand = new Random();
        // nextInt(1000) returns a value from 0 to 999 inclusive.
        int salt = rand.nextInt(1000);
        return salt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a camera request started with code 106 that ends with RESULT_OK is processed; a
        // cancelled capture does nothing.
        if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                final String curLang = langSource.getText().toString();
                String recLang;
                // The OCR language follows the current source label: a Chinese source uses
                // "CHN_ENG" and any other label uses "RUS".
                if (getString(R.string.chinese_name).equals(curLang)) {
                    recLang = "CHN_ENG";
                } else {
                    recLang = "RUS";
                }
                GeneralBasicParams param = new GeneralBasicParams();
                param.setLanguageType(recLang);
                // Asks the recogniser to detect text orientation, so a rotated photo can still be
                // read.
                param.setDetectDirection(true);
                // Reads the same save-file path that was passed to CameraActivity as
                // outputFilePath.
                param.setImageFile(new File(FileUtils.getSaveFile(getActivity().getApplication()).getAbsolutePath()));

                // The dialog is shown before the asynchronous call; onResult and onError both
                // dismiss it.
                progressDialog.show();

                OCR ocr = OCR.getInstance();
                ocr.recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                    @Override
                    public void onResult(GeneralResult result) {
                        progressDialog.dismiss();
                        // A newline follows each recognised line, so lines "A" and "B" become
                        // "A\nB\n". That text replaces the input and is translated at once.
                        StringBuilder sb = new StringBuilder();
                        for (WordSimple words : result.getWordList()) {
                            sb.append(words.getWords());
                            sb.append("\n");
                        }
                        sourceInput.setText(sb);
                        translate();
                    }

                    @Override
                    public void onError(OCRError error) {
                        progressDialog.dismiss();
                        // Only error code 283504 shows a toast; every other OCR error just closes
                        // the dialog.
                        switch (error.getErrorCode()) {
                            // network error
                            case 283504:
                                ToastUtils.show(getActivity(),
                                        getResources().getString(R.string.network_error));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared OCR instance when this fragment is destroyed.
        OCR.getInstance().release();
    }
}
