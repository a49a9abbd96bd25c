/*
 * Dialog that only holds fields for an area list, its adapter, a callback and a view binding; the
 * constructor sets none of them and only passes the theme on.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.drabetro.zett.databinding.DialogAreaLayoutBinding;

import java.util.List;

import dialogs.Callback;
import app.home.adapter.IndexMultiAdapter;

public final class AreaDialog extends Dialog {
    public List areas;
    public IndexMultiAdapter adapter;

    public Callback callback;
    public DialogAreaLayoutBinding binding;

    public AreaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
