package com.quanebex.app.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner that can have no selection. Its adapter is shown behind a first "default" row that
 * stands for no selection and shows the spinner's prompt (android:prompt), or nothing. Positions
 * in this class's API are the adapter's own: -1 is the default row.
 */
class SpinnerWithDefault(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    private var onMenuExpandListener: (() -> Unit)? = null

    /** The selected adapter position, or -1 while the default row is shown. */
    val selectedPosition: Int
        get() = selectedItemPosition - 1

    override fun setAdapter(adapter: SpinnerAdapter?) {
        // AppCompatSpinner hands an adapter set during construction back to setAdapter later, so
        // an adapter that already has the default row is not wrapped again.
        super.setAdapter(if (adapter == null || adapter is DefaultRowAdapter) adapter else DefaultRowAdapter(adapter))
    }

    /** Position of the item in the adapter, -1 when it is not there. */
    fun indexOfItem(item: Any?): Int {
        val adapter = (adapter as? DefaultRowAdapter)?.adapter ?: return -1
        for (i in 0 until adapter.count) {
            if (adapter.getItem(i) == item) return i
        }
        return -1
    }

    /**
     * Selects the adapter position, or the default row for -1. Without [notifyListener] the
     * item-selected listener does not hear of it.
     */
    fun applySelection(position: Int, notifyListener: Boolean) {
        val listener = onItemSelectedListener
        if (!notifyListener) {
            onItemSelectedListener = null
        }
        setSelection(position + 1, false)
        if (!notifyListener) {
            onItemSelectedListener = listener
        }
    }

    /** Called when the user opens the spinner's menu, before it shows. */
    fun setOnMenuExpandListener(listener: () -> Unit) {
        onMenuExpandListener = listener
    }

    override fun performClick(): Boolean {
        onMenuExpandListener?.invoke()
        return super.performClick()
    }

    /** The adapter with the default row put in front; its item is the prompt's text, so that callers can read it. */
    private inner class DefaultRowAdapter(val adapter: SpinnerAdapter) : SpinnerAdapter {

        override fun getCount(): Int = adapter.count + 1

        override fun getItem(position: Int): Any? = if (position == 0) (prompt ?: "").toString() else adapter.getItem(position - 1)

        override fun getItemId(position: Int): Long = if (position == 0) AdapterView.INVALID_ROW_ID else adapter.getItemId(position - 1)

        override fun hasStableIds(): Boolean = adapter.hasStableIds()

        override fun getItemViewType(position: Int): Int =
            if (position == 0) AdapterView.ITEM_VIEW_TYPE_IGNORE else adapter.getItemViewType(position - 1)

        override fun getViewTypeCount(): Int = adapter.viewTypeCount

        override fun isEmpty(): Boolean = false

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position == 0) defaultRow(if (adapter.isEmpty) TextView(parent.context) else adapter.getView(0, null, parent))
            else adapter.getView(position - 1, convertView, parent)

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position == 0) defaultRow(if (adapter.isEmpty) TextView(parent.context) else adapter.getDropDownView(0, null, parent))
            else adapter.getDropDownView(position - 1, convertView, parent)

        /** A row view of the adapter's own kind, showing the prompt instead of an item. */
        private fun defaultRow(view: View): View {
            (view as? TextView ?: view.findViewById<View>(android.R.id.text1) as? TextView)?.text = prompt ?: ""
            return view
        }

        override fun registerDataSetObserver(observer: DataSetObserver?) = adapter.registerDataSetObserver(observer)

        override fun unregisterDataSetObserver(observer: DataSetObserver?) = adapter.unregisterDataSetObserver(observer)
    }
}
