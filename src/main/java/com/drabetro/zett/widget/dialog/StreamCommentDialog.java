/*
 * Shows a comment dialog where the user either types a text comment or picks an image from a
 * server-supplied grid, and passes the result to the OnTextSendListener held by
 * StreamCommentBuilder. createContentView inflates the layout, wires the input, switch and send
 * controls, then calls initRecycler, which sets up the grid and starts getDanmuList to fill it
 * asynchronously. Input focus decides the mode: focused shows the keyboard and hides the grid,
 * unfocused does the reverse. Sending text and tapping an image both call the listener and then
 * dismiss, and dismiss hides the keyboard first.
 */
package com.drabetro.zett.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.R;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.bean.BulletBean;
import com.drabetro.zett.network.ServiceCreator;
import com.drabetro.zett.service.VideoDetailService;
import com.drabetro.zett.utils.DensityUtils;
import com.drabetro.zett.utils.GsonUtils;
import com.drabetro.zett.utils.TToast;
import com.drabetro.zett.widget.BackEditText;
import com.drabetro.zett.widget.dialog.adapter.StreamCommentAdapter;
import com.drabetro.zett.widget.dialog.base.LBaseDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StreamCommentDialog extends LBaseDialog {

    private InputMethodManager imm;
    private BackEditText inputEdit;
    private TextView sendBtn;
    private ImageView switch_btn;
    private View danmu_view;
    private RecyclerView recycler_view;
    /**
     * Static, so it is created once when the class loads and all dialogs share it.
     */
    private static VideoDetailService videoDetailService = ServiceCreator.getInstance().createUseRxJava(VideoDetailService.class);
    private StreamCommentAdapter mAdapter;

    /**
     * Outside-touch cancelling is turned on here after the super constructor has run.
     */
    public StreamCommentDialog(Context context, Builder builder) {
        super(context, builder);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View createContentView() {
        // The inflated view is stored on the builder and is also the value returned at the end of
        // this method.
        mBuilder.contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_stream_comment, null);
        // In landscape, when the screen height is more than 600dp, the content view's width is
        // capped at 600dp. Other screens keep the layout's own width.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View view = findViewById(R.id.content_view);
            if (DensityUtils.getScreenHeight() > DensityUtils.dip2px(600)) {
                view.getLayoutParams().width = DensityUtils.dip2px(600);
            }

        }
        inputEdit = mBuilder.contentView.findViewById(R.id.input_edit);
        sendBtn = mBuilder.contentView.findViewById(R.id.send_btn);
        switch_btn = mBuilder.contentView.findViewById(R.id.switch_btn);
        danmu_view = mBuilder.contentView.findViewById(R.id.danmu_view);
        recycler_view = mBuilder.contentView.findViewById(R.id.recycler_view);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus is requested before the focus listener below is attached, so this call does not
        // run the keyboard and grid toggle.
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the send button to full opacity when there is text and 0.6 when empty. It
                // stays clickable either way, and the click handler rejects empty input.
                sendBtn.setAlpha(s.length() > 0 ? 1.0f : 0.6f);
            }
        });
        // Focus gained hides the grid, forces the keyboard open and shows the image icon. Focus
        // lost shows the grid, hides the keyboard and shows the keyboard icon. Each icon has a
        // white variant for landscape.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Configuration configuration = getContext().getResources().getConfiguration();
                if (hasFocus) {
                    danmu_view.setVisibility(View.GONE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    switch_btn.setImageResource(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.ic_stream_comment_img_white : R.drawable.ic_stream_comment_img);
                } else {
                    // A focus loss while the dialog is not showing, such as during dismiss, leaves
                    // the views unchanged.
                    if (!isShowing()) {
                        return;
                    }
                    danmu_view.setVisibility(View.VISIBLE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    switch_btn.setImageResource(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.ic_stream_comment_keyboard_white : R.drawable.ic_stream_comment_keyboard);
                }
            }
        });
        // A back event reported by BackEditText closes the whole dialog.
        inputEdit.setBackListener(new BackEditText.BackListener() {
            @Override
            public void back(TextView textView) {
                dismiss();
            }
        });
        // Toggles focus instead of changing views directly, so the focus listener above does all
        // the mode switching.
        switch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEdit.hasFocus()) {
                    inputEdit.clearFocus();
                } else {
                    inputEdit.requestFocus();
                }
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so whitespace-only text counts as empty: a toast is shown and
                // the dialog stays open.
                String s = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                   TToast. showToast(mContext.getResources().getString(R.string.stream_chat_please_enter_the_content));
                    return;
                }
                if (getBuilder().mOnTextSendListener != null) {
                    getBuilder().mOnTextSendListener.onTextSend(s);
                }
                // The text is cleared before dismissing, so the same dialog instance starts empty
                // when shown again.
                inputEdit.setText("");
                dismiss();
            }
        });
        initRecycler();

        return mBuilder.contentView;
    }

    /**
     * Uses a 7-column grid with 70dp side padding in landscape and 4 columns in portrait. Any
     * other orientation value leaves the layout manager unset.
     */
    private void initRecycler() {
        Configuration configuration = mContext.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 7));
            recycler_view.setPadding(DensityUtils.dip2px(70), 0, DensityUtils.dip2px(70), 0);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        mAdapter = new StreamCommentAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getBuilder().mOnTextSendListener != null) {
                    // Image picks are sent with a "bulletimage:" prefix so the listener can tell
                    // them from typed text. For example, an image value "a.png" becomes
                    // "bulletimage:a.png".
                    getBuilder().mOnTextSendListener.onTextSend("bulletimage:" + mAdapter.getData().get(position).getImage());
                }
                dismiss();
            }
        });
        getDanmuList();
    }

    /**
     * Posts an empty parameter map as a JSON body, runs the request on the io scheduler and
     * delivers the result on the main thread. Errors are ignored, which leaves the grid empty.
     */
    private void getDanmuList() {
        Map<String, Object> params = new HashMap<>();
        RequestBody rBody = RequestBody.create(GsonUtils.toJsonFromBean(params),
                MediaType.parse("application/json;charset=utf-8"));
        videoDetailService.getBulletTemplate(rBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<List<BulletBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Resp<List<BulletBean>> resp) {
                        if (resp.getCode() == 0) {
                            // Replaces the grid's list only when the response code is 0. Any other
                            // code shows the server message as a toast.
                            mAdapter.setNewInstance(resp.getData());
                        } else {
                            TToast. showToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * inputEdit is null until createContentView has run, so focus is requested only when it
     * exists. This restores keyboard mode each time the dialog is shown.
     */
    @Override
    public void show() {
        if (inputEdit != null) {
            inputEdit.requestFocus();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Uses imm and inputEdit, so this needs createContentView to have run first.
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        super.dismiss();
    }

    public OnTextSendListener getOnTextSendListener() {
        return getBuilder().mOnTextSendListener;
    }

    /**
     * Casts the base builder, so the dialog must be built from a StreamCommentBuilder or this
     * throws ClassCastException.
     */
    private StreamCommentBuilder getBuilder() {
        return (StreamCommentBuilder) mBuilder;
    }

    /**
     * Builder that applies the fade window animation, stores the send listener and builds a
     * StreamCommentDialog from itself.
     */
    public static class StreamCommentBuilder extends Builder {
        public StreamCommentBuilder(Context context) {
            super(context);
            setWindowAnimations(R.style.dialog_fade);
        }

        private OnTextSendListener mOnTextSendListener;

        /**
         * Returns the builder so calls can be chained before create().
         */
        public StreamCommentBuilder setmOnTextSendListener(OnTextSendListener mOnTextSendListener) {
            this.mOnTextSendListener = mOnTextSendListener;
            return this;
        }

        @Override
        public StreamCommentDialog create() {
            return new StreamCommentDialog(context, this);
        }


    }

    /**
     * 当用户点击发送按钮后，会将输入框内的文字以参数的形式响应给调用者
     */
    public interface OnTextSendListener {
        /**
         * msg is either trimmed typed text or "bulletimage:" followed by the chosen image value.
         */
        void onTextSend(String msg);
    }
}
