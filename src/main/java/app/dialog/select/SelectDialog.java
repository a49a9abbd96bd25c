/*
 * Builds a full-width selection dialog anchored to the bottom of the screen, with a layout that
 * depends on the constructor's type. Type 1 shows a vertical list backed by an IndexMultiAdapter.
 * Any other type shows a four-column grid backed by a SelectAvatarAdapter. The constructor
 * inflates the layout, attaches the adapter, and wires item clicks and the cancel button. For type
 * 0 only, show() first loads adapterData into the adapter held in binding and then displays the
 * dialog.
 */
package app.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.DispatchAction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.mine.adapter.SelectAvatarAdapter;
import app.click.ClickDispatcher;
import app.home.adapter.IndexMultiAdapter;
import app.share.dialog.MultiListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.databinding.DialogSelectAvatarLayoutBinding;
import com.drabetro.zett.databinding.DialogSelectListLayoutBinding;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SelectDialog extends Dialog {
    /**
     * Fixed at construction. It picks the constructor branch, and it decides whether show()
     * reloads the adapter list, which only type 0 does.
     */
    public final int type;

    /**
     * Type 1 stores its IndexMultiAdapter here. For type 0, show() casts this value to ArrayList
     * and passes it to the adapter, so a list must be assigned before showing.
     */
    public Object adapterData;

    public kotlin.Function<?> listener;

    /**
     * Casts the lazy value to the list layout binding, which is what the type 1 branch stores in
     * binding.
     */
    public DialogSelectListLayoutBinding getBinding() {
        return ((DialogSelectListLayoutBinding) binding.getValue());
    }

    /**
     * For type 1 this lazily creates the list layout binding. For other types it lazily creates
     * the SelectAvatarAdapter that show() reads.
     */
    public final Lazy binding;

    public SelectDialog(Context context, int type) {
        super(context, 2131887343);
        this.type = type;
        context.getClass();
        switch (type) {
            case 1: {
                binding = LazyKt.lazy(new DispatchAction(this, 29));
                BaseQuickAdapter adapter = new IndexMultiAdapter(2131492956, 9, new ArrayList<>());
                adapterData = adapter;
                // Calling getBinding() forces the lazy binding to inflate, so the views exist
                // before the steps below touch them.
                setContentView(getBinding().getRoot());
                // Stretches the window to full width and anchors it to the bottom edge. Each step
                // is skipped if the window or its attributes are null.
                Window window = this.getWindow();
                WindowManager.LayoutParams layoutParams;
                if (window != null) {
                    layoutParams = window.getAttributes();
                    if (layoutParams != null) {
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    }
                }
                window = this.getWindow();
                if (window != null) {
                    layoutParams = window.getAttributes();
                    if (layoutParams != null) {
                        layoutParams.gravity = Gravity.BOTTOM;
                    }
                }
                getBinding().rvShowSelect.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                getBinding().rvShowSelect.setAdapter(adapter);
                // Item clicks and the cancel button are handed to MultiListener and
                // ClickDispatcher, each holding this dialog.
                adapter.setOnItemClickListener(new MultiListener(this, 13));
                getBinding().tvCancelDialog.setOnClickListener(new ClickDispatcher(this, 21));
                break;
            }
            default: {
                // The avatar layout binding lives only in this local lazy. The field binding
                // receives the adapter lazy instead.
                Lazy bindingHolder = LazyKt.lazy(new DispatchAction(this, 27));
                Lazy adapter = LazyKt.lazy(() -> new SelectAvatarAdapter());
                this.binding = adapter;
                setContentView(((DialogSelectAvatarLayoutBinding) bindingHolder.getValue()).getRoot());
                // Uses the same full-width, bottom-anchored window setup as the type 1 branch.
                Window window = this.getWindow();
                WindowManager.LayoutParams layoutParams;
                if (window != null) {
                    layoutParams = window.getAttributes();
                    if (layoutParams != null) {
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    }
                }
                window = this.getWindow();
                if (window != null) {
                    layoutParams = window.getAttributes();
                    if (layoutParams != null) {
                        layoutParams.gravity = Gravity.BOTTOM;
                    }
                }
                ((DialogSelectAvatarLayoutBinding) bindingHolder.getValue()).rvAvatar.setLayoutManager(new GridLayoutManager(getContext(), 4));
                ((DialogSelectAvatarLayoutBinding) bindingHolder.getValue()).rvAvatar.setAdapter((SelectAvatarAdapter) adapter.getValue());
                ((SelectAvatarAdapter) adapter.getValue()).setOnItemClickListener(new MultiListener(this, 12));
                ((DialogSelectAvatarLayoutBinding) bindingHolder.getValue()).tvCancelDialog.setOnClickListener(new ClickDispatcher(this, 20));
            }
        }
    }

    @Override
    public void show() {
        // Only type 0 refreshes the list before showing. Type 1 and any other type, such as 2, go
        // straight to super.show().
        switch (type) {
            case 0:
                ((SelectAvatarAdapter) binding.getValue()).setList(
                        (ArrayList) adapterData
                );
                super.show();
                break;
            default:
                super.show();
        }
    }
}
