package com.drabetro.zett.emoji;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.zett.R;

/**
 * The older app's comment box: the text typed (emoji included) goes to the listener when sent.
 */
public class EmojiCommentDialog extends Dialog {

    public interface BtnConmentListener {
        void onBtnConment(String comment);
    }

    private BtnConmentListener listener;

    public EmojiCommentDialog(Context context) {
        super(context);
    }

    public void setBtnConmentListener(BtnConmentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before setContentView, as window features cannot be requested after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_emoji_comment);
        EditText input = findViewById(R.id.et_emoji_comment);
        TextView send = findViewById(R.id.tv_emoji_send);
        send.setOnClickListener(v -> {
            // The listener gets the trimmed text; input of only spaces counts as empty.
            String text = input.getText().toString().trim();
            // Empty input leaves the dialog open and calls nothing.
            if (TextUtils.isEmpty(text)) return;
            // With no listener set, the dialog still closes and the text is dropped.
            if (listener != null) listener.onBtnConment(text);
            dismiss();
        });
    }
}
