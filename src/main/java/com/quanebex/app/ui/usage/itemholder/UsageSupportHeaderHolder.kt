/*
 * Fills the support header of the usage list, which shows the member's keyfob, help text, a
 * re-link button and an info toggle for a fix panel. The wording switches between self and other
 * string variants through the isSelfView flag, which is given at construction along with the user.
 * prepareItem does nothing, so bindItem alone sets every view state it touches.
 */
package com.quanebex.app.ui.usage.itemholder

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.ui.usage.ChunkedUsage
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.ui.recycle.SelfBindingViewHolder

class UsageSupportHeaderHolder(itemView: View,
                               private val user: User,
                               private val isSelfView: Boolean) : SelfBindingViewHolder<ChunkedUsage>(itemView) {
    @BindView(R.id.currentKeyfob)
    lateinit var currentKeyfob: TextView
    @BindView(R.id.fixContainer)
    lateinit var fixContainer: View
    @BindView(R.id.helpMessage)
    lateinit var helpMessage: TextView
    @BindView(R.id.reLink)
    lateinit var reLink: View
    @BindView(R.id.infoView)
    lateinit var infoView: View
    @BindView(R.id.infoMessageView)
    lateinit var infoMessageView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bindItem(position: Int, context: Context, data: ChunkedUsage?) {
        /* This should only be used for one holder --
         * another in this case implies an implementation error */
        Exceptions.crashIf(data?.isPlaceholder.isExplicitlyFalse(), "This should only be bound to the super header.")

        // The keyfob may be null; the text is still formatted with it, but that line is hidden
        // further down in that case.
        val keyfob = user.membership?.keyfob

        currentKeyfob.text = if (isSelfView) {
            context.getString(R.string.usage_support_keyfob_self, keyfob)
        } else {
            context.getString(R.string.usage_support_keyfob_other, user.firstName, keyfob)
        }
        helpMessage.text = context.getString(
                if (isSelfView) {
                    R.string.usage_support_help_self
                } else {
                    R.string.usage_support_help_other
                })
        currentKeyfob.visibility = if (keyfob != null) View.VISIBLE else View.GONE
        // The re-link click listener is attached in every case, but the button is only visible
        // when isSelfView is true; tapping it starts LoginActivity's re-link intent.
        reLink.visibility = if (isSelfView) View.VISIBLE else View.GONE
        reLink.setOnClickListener {
            context.startActivity(LoginActivity.createRelinkIntent(context, "Visits & Tans"))
        }
        infoMessageView.text = context.getString(if (isSelfView) R.string.usage_support_info_self else R.string.usage_support_info_other)
        // Tapping info flips the fix panel: GONE becomes VISIBLE, and any other visibility becomes
        // GONE.
        infoView.setOnClickListener {
            fixContainer.visibility = if (fixContainer.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        // An expanded chunk forces the panel open, while a collapsed one leaves the panel as it
        // already was, since nothing here or in prepareItem hides it.
        if (data?.isCollapsed.isExplicitlyFalse()) {
            fixContainer.visibility = View.VISIBLE
        }
    }

    override fun prepareItem(position: Int, context: Context?) {

    }
}
