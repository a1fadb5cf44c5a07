/*
 * Shows a screen-level state with a title, an icon, a message and up to two action buttons,
 * inflated into this FrameLayout. Construction reads XML attributes for the title, compact icon
 * sizing, the icon font and the glyph. After that, callers drive the view with showMessage or
 * showError and the two action-button setters. Button clicks go through listeners registered once
 * in init, and those listeners call whichever lambda is stored at click time. Passing a new
 * ActionButtonVM therefore changes the click behavior without registering anything again.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R
import com.quanebex.app.ui.framework.ErrorType

class ScreenStateView(context: Context, attrs: AttributeSet)
  : FrameLayout(context, attrs) {

  /**
   * 128dp converted to pixels for the current screen density; at density 2.0 this gives 256px.
   */
  val defaultIconSize = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 128f, context.resources.displayMetrics)
  /**
   * 64dp in pixels, used instead of the default size when compact mode is on.
   */
  val compactIconSize = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 64f, context.resources.displayMetrics)

  init {
    View.inflate(context, R.layout.screen_state_view, this)
    // Binding must follow inflation, because the @BindView fields read below only exist once the
    // layout's children are in place.
    ButterKnife.bind(this)

    val ta = context.obtainStyledAttributes(attrs, R.styleable.ScreenStateView)
    val titleResId = ta.getString(R.styleable.ScreenStateView_title)
    // The title is only overwritten when the attribute is present, so the layout's own text stays
    // otherwise.
    titleResId?.let { title.text = it }
    val compact = ta.getBoolean(R.styleable.ScreenStateView_compact, false)
    // Compact mode defaults to false, which gives the 128dp icon.
    iconView.setIconSizeAndHeightInPx(if (compact) compactIconSize else defaultIconSize)

    val fontName = ta.getString(R.styleable.ScreenStateView_iconFont)
    // Without an iconFont attribute, the font named by R.string.font_mini is used.
    iconView.setTypeface(fontName ?: context.getString(R.string.font_mini))
    iconView.setIconCode(ta.getResourceId(R.styleable.ScreenStateView_iconCode, R.string.glyph_error))
    // Recycled only after every attribute has been read; reading from the array after this point
    // is not allowed.
    ta.recycle()

    // These lambdas read the listener fields on each click, so a null listener makes the click do
    // nothing.
    primaryActionButton.setOnClickListener { primaryActionListener?.invoke() }
    secondaryActionButton.setOnClickListener { secondaryActionListener?.invoke() }
  }

  @BindView(R.id.title) lateinit var title: TextView
  @BindView(R.id.icon) lateinit var iconView: IconFontView
  @BindView(R.id.message) lateinit var messageView: TextView
  @BindView(R.id.primary_action) lateinit var primaryActionButton: TextView
  @BindView(R.id.secondary_action) lateinit var secondaryActionButton: TextView

  private var primaryActionListener: (() -> Unit)? = null
  private var secondaryActionListener: (() -> Unit)? = null

  fun showMessageResId(messageResId: Int) {
    showMessage(context.getString(messageResId))
  }

  fun showMessage(message: String) {
    messageView.text = message
    // A blank message such as "  " hides only the message text, while the whole view is still made
    // visible.
    messageView.visibility = if (message.isBlank()) View.GONE else View.VISIBLE
    visibility = View.VISIBLE
  }

  fun showError(errorType: ErrorType) {
    // Only NO_NETWORK_CONNECTION gets its own text; every other ErrorType falls back to the
    // generic message.
    when (errorType) {
      ErrorType.NO_NETWORK_CONNECTION ->
          showMessageResId(R.string.something_went_wrong_no_network_connection)
      else -> showMessageResId(R.string.something_went_wrong)
    }
  }

  /**
   * Only the icon size changes here; the title, message and buttons are left alone.
   */
  fun setCompactModeEnabled(enabled: Boolean) {
    iconView.setIconSizeAndHeightInPx(if (enabled) compactIconSize else defaultIconSize)
  }

  fun setPrimaryActionButton(actionVM: ActionButtonVM?) {
    // Passing null hides the button and also clears its text and listener, so a hidden button
    // keeps no stale click action.
    primaryActionButton.visibility = if (actionVM == null) View.GONE else View.VISIBLE

    // The label is resolved lazily through nameProvider with this view's Context.
    primaryActionButton.text = actionVM?.nameProvider?.invoke(context)
    primaryActionListener = actionVM?.listener
  }

  fun setSecondaryActionButton(actionVM: ActionButtonVM?) {
    // Same rules as the primary button: null hides it and clears its text and listener.
    secondaryActionButton.visibility = if (actionVM == null) View.GONE else View.VISIBLE

    secondaryActionButton.text = actionVM?.nameProvider?.invoke(context)
    secondaryActionListener = actionVM?.listener
  }
}
