/*
 * Row layout with an optional header, title, footer, start icon, trailing check image and divider.
 * Init inflates the row, binds the child views into Components and applies the XML attributes; the
 * public setters then change those same children. The Unbinder is replaced on each attach and
 * released on detach. The checked state appears only as the trailing image, a double check when
 * selected and a single check otherwise; it is not stored anywhere.
 */
package com.quanebex.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quanebex.app.R

class CheckableItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so the holder already exists when inflateView binds into it;
     * its lateinit fields are usable only after that binding.
     */
    val components: Components = Components()
    private lateinit var unBinder: Unbinder

    init {
        inflateView(context)
        applyAttributes(attrs, defStyleAttr)
    }

    inner class Components {
        @BindView(R.id.image)
        lateinit var image: ImageView
        @BindView(R.id.header)
        lateinit var header: TextView
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.footer)
        lateinit var footer: TextView
        @BindView(R.id.rightImage)
        lateinit var rightImage: ImageView
        @BindView(R.id.divider)
        lateinit var divider: View
    }

    private fun inflateView(context: Context) {
        val view = View.inflate(context, R.layout.v_item_checkable, this@CheckableItemView)
        // Binds the Components fields by searching the inflated hierarchy for their ids.
        unBinder = ButterKnife.bind(components, view)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Passes defStyleAttr so theme defaults apply, and the finally block recycles the
        // TypedArray even if a lookup throws.
        getContext().theme.obtainStyledAttributes(
            attrs, R.styleable.CheckableItemView,
            defStyleAttr, 0
        ).apply {
            try {
                // The header and footer keep their layout default visibility unless their text
                // attribute is set, while a missing title becomes an empty string.
                getString(R.styleable.CheckableItemView_headerText)?.let { text ->
                    components.header.visibility = View.VISIBLE
                    components.header.text = text
                }
                components.title.text = getString(R.styleable.CheckableItemView_titleText) ?: ""
                getString(R.styleable.CheckableItemView_footerText)?.let { text ->
                    components.footer.visibility = View.VISIBLE
                    components.footer.text = text
                }
                getDrawable(R.styleable.CheckableItemView_iconDrawable)?.let { drawable ->
                    components.image.setImageDrawable(drawable)
                }
                // Icon, divider and arrow are hidden unless their attribute is true, and GONE
                // means they take no space.
                components.image.visibility =
                    if (getBoolean(R.styleable.CheckableItemView_iconVisible, false)) View.VISIBLE else View.GONE
                components.divider.visibility =
                    if (getBoolean(R.styleable.CheckableItemView_dividerVisible, false)) View.VISIBLE else View.GONE
                components.rightImage.visibility =
                    if (getBoolean(R.styleable.CheckableItemView_arrowVisible, false)) View.VISIBLE else View.GONE
                // checked defaults to false, which shows the single check image.
                setItemSelected(getBoolean(R.styleable.CheckableItemView_checked, false))
            } finally {
                recycle()
            }
        }
    }

    private fun setCheckboxImage(itemSelected: Boolean) =
        components.rightImage.setImageResource(
            if (itemSelected) R.drawable.ic_double_check
            else R.drawable.ic_single_check
        )

    private fun setItemSelected(value: Boolean) {
        setCheckboxImage(value)
    }

    fun setDividerVisible(show: Boolean) {
        components.divider.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitle(@StringRes resId: Int) {
        val text: CharSequence = context.getText(resId)
        title = text
    }

    fun setSubtitle(@StringRes resId: Int) {
        val text: CharSequence = context.getText(resId)
        components.footer.also {
            it.text = text
            // An empty string resource hides the footer instead of leaving a blank line.
            it.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    var title: CharSequence
        get() = components.title.text
        set(value) {
            components.title.text = value
        }

    fun setStartIcon(@DrawableRes drawableResId: Int) {
        val drawable: Drawable? = AppCompatResources.getDrawable(context, drawableResId)
        // A missing drawable leaves both the image and its visibility unchanged.
        drawable?.let {
            components.image.setImageDrawable(drawable)
            components.image.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinding on every attach replaces the binder from inflateView, so onDetachedFromWindow
        // always has a binder from the latest attach to unbind.
        unBinder = ButterKnife.bind(components, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unBinder.unbind()
    }

    /**
     * Only updates the trailing image; there is no matching getter because nothing stores the
     * state.
     */
    fun setChecked(isChecked: Boolean) {
        setItemSelected(isChecked)
    }

}
