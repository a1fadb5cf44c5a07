/*
 * Row view that inflates an item layout into itself, binds its title, image, description and
 * optional arrow with ButterKnife, and fills them from XML attributes. Its foreground is resolved
 * from the theme's selectableItemBackground. Title and description hide whenever their text is
 * blank; setTitle and setDescription repeat that check, so direct writes to titleView or
 * descriptionView leave their visibility stale.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Nullable

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.resolveAttrResource
import com.quanebex.app.utils.kotlin.resolveDrawable

import kotlin.jvm.JvmField

class ImageActionItemView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {

    @BindView(R.id.title)
    lateinit var titleView: TextView

    @BindView(R.id.image)
    lateinit var imageView: ImageView

    @BindView(R.id.description)
    lateinit var descriptionView: TextView

    /**
     * Nullable so layouts without an arrow_icon view still bind.
     */
    @BindView(R.id.arrow_icon)
    @Nullable
    @JvmField
    var arrowIcon: IconFontView? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ImageActionItemView)
        // The itemLayout attribute can swap in another layout, but that layout must contain the
        // title, image and description ids.
        val view = inflate(context, array.getResourceId(R.styleable.ImageActionItemView_itemLayout, R.layout.image_action_item), this)

        ButterKnife.bind(this, view)
        titleView.text = array.getString(R.styleable.ImageActionItemView_itemTitle)
        descriptionView.text = array.getString(R.styleable.ImageActionItemView_description)
        // Without itemImage the id is 0, which clears the image rather than hiding the view.
        imageView.setImageResource(array.getResourceId(R.styleable.ImageActionItemView_itemImage, 0))

        foreground = context.resolveDrawable(context.resolveAttrResource(com.vi.datasdk.R.attr.selectableItemBackground, 0))

        array.recycle()

        hideEmptyViews()
    }

    /**
     * Null and whitespace-only text both count as blank; the image view is never hidden.
     */
    private fun hideEmptyViews() {
        descriptionView.visibility = if (descriptionView.text.isNullOrBlank()) GONE else VISIBLE
        titleView.visibility = if (titleView.text.isNullOrBlank()) GONE else VISIBLE
    }

    fun setDescription(description: String?) {
        descriptionView.text = description
        hideEmptyViews()
    }

    fun setTitle(title: String) {
        titleView.text = title
        hideEmptyViews()
    }
}
