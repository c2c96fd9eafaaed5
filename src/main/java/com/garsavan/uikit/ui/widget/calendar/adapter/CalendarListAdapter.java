/*
 * Supplies RecyclerView rows for a calendar list, where each row is a CalendarViewHolder wrapping
 * an inflated calendar item layout. On creation it looks up the month label, status text, calendar
 * view, project tag layout and project text in that layout, keeping them only in local variables.
 */
package com.garsavan.uikit.ui.widget.calendar.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.uikit.R;
import com.garsavan.uikit.ui.widget.calendar.view.CalendarView;
import com.garsavan.uikit.ui.widget.calendar.viewholder.CalendarViewHolder;

public class CalendarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item layout becomes the holder's itemView, which every lookup below
        // searches by id.
        RecyclerView.ViewHolder viewHolder = new CalendarViewHolder(
                LayoutInflater.from(null).inflate(R.layout.copy_common_calendar_pop_item, null)
        );
        // These views are not stored on the holder, so later code must find them again through
        // itemView.
        TextView textViewMonth = viewHolder.itemView.findViewById(R.id.tv_calendar_month);
        TextView textViewStatus = viewHolder.itemView.findViewById(R.id.tv_shenhua);
        CalendarView calendarView = viewHolder.itemView.findViewById(R.id.view_calendar);
        LinearLayout layoutTextTime = viewHolder.itemView.findViewById(R.id.layout_project_tag);
        TextView textViewProject = viewHolder.itemView.findViewById(R.id.tv_project);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
