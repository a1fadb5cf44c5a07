package com.quanebex.app.ui.agreement.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * T limits this holder to one AgreementItem subtype, the one its bind takes.
 */
abstract class AgreementViewHolderBase<T : AgreementItem>(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T, previousItem: AgreementItem?)
}
