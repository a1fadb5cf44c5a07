/*
 * Lists time zones for an Android list view, showing each zone's display name and its current time
 * formatted through TimeZoneUtils. The adapter keeps its own copy of the zone list, which setItems
 * replaces wholesale before telling the view to refresh. Row views are recycled when the list
 * offers one, and each row's time is computed at the moment it is bound.
 */
package com.quanebex.app.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanebex.app.R;
import com.quanebex.app.utils.TimeZoneUtils;
import com.quanebex.app.utils.TimeZoneUtils.TimeZoneWrapper;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TimeZoneWrapper> items;

    private final Context context;

    public TimeZoneAdapter(Context context, List<TimeZoneWrapper> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The adapter copies the caller's list, so later changes to that list don't reach the
        // adapter, and a null list leaves it empty.
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItems(List<TimeZoneWrapper> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Without this notification the attached view would keep drawing the old rows and counts.
        notifyDataSetChanged();
    }

    @Override
    public TimeZoneWrapper getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is; the two texts below are set on every call.
        if (view == null) {
            // inflate a new one
            view = inflater.inflate(R.layout.item_timezone, parent, false);
        }

        ((TextView) view.findViewById(R.id.title)).setText(items.get(position).displayName);
        ((TextView) view.findViewById(R.id.time)).setText(
                TimeZoneUtils.getInstance(context).formatTimeInZone(items.get(position).id));

        return view;
    }
}
