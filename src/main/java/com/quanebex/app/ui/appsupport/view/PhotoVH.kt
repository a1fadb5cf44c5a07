/*
 * Binds one attached photo row, showing a numbered label and a Picasso-loaded thumbnail, and turns
 * both a delete-button tap and a full swipe into a DELETE callback. Registered listeners receive
 * the holder's current adapter position, not the position it was bound with, so the adapter can
 * remove the right file after earlier rows have gone.
 */
package com.quanebex.app.ui.appsupport.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.SelfBindingViewHolder
import com.quanebex.app.utils.ui.touch.RowSwipeSnappingTouchListener
import com.quanebex.app.widget.IconFontView
import com.squareup.picasso.Picasso
import java.io.File

internal class PhotoVH(theView: View) : SelfBindingViewHolder<File>(theView) {

    val rootView = theView
    private val thumbnail = theView.findViewById<ImageView>(R.id.thumbnail)
    private val deleteButton = theView.findViewById<IconFontView>(R.id.delete_photo_button)!!
    private val imageName = theView.findViewById<TextView>(R.id.image_name)!!

    /**
     * Filled by the adapter once per holder; notifyListeners calls them in insertion order.
     */
    private val listeners = mutableListOf<AttachedPhotoInteractionListener>()

    private fun notifyListeners(position: Int, type: AttachedPhotoInteractionListener.InteractionType) {
        listeners.forEach {
            it.onInteraction(position, type)
        }
    }

    override fun prepareItem(position: Int, context: Context) {
        rootView.visibility = View.VISIBLE
    }

    fun addListener(listener: AttachedPhotoInteractionListener) {
        listeners += listener
    }

    override fun bindItem(position: Int, context: Context, data: File) {

        // A new swipe listener is built on every bind, and whatever listener it passes to
        // setTouchListener replaces the previous one on itemView.
        val swipeSnapListener = RowSwipeSnappingTouchListener(object : RowSwipeSnappingTouchListener.SnappableView {
            override fun setTouchListener(listener: View.OnTouchListener) {
                itemView.setOnTouchListener(listener)
            }

            override fun setOffset(offset: Float) {
                // Fades the row out as it is swiped away
                val alpha = when (offset) {
                    0f -> 1f
                    else -> {
                        // Alpha falls 1.3 times faster than the offset grows: with size 100 and
                        // offset 50, alpha is (100 - 65) / 100 = 0.35.
                        val modifier = 1.3f
                        (size - (offset * modifier)) / size
                    }
                }
                // Duration 0 applies the position and alpha immediately.
                rootView.animate().x(offset)
                        .alpha(alpha)
                        .setDuration(0).start()
            }

            override fun getSize(): Int =
                    itemView.width
        }, RowSwipeSnappingTouchListener.Orientation.HORIZONTAL)
        swipeSnapListener.addListener({ state ->
            if (state == RowSwipeSnappingTouchListener.State.EXPANDED) {
                // Position is read at event time; NO_POSITION means the row is no longer in the
                // adapter, so nothing is reported.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    notifyListeners(pos, AttachedPhotoInteractionListener.InteractionType.DELETE)
                }
            }
        })
        swipeSnapListener.expandRatio = 1.0f
        swipeSnapListener.snapOpenRatio = 0.7f

        val template = context.resources.getString(R.string.attachment)
        // Labels are one-based, so position 0 gives the template the number 1.
        imageName.text = String.format(template, position + 1)

        Picasso.get()
                .load(data)
                .placeholder(R.drawable.header_bg_landscape)
                .fit()
                .centerCrop()
                .into(thumbnail)

        deleteButton.setOnClickListener {
            val pos = adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                notifyListeners(pos, AttachedPhotoInteractionListener.InteractionType.DELETE)
            }
        }
    }

}
