/*
 * A ConstraintLayout row that inflates its own layout, binds its child views into the inner
 * Components holder, and then sets the title, subtitle, icons and the visibility of the button and
 * right image from XML attributes. Binding must come before the attributes are applied, because
 * that step reads the Components fields. Each attach binds again against this view and each detach
 * unbinds, while the public setters write straight to the same Components views.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quanebex.app.R
import com.google.android.material.button.MaterialButton

class PartnerAppItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the most recent binding; it is replaced on every attach, so only that one is unbound
     * on detach.
     */
    private lateinit var unBinder: Unbinder

    val components = Components()

    init {
        inflateLayout(context)
        // Order matters: applyAttributes reads the lateinit Components fields, which throw if they
        // are read before inflateLayout has bound them.
        applyAttributes(attrs, defStyleAttr)
    }

    private fun inflateLayout(context: Context) {
        val view = View.inflate(context, R.layout.view_partner_app_item, this)
        unBinder = ButterKnife.bind(components, view)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.PartnerAppItem, defStyleAttr, 0)

        try {
            // A missing titleText attribute gives an empty title instead of the layout's own text.
            components.title.text = arr.getString(R.styleable.PartnerAppItem_titleText) ?: ""
            // The subtitle is only shown when the attribute is set; otherwise it keeps the
            // visibility from the layout.
            arr.getString(R.styleable.PartnerAppItem_subText)?.let {
                components.subTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
            }

            // 1 is the fallback that marks an unset resource attribute
            arr.getResourceId(R.styleable.PartnerAppItem_appIcon, 1)
                .also { if (it != 1) components.image.setImageResource(it) }

            // Both the button and the right image default to GONE when their flags are absent.
            components.button.visibility = if (arr.getBoolean(R.styleable.PartnerAppItem_buttonVisible, false)) View.VISIBLE else View.GONE
            components.rightImage.visibility = if (arr.getBoolean(R.styleable.PartnerAppItem_rightIconVisible, false)) View.VISIBLE else View.GONE

            arr.getResourceId(R.styleable.PartnerAppItem_arrowIcon, 1)
                .also { if (it != 1) components.rightImage.setImageResource(it) }
        } finally {
            // Recycling in finally releases the typed array even if setting a view throws.
            arr.recycle()
        }
    }

    fun setButtonVisible(isVisible: Boolean) {
        components.button.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looks the ids up again under this view, which the layout was inflated into, so the
        // fields point at the same children.
        unBinder = ButterKnife.bind(components, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The views are bound again on every attach, so each detach clears a live binding.
        unBinder.unbind()
    }

    fun setButtonClickListener(buttonClickListener: View.OnClickListener) {
        components.button.setOnClickListener(buttonClickListener)
    }

    fun setButtonText(textId: Int) {
        components.button.setText(textId)
    }

    fun setItemClickListener(itemClickListener: View.OnClickListener) {
        components.item.setOnClickListener(itemClickListener)
    }

    /**
     * Inner, so each holder keeps a reference to its PartnerAppItem.
     */
    inner class Components {
        @BindView(R.id.iv_logo)
        lateinit var image: ImageView
        @BindView(R.id.tv_title)
        lateinit var title: TextView
        @BindView(R.id.tv_sub_title)
        lateinit var subTitle: TextView
        @BindView(R.id.btn_view)
        lateinit var button: MaterialButton
        @BindView(R.id.iv_view)
        lateinit var rightImage: ImageView
        @BindView(R.id.cl_item)
        lateinit var item: View
    }
}
