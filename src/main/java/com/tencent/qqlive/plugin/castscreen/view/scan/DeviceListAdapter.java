/*
 * Shows cast devices in a RecyclerView with one row marked as selected. setData replaces the list
 * and the selected index, then rebinds every row. Binding sets each row's name and mark color and
 * weakly remembers the selected holder. A click reports the device to the callback, then moves the
 * mark from the remembered holder to the clicked one without a rebind.
 */
package com.tencent.qqlive.plugin.castscreen.view.scan;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;
import com.tencent.qqlive.plugin.castscreen.R;

import java.lang.ref.WeakReference;
import java.util.List;

import util.CollectionUtils;

public class DeviceListAdapter
extends RecyclerView.Adapter<DeviceListAdapter.Holder> {
    /**
     * Index marked at bind time; -1 or any out-of-range value marks no row. Only setData changes
     * it, not clicks.
     */
    private int mCurPosition;
    /**
     * Held weakly so the adapter does not keep a row alive; null until a row is bound as selected
     * or clicked.
     */
    private WeakReference<Holder> mCurSelectedHolder;
    private List<DeviceWrapper> mDevices;
    private final Function<DeviceWrapper, Void> mOnClickedDeviceCB;

    public DeviceListAdapter(Function<DeviceWrapper, Void> function) {
        this.mOnClickedDeviceCB = function;
    }

    private void onItemClicked(int position, Holder holder, View view) {
        // The callback runs before the mark moves and gets the device at the position captured
        // when the row was bound.
        this.mOnClickedDeviceCB.apply(this.mDevices.get(position));
        WeakReference<Holder> selectedHolder = this.mCurSelectedHolder;
        if (selectedHolder != null && selectedHolder.get() != null) {
            this.mCurSelectedHolder.get().onSelected(false);
        }
        holder.onSelected(true);
        this.mCurSelectedHolder = new WeakReference<Holder>(holder);
    }

    @Override
    public int getItemCount() {
        List<DeviceWrapper> list = this.mDevices;
        if (list == null) {
            return 0;
        }
        // A null list, before the first setData, counts as empty.
        return list.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView textView = holder.mName;
        DeviceWrapper deviceWrapper = this.mDevices.get(position);
        textView.setText(deviceWrapper.getName());
        if (position == this.mCurPosition) {
            holder.onSelected(true);
            this.mCurSelectedHolder = new WeakReference<Holder>(holder);
        } else {
            holder.onSelected(false);
        }
        // The lambda captures this bind's position; each rebind sets a fresh listener, so
        // positions follow notifyDataSetChanged.
        holder.itemView.setOnClickListener(view -> this.onItemClicked(position, holder, view));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qmt_layout_cast_screen_device_item, viewGroup, false));
    }

    @SuppressLint(value={"NotifyDataSetChanged"})
    public void setData(List<DeviceWrapper> list, int curPosition) {
        this.mDevices = list;
        this.mCurPosition = curPosition;
        this.notifyDataSetChanged();
    }

    public static class Holder
    extends RecyclerView.ViewHolder {
        TextView mName;
        ImageView mMark;

        public Holder(View view) {
            super(view);
            this.mName = (TextView)view.findViewById(R.id.castscreen_device_name);
            this.mMark = (ImageView)view.findViewById(R.id.castscreen_selected_mark);
        }

        /**
         * Recolors the mark's drawable in place, so the mark image must be a GradientDrawable or
         * the cast throws.
         */
        public void onSelected(boolean selected) {
            int color;
            GradientDrawable gradientDrawable = (GradientDrawable)this.mMark.getDrawable();
            if (selected) {
                color = R.color.orange_focus_on;
            } else {
                color = R.color.c5;
            }
            color = CollectionUtils.getInstance().getColor(color);
            gradientDrawable.setColor(color);
        }
    }
}
