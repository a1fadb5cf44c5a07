package com.quanebex.app.widget

import android.content.Context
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

import com.quanebex.app.R

/**
 * This view inherits its layout from select_item_layout. It is used to
 * create consistent look for all views ie text /chek box
 * The layout consists of
 * 1. Start Icon - Optional
 * 2. Main Title
 * 3. Sub title- optional
 * 4. End Icon : Optional -such as Check box
 * 5. Divider
 */

class HeaderSubTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var selected: Boolean = false
    val components = Components()

    /**
     * The inflated layout is attached to this view, and ButterKnife binds into `components` rather
     * than this view, so child views are reached only through `components`.
     */
    private fun bindViews(context: Context) {
        val view = inflate(context, R.layout.select_item_layout, this)
        // The views are this view's own children, so the binding is kept while it is detached: a
        // RecyclerView fills a recycled row before it attaches it again.
        ButterKnife.bind(components, view)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderSubTextView,
            defStyleAttr,
            0
        ).apply {
            try {
                // A missing title attribute becomes an empty string.
                components.title.text = getString(R.styleable.HeaderSubTextView_titleText) ?: ""
                var subText = getString(R.styleable.HeaderSubTextView_subText)
                // The subtitle is only shown, never hidden, here; when the attribute is absent,
                // the layout's own visibility applies.
                if (subText != null) {
                    components.subTitle.visibility = View.VISIBLE
                    components.subTitle.text = subText
                }
                // The drawable is only replaced when given; whether the start icon shows depends
                // on the iconVisible boolean, which defaults to hidden.
                val startIcon = getDrawable(R.styleable.HeaderSubTextView_iconDrawable)
                if (startIcon != null) components.image.setImageDrawable(startIcon)
                components.image.visibility = if (getBoolean(R.styleable.HeaderSubTextView_iconVisible, false)) VISIBLE else GONE
                components.divider.visibility = if (getBoolean(R.styleable.HeaderSubTextView_dividerVisible, false)) VISIBLE else GONE
                components.rightImage.visibility = if (getBoolean(R.styleable.HeaderSubTextView_arrowVisible, false)) VISIBLE else GONE
                // This always runs, so the right image gets the unselected drawable even when the
                // attribute is absent.
                setItemSelected(getBoolean(R.styleable.HeaderSubTextView_checked, false))

            } finally {
                // The `finally` block returns the TypedArray even if a view lookup above throws.
                recycle()
            }
        }
    }

    private fun setCheckboxImage(selected: Boolean) {
        components.rightImage.setImageResource(
            if (selected) R.drawable.ic_white_no_sign
            else R.drawable.ic_grey_no_sign
        )
    }

    private fun setItemSelected(selected: Boolean) {
        this.selected = selected
        setCheckboxImage(selected)
    }

    fun setDividerVisible(show: Boolean) {
        components.divider.visibility = if (show) VISIBLE else GONE
    }

    fun toggleSelected() {
        setItemSelected(!this.selected)
    }

    fun setChecked(isChecked: Boolean) {
        this.setItemSelected(isChecked)
    }

    fun setItemClickListener(itemClickListener: OnClickListener) {
        components.item.setOnClickListener(itemClickListener)
    }

    fun setStartIcon(@DrawableRes image: Int) {
        // An unresolvable resource leaves both the image and its visibility unchanged.
        AppCompatResources.getDrawable(context, image)?.let {
            components.image.setImageDrawable(it)
            components.image.visibility = View.VISIBLE
        }
    }

    fun setSubtitle(@StringRes resId: Int) {
        val sub = context.getText(resId)
        components.subTitle.text = sub
        // Unlike the XML path, an empty string hides the subtitle again.
        components.subTitle.visibility = if (sub.isNotEmpty()) VISIBLE else GONE
    }

    fun setTitle(@StringRes resId: Int) {
        components.title.text = context.getText(resId)
    }

    /**
     * This must stay below the `components` declaration; property initializers run in source
     * order, so `components` exists before binding.
     */
    init {
        bindViews(context)
        applyAttributes(attrs, defStyleAttr)
    }

    inner class Components {
        @BindView(R.id.select_item_image)
        lateinit var image: ImageView

        @BindView(R.id.select_item_title)
        lateinit var title: TextView

        @BindView(R.id.select_item_sub_title)
        lateinit var subTitle: TextView

        @BindView(R.id.select_item_check)
        lateinit var rightImage: ImageView

        @BindView(R.id.select_item_divider)
        lateinit var divider: View

        @BindView(R.id.select_item_item)
        lateinit var item: View

    }
}
