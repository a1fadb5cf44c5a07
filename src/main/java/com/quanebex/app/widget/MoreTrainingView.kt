/*
 * A FrameLayout that exposes a contact TextView bound through Butter Knife's @BindView and a
 * nullable User field.
 */
package com.quanebex.app.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import com.quanebex.app.R
import com.quanebex.app.api.models.User

class MoreTrainingView protected constructor(context: Context) : FrameLayout(context) {

    @BindView(R.id.contact_phone)
    lateinit var contactButton: TextView

    var user: User? = null
}
