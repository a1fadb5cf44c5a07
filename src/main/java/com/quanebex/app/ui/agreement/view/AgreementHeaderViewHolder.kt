/*
 * Shows a section title, choosing the active or past agreements string from the header item's
 * type. The previous item is ignored.
 */
package com.quanebex.app.ui.agreement.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R

class AgreementHeaderViewHolder(itemView: View) : AgreementViewHolderBase<AgreementHeaderItem>(itemView) {
    @BindView(R.id.header) internal lateinit var header: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: AgreementHeaderItem, previousItem: AgreementItem?) {
        val context = itemView.context
        // The when covers both enum values, so adding a Type will not compile until it is mapped
        // here.
        header.text = when(item.type) {
            AgreementHeaderItem.Type.ACTIVE -> context.getString(R.string.agreements_active)
            AgreementHeaderItem.Type.PAST -> context.getString(R.string.agreements_past)
        }
    }
}
