/*
 * Keeps an in-memory list of photo files for a RecyclerView and removes an entry when its row
 * reports a delete. Each created holder gets a listener that reads the adapter's current list, so
 * removals made through it and replacements through setFiles stay in step with the notify calls.
 */
package com.quanebex.app.ui.appsupport.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.R
import com.quanebex.app.utils.Exceptions
import java.io.File

internal class AttachedPhotoAdapter(
    private val context: Context
) : RecyclerView.Adapter<PhotoVH>() {

    private val files = ArrayList<File>()

    /**
     * Returns the backing list itself as read-only, so callers see later removals.
     */
    val filesList: List<File>
        get() = files

    override fun onBindViewHolder(holder: PhotoVH, position: Int) {
        holder.bindView(position, context, files[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoVH {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.view_attached_photo, parent, false)

        val vh = PhotoVH(view)
        vh.addListener(object : AttachedPhotoInteractionListener {
            override fun onInteraction(position: Int, type: AttachedPhotoInteractionListener.InteractionType) {
                // Guards against stale positions from a row whose item was already removed.
                if (position in 0..(files.size - 1)) {

                    when (type) {
                        AttachedPhotoInteractionListener.InteractionType.DELETE -> {
                            files.removeAt(position)
                            notifyItemRemoved(position)
                        }
                        else -> Exceptions.reportCrashMessage("Unknown interaction type: $type")
                    }
                }
            }
        })

        return vh
    }

    override fun getItemCount(): Int =
            files.size

    fun setFiles(files: List<File>) {
        this.files.clear()
        this.files.addAll(files)
        notifyDataSetChanged()
    }
}
