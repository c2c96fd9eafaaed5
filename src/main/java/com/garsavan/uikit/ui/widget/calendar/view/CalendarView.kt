package com.garsavan.uikit.ui.widget.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The month grid of a calendar row (copy_common_calendar_pop_item).
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
