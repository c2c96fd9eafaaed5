package com.garsavan.uikit.ui.widget.calendar.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one calendar month row.
 */
class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
