/*
 * Base for promotion rows. bind receives the row's promotion and the one above it, or null for the
 * first row.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.api.models.ClubPromotion

abstract class PromotionItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ClubPromotion, previousItem: ClubPromotion?)
}
