package com.quanebex.app.utils.kotlin

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

/**
 * Makes accessibility services (TalkBack) move their focus to this view and read it.
 */
fun View.sendFocusedAccessibilityEvent() {
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}

/**
 * Takes the accessibility focus away from this view, so a following
 * [sendFocusedAccessibilityEvent] reads it again.
 */
fun View.clearAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

fun hide(vararg views: View) {
    views.forEach { it.hide() }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun show(vararg views: View) {
    views.forEach { it.show() }
}

fun enableViews(vararg views: View) {
    views.forEach { it.isEnabled = true }
}

fun disableViews(vararg views: View) {
    views.forEach { it.isEnabled = false }
}

/**
 * Measures, lays out and draws the view again, e.g. after a change the view cannot see itself.
 */
fun View.refreshLayout() {
    requestLayout()
    invalidate()
}

/**
 * Shows the view's pressed state for a moment, to point the user at it.
 */
fun View.highlight() {
    background?.setHotspot(width / 2f, height / 2f)
    isPressed = true
    postDelayed({ isPressed = false }, HIGHLIGHT_MILLIS)
}

private const val HIGHLIGHT_MILLIS = 300L

/**
 * Sets the subtitle of the action bar of the activity this view is shown in.
 */
fun View.showSubtitle(subtitle: CharSequence?) {
    var hostContext: Context? = context
    while (hostContext is ContextWrapper && hostContext !is AppCompatActivity) {
        hostContext = hostContext.baseContext
    }
    (hostContext as? AppCompatActivity)?.supportActionBar?.subtitle = subtitle
}

/** Density-independent pixels to whole pixels for this view's screen. */
fun View.dpToPx(dp: Int): Int =
    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics))

/** Tells accessibility services that this view is a heading. */
fun View.markAsHeading() {
    ViewCompat.setAccessibilityHeading(this, true)
}

@JvmName("markViewAsHeading")
fun markAsHeading(view: View) {
    view.markAsHeading()
}

/** Moves the input focus to this view and opens the soft keyboard for it. */
fun View.focusAndShowKeyboard() {
    if (requestFocus()) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Has accessibility services speak the text. */
fun View.announce(text: CharSequence) {
    announceForAccessibility(text)
}

/** Scrolls the view's scrolling ancestors until the whole view is on screen. */
fun scrollTo(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), false)
}

/**
 * The nearest ancestor of this view that is a [type], e.g. the TextInputLayout around an input
 * field; null when there is none.
 */
fun <T : View> View.findAncestorOfType(type: Class<T>): T? {
    var parent = parent
    while (parent != null) {
        if (type.isInstance(parent)) {
            return type.cast(parent)
        }
        parent = parent.parent
    }
    return null
}

inline fun <reified T : View> View.findAncestorOfType(): T? = findAncestorOfType(T::class.java)

/**
 * All descendants of this view that are a [type], in layout order (depth first).
 */
fun <T : View> View.findViewsOfType(type: Class<T>): List<T> {
    val found = ArrayList<T>()
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) {
                found.add(type.cast(child)!!)
            }
            found.addAll(child.findViewsOfType(type))
        }
    }
    return found
}

inline fun <reified T : View> View.findViewsOfType(): List<T> = findViewsOfType(T::class.java)

/**
 * Calls [onSelected] with the selected item whenever the selection is made or changes; selecting
 * the selected position again is no change, as on a device.
 */
fun AdapterView<*>.setOnItemSelected(onSelected: (Any?) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        private var last = AdapterView.INVALID_POSITION

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (position == last) return
            last = position
            onSelected(parent.getItemAtPosition(position))
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }
}
