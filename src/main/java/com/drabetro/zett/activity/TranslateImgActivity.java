/*
 * An activity that gets an image either through a picker dialog or the camera, then sends it for
 * OCR translation and shows the original and translated text. The "type" intent extra picks the
 * image source and the title. The camera path stores its file name in mNameTime so
 * onActivityResult can find the photo. onActivityResult shows a preview with Picasso and hands the
 * path to translateImage(). translateImage() JPEG-encodes and Base64-encodes the image until it
 * fits the size limit, picks the direction from the label text, and posts the SDK results to the
 * UI thread.
 */
package com.drabetro.zett.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.base.BaseActivity;
import com.drabetro.zett.dialog.AlertDialogImgFragment;
import com.drabetro.zett.dialog.LoadingJDialog;
import com.drabetro.zett.utils.FileUtil;
import com.drabetro.zett.utils.ImageUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.squareup.picasso.Picasso;
import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.ydonlinetranslate.LanguageOcrTranslate;
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;
import com.youdao.sdk.ydonlinetranslate.OcrTranslate;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters;
import com.youdao.sdk.ydonlinetranslate.Region;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class TranslateImgActivity extends BaseActivity {
    @BindView(R.id.iv_xiangji)
    ImageView ivXiangji;
    @BindView(R.id.iv_shangchuan)
    ImageView ivShangChuan;
    @BindView(R.id.tv_ewen)
    TextView tvEwen;
    @BindView(R.id.tv_wenzi)
    TextView tvWenZi;
    @BindView(R.id.tv_fanyiEnd)
    TextView tvFanYiEnd;
    @BindView(R.id.tv_fanyiMsg)
    TextView tvFanyiMsg;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolBarTitle;

    private Context mContext;
    private String type;//  1图片翻译 其他：图片母语识别
    private AlertDialogImgFragment alertDialogImgFragment;
    private LoadingJDialog loadingJDialog;
    private Handler handler = new Handler();
    /**
     * Result list read from the picker; only its first item is used.
     */
    private ArrayList<ImageItem> images;
    /**
     * Camera file name, set on the click and read back in onActivityResult to load and translate
     * the same file.
     */
    private String mNameTime;

    @Override
    public int getLayoutResID() {
        mContext = this;
        return R.layout.activity_translate_img_old;
    }

    @Override
    public void initData() {
    }

    @Override
    public void before() {
        super.before();
        ButterKnife.bind(this);
        // The launching Intent must carry the "type" string extra; without it type is null and the
        // equals call below throws.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            tvToolBarTitle.setText(getString(R.string.tv_tupianfy));
        } else {
            tvToolBarTitle.setText(getString(R.string.tv_tupianmfy));
        }
        loadingJDialog = new LoadingJDialog(mContext);
        if(MyApplication.Companion.getGetLanguageChinese().equals("1002")){
            tvWenZi.setText(getString(R.string.fragment_transtion_russian));
            tvEwen.setText(getString(R.string.fragment_transtion_chinese));
        }else{
            tvWenZi.setText(getString(R.string.fragment_transtion_chinese));
            tvEwen.setText(getString(R.string.fragment_transtion_russian));
        }
        // Lets the result text scroll inside its own bounds; touchListener keeps the parent from
        // taking the scroll gesture.
        tvFanyiMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvFanyiMsg.setOnTouchListener(touchListener);
    }

    @OnClick({R.id.iv_fanhui, R.id.iv_shangchuan, R.id.iv_xiangji,R.id.iv_zhuanhuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_shangchuan:
            case R.id.iv_xiangji:
                // Only type "1" uses the picker dialog, created once and reused; onActivityResult
                // dismisses it on any returning result.
                if (type.equals("1")) {
                    if (alertDialogImgFragment == null)
                        alertDialogImgFragment = new AlertDialogImgFragment();
                    alertDialogImgFragment.show(getSupportFragmentManager(), "TranslateImgActivity");
                } else {
                    //拍照
                    mNameTime=System.currentTimeMillis()+"pic.jpg";
                    // Any other type opens the camera with an output path built from the fresh
                    // mNameTime, so each shot gets a new timestamp-based file.
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext,mNameTime).getAbsolutePath());
                    intent.putExtra("contentType",
                            "general");
                    // The request code is matched in onActivityResult to tell a camera return from
                    // a picker return.
                    startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
                }
                break;
            case R.id.iv_zhuanhuan:
                if(tvWenZi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))){
                    tvWenZi.setText(getString(R.string.fragment_transtion_russian));
                    tvEwen.setText(getString(R.string.fragment_transtion_chinese));
                }else{
                    tvWenZi.setText(getString(R.string.fragment_transtion_chinese));
                    tvEwen.setText(getString(R.string.fragment_transtion_russian));
                }
                break;
        }
    }


    /*
    图片翻译
     */
    private void translateImage(String path) {
        try {
            loadingJDialog.show();
            // The image is first decoded and shrunk by ImageUtils; the loop below then controls
            // the encoded size.
            Bitmap bm= ImageUtils.compressBitmap(mContext, Uri.parse(path));

            //创建一个ByteArrayOutputStream对象
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encoding starts at full JPEG quality and only drops if the Base64 text is too long.
            int quality = 100;
            //将bm以jpeg（有损压缩）编码存入ByteArrayOutputStream对象中
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bytes = baos.toByteArray(); //byte[]数组
            String imageNew_receive = EncryptHelper.getBase64(bytes);
            int size = imageNew_receive.length();
            // The limit applies to the Base64 string length, not the JPEG bytes. Each pass
            // re-encodes the same bitmap 10 quality points lower, so losses do not stack. For
            // example, if quality 100 gives a string of 2,000,000 characters and 90 gives
            // 1,400,000, the loop runs once and sends the quality-90 image.
            while (size > 1.4680064E06) {//压缩到约1.4M以内
                //将质量降低再存入
                quality = quality - 10;
                ByteArrayOutputStream baosNew_receive = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baosNew_receive);
                byte[] byteNew_receive = baosNew_receive.toByteArray();
                imageNew_receive = EncryptHelper.getBase64(byteNew_receive);
                size = imageNew_receive.length();
            }

            OcrTranslate orcTranslateTest;
            // The direction follows the source label, using the OCR language constants: the
            // Chinese label gives CHINESE to RUSSIAN, otherwise RUSSIAN to CHINESE.
            if(tvWenZi.getText().toString().equals(getString(R.string.fragment_transtion_chinese))){
                orcTranslateTest = OcrTranslate.getInstance(new OcrTranslateParameters.Builder().timeout(6000).from(LanguageOcrTranslate.CHINESE).to(LanguageOcrTranslate.RUSSIAN).build());
            }else{
                orcTranslateTest = OcrTranslate.getInstance(new OcrTranslateParameters.Builder().timeout(6000).from(LanguageOcrTranslate.RUSSIAN).to(LanguageOcrTranslate.CHINESE).build());
            }
            orcTranslateTest.lookup(imageNew_receive, getString(R.string.fanyiFul), new OcrTranslateListener() {
                @Override
                public void onResult(final OCRTranslateResult ocrTranslateResult, String input, String requestId) {
                    // Posted to handler so the text view and dialog are updated on the UI thread.
                    handler.post(() -> {
                        if (ocrTranslateResult.getRegions().size() > 0) {
                            //取出来源文字 和 翻译后的文字
                            String fanyi = null, yuanshi = null;
                            // Regions are joined in list order, and each region's translation and
                            // original text end with a newline. The null checks keep the first
                            // region from being prefixed with "null".
                            for (int i = 0; i < ocrTranslateResult.getRegions().size(); i++) {
                                //拿翻译后的文字
                                if (fanyi == null) {
                                    fanyi = ((Region) ocrTranslateResult.getRegions().get(i)).getTranContent()+"\n";
                                } else {
                                    fanyi = fanyi + ((Region) ocrTranslateResult.getRegions().get(i)).getTranContent()+"\n";
                                }
                                //拿原文
                                if (yuanshi == null) {
                                    yuanshi = ((Region) ocrTranslateResult.getRegions().get(i)).getContext()+"\n";
                                } else {
                                    yuanshi = yuanshi + ((Region) ocrTranslateResult.getRegions().get(i)).getContext()+"\n";
                                }
                            }
                            // Shows two labelled blocks, the original text first and the
                            // translation below it, separated by a blank line.
                            tvFanyiMsg.setText(mContext.getString(R.string.translate_yuanwen)+"\n"+yuanshi+"\n"+mContext.getString(R.string.hint_translation_2)+"\n"+fanyi);
                            loadingJDialog.dismiss();
                        } else {
                            // When no regions are found, the old result is cleared and the request
                            // id is shown as a toast.
                            loadingJDialog.dismiss();
                            tvFanyiMsg.setText("");
                            ToastUtils.showShort(requestId);
                        }
                    });
                }

                @Override
                public void onError(TranslateErrorCode translateErrorCode, String requestId) {
                    handler.post(() -> {
                        loadingJDialog.dismiss();
                        ToastUtils.showShort(requestId);
                    });
                }
            });
        }catch (Exception e){
            ToastUtils.showShort(e.getMessage());
            loadingJDialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * While a finger is down or moving, the parent is told not to intercept, so the text view
     * scrolls; lifting the finger gives control back. Returning false lets the text view still
     * handle the event itself.
     */
    private View.OnTouchListener touchListener = (v, event) -> {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    };

    /**
     * An instance field, so it already holds 106 by the time a click starts the camera.
     */
    private int REQUEST_CODE_GENERAL_BASIC = 106;

    //通过图片的路径，转换成Uri，将图片设置到imageview上显示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result closes the picker dialog if one was created, whichever branch
        // follows.
        if (alertDialogImgFragment != null)
            alertDialogImgFragment.dismiss();
        // The picker branch is chosen by result code 1004 alone, whatever the request code; a null
        // data Intent does nothing here.
        if (resultCode == 1004) {
            if (data != null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first picked image is previewed and translated; an empty list shows the
                // failure text instead.
                if (images.size() > 0) {
                    ivShangChuan.setVisibility(View.VISIBLE);
                    String imagePath = images.get(0).path;
                    Picasso.get().load(new File(imagePath))
                            .placeholder(R.mipmap.ic_launcher).into(ivXiangji);
                    translateImage(images.get(0).path);
                } else {
                    ToastUtils.showShort(getString(R.string.fanyiFul));
                    loadingJDialog.dismiss();
                }
            }
        } else if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == RESULT_OK) {
            ivShangChuan.setVisibility(View.VISIBLE);
            Picasso.get().load(FileUtil.getSaveFile(mContext,mNameTime))
                            .placeholder(R.mipmap.ic_launcher).into(ivXiangji);
            translateImage(FileUtil.getSaveFile(mContext,mNameTime).getAbsolutePath());
        }
    }

}
