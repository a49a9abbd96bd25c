package com.drabetro.cloud.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.cyan.android.sdk.entity.Comment;

/**
 * The pop-up over a long-pressed comment: copies its text.
 */
public class CommentOperationPop {
    private final Context context;
    private final PopupWindow popupWindow;
    private Comment comment;

    /**
     * The pop-up is not focusable, so the list under it keeps getting touches.
     */
    public CommentOperationPop(Context context) {
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(0xcc000000);
        TextView copy = new TextView(context);
        copy.setText(android.R.string.copy);
        copy.setTextColor(0xffffffff);
        copy.setPadding(24, 12, 24, 12);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyComment();
            }
        });
        layout.addView(copy);
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
    }

    private void copyComment() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service or a comment nothing is copied and no toast shows, but the
        // pop-up still closes.
        if (clipboard != null && comment != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.content));
            Toast.makeText(context, android.R.string.copy, Toast.LENGTH_SHORT).show();
        }
        dismissPop();
    }

    /** Shows the pop-up over the comment at the touched height (screen y). */
    public void showPop(View anchor, int rawY, Comment comment) {
        this.comment = comment;
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, rawY);
    }

    public boolean isPopShowing() {
        return popupWindow.isShowing();
    }

    public void dismissPop() {
        popupWindow.dismiss();
    }
}
