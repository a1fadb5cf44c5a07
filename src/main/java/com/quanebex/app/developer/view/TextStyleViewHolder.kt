/*
 * Renders one TextStyleItem into a recycled row: it sets the background image or color, then
 * writes a header and one generated TextView per TextItem. Each generated label shows the color in
 * effect once styling is applied, so the preview reports real values. Views are bound once in the
 * constructor, and then bind may be called many times as the holder is reused.
 */
package com.quanebex.app.developer.view

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R

internal class TextStyleViewHolder(itemView: View,
                                   private val itemClickAction: ((Int) -> Unit)? = null
): RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.container)
    lateinit var container: LinearLayout

    @BindView(R.id.background)
    lateinit var background: ImageView

    @BindView(R.id.style_view_header)
    lateinit var header: TextView

    init {
        ButterKnife.bind(this, itemView)
        // The container is marked clickable only when a click action was supplied.
        container.isClickable = itemClickAction != null
    }

    fun bind(item: TextStyleItem) {
        val context = itemView.context

        // Recycled holders still hold the previous item's TextViews, so these are cleared before
        // new ones are added.
        container.removeAllViews()

        var backgroundColorHexValue: String? = null
        // A nine-patch must be the view background to stretch, so the image is cleared; otherwise
        // any old background and padding are reset and the resource becomes the image, where 0
        // clears it.
        if (item.is9Png) {
            background.setImageDrawable(null)
            background.setBackgroundResource(item.backgroundResId ?: 0)
        } else {
            background.background = null
            background.setPadding(0)
            background.setImageResource(item.backgroundResId ?: 0)
            item.backgroundColorResId?.also { backgroundColor ->
                val resolvedColor = ContextCompat.getColor(context, backgroundColor)
                background.setBackgroundColor(resolvedColor)
                // Integer.toHexString includes alpha, so 0xFF2196F3 becomes "#FF2196F3".
                backgroundColorHexValue =
                    "#${Integer.toHexString(resolvedColor).uppercase()}"
            }

            // This runs after the color resource, so when both are set the raw color wins for the
            // view and the label.
            item.backgroundColor?.also { backgroundColor ->
                background.setBackgroundColor(backgroundColor)
                backgroundColorHexValue =
                    "#${Integer.toHexString(backgroundColor).uppercase()}"
            }
        }

        // The header reads "Name(#FF2196F3)", or just the name when no background color was set.
        header.text = "${item.name}${backgroundColorHexValue.let { if (it == null) "" else "($it)"}}"
        item.textItems.forEach {
            val textView = TextView(context)
            it.textAppearanceResId?.also { textAppearance ->
                TextViewCompat.setTextAppearance(textView, textAppearance)
            }
            it.textColorResId?.also { textColor ->
                textView.setTextColor(ContextCompat.getColor(context, textColor))
            }
            // getDimension returns pixels, so the PX unit keeps the size from being scaled a
            // second time.
            it.textSizeResId?.also { textSize ->
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
            }
            // The color is read after the appearance and the explicit color are applied, so the
            // label reports the color that wins.
            val hexColor = "#${Integer.toHexString(textView.currentTextColor).uppercase()}"
            textView.text = "${it.name}(${hexColor})"
            container.addView(textView)
        }
    }
}
