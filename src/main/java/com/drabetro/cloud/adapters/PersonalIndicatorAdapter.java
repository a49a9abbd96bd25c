package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import com.drabetro.cloud.listener.PersonalServiceListener;

import java.util.Collections;
import java.util.List;

/**
 * The subscribed services in the order the member dragged them into; in delete mode each carries its remove mark.
 */
public class PersonalIndicatorAdapter extends CommonListAdapter<PersonalServiceItemEntity> {
    private boolean showDelete;
    /**
     * This starts true, so remove marks show as soon as delete mode is on.
     */
    private boolean dragFinished = true;
    private PersonalServiceListener listener;

    public PersonalIndicatorAdapter(Context context, List<PersonalServiceItemEntity> services) {
        setData(context, services);
    }

    public void setPersonalServiceListener(PersonalServiceListener listener) {
        this.listener = listener;
    }

    public void setList(List<PersonalServiceItemEntity> services) {
        setData(context, services);
        if (listener != null) {
            // Runs after setData, so the listener learns whether the new list is empty.
            listener.onLoadFinished(list.isEmpty());
        }
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setDragFinished(boolean dragFinished) {
        this.dragFinished = dragFinished;
        notifyDataSetChanged();
    }

    /** Moves the service at from to to (a drag). */
    public void exchange(int from, int to) {
        // Out-of-range indexes are ignored. Remove then insert: [A, B, C] with exchange(0, 2)
        // gives [B, C, A].
        if (from >= 0 && to >= 0 && from < list.size() && to < list.size()) {
            PersonalServiceItemEntity moved = list.remove(from);
            list.add(to, moved);
            notifyDataSetChanged();
        }
    }

    /** Takes a service out (its remove mark was tapped). */
    public void remove(int position) {
        // There is no bounds check, so position must be valid. The listener gets the removed
        // service after the refresh.
        PersonalServiceItemEntity removed = list.remove(position);
        notifyDataSetChanged();
        if (listener != null) {
            listener.addToUnselected(removed);
        }
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        PersonalServiceItemEntity item = list.get(position);
        // The mark shows only in delete mode and only while no drag is in progress.
        View row = textRow(convertView, item.getName() + (showDelete && dragFinished ? " ✕" : ""));
        // Outside delete mode the listener is cleared, so a recycled row keeps no remove action.
        row.setOnClickListener(showDelete ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(position);
            }
        } : null);
        // A null listener does not reset clickability, so it is set here explicitly.
        row.setClickable(showDelete);
        return row;
    }
}
