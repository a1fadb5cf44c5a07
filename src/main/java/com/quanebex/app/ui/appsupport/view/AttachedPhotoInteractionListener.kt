/*
 * Callback a photo row uses to report user actions by adapter position.
 */
package com.quanebex.app.ui.appsupport.view

internal interface AttachedPhotoInteractionListener {
    fun onInteraction(position: Int, type: InteractionType)

    enum class InteractionType {
        DELETE;
    }
}
