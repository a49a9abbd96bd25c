package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.drabetro.cloud.fragments.PicItemFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos (their paths).
 */
public class ImagePickAdapter extends CommonListAdapter<String> {

    public ImagePickAdapter() {
    }

    public void setData(Context context, List<String> all, ArrayList<String> selected, PicItemFragment.OnItemSelectListener listener) {
        // Rows are only the selected paths, and that list is kept, not copied.
        super.setData(context, selected);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        String item = list.get(position);
        // Shows just the file name, so "/a/b/c.jpg" shows "c.jpg".
        return textRow(convertView, new java.io.File(item).getName());
    }
}
