/*
 * A BrandedMessageView preset to the INFO style, applied after the base init has inflated and
 * bound the icon view.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet

class BrandedInfoView : BrandedMessageView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        setupWithType(Type.INFO)
    }
}
