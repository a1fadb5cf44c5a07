/*
 * Compound view with a coach's avatar, a message and a close button. A tap on any of the three
 * goes to one optional InteractionListener. The screen fills in the text and the photo through the
 * setters. setExpanded switches between the two-line collapsed state and the full text, and the
 * view starts collapsed.
 */
package com.quanebex.app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quanebex.app.R
import com.quanebex.app.utils.AfPicasso

/**
 * The coach's note on an exercise: the coach's avatar, the note and a close button. Collapsed, the
 * note is cut to [COLLAPSED_LINES] lines; expanded, it is shown whole.
 */
class CoachMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface InteractionListener {
        fun onAvatarClicked()
        fun onMessageClicked()
        fun onCloseClicked()
    }

    private val avatarView: ImageView
    private val messageView: TextView
    private val closeView: View

    /**
     * Starts as null and may be cleared later. While it is null, clicks do nothing because each
     * handler calls it with ?.
     */
    private var interactionListener: InteractionListener? = null

    init {
        inflate(context, R.layout.coach_message_view, this)
        // The !! make a layout that lacks one of these ids fail at construction.
        avatarView = findViewById<ImageView>(R.id.avatar)!!
        messageView = findViewById<TextView>(R.id.message)!!
        closeView = findViewById<View>(R.id.close)!!

        avatarView.setOnClickListener { interactionListener?.onAvatarClicked() }
        messageView.setOnClickListener { interactionListener?.onMessageClicked() }
        closeView.setOnClickListener { interactionListener?.onCloseClicked() }
        // Starts collapsed so that the first layout already cuts long notes short.
        setExpanded(false)
    }

    fun setInteractionListener(listener: InteractionListener?) {
        interactionListener = listener
    }

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setAvatar(photoUrl: String) {
        // Shows the generic avatar while the photo loads. fit waits until the view is measured,
        // and centerCrop then fills the view.
        AfPicasso.getPicasso(context)
            .load(photoUrl)
            .placeholder(R.drawable.generic_avatar)
            .fit()
            .centerCrop()
            .into(avatarView)
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            // Int.MAX_VALUE lifts the line limit, and clearing ellipsize stops an ellipsis from
            // remaining.
            messageView.maxLines = Int.MAX_VALUE
            messageView.ellipsize = null
        } else {
            messageView.maxLines = COLLAPSED_LINES
            messageView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        private const val COLLAPSED_LINES = 2
    }
}
