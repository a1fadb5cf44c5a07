/*
 * Shows one contract row with its type name as the title and its active period as the description,
 * giving screen readers a separate period text.
 */
package com.quanebex.app.ui.agreement.view

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.utility.activePeriod
import com.quanebex.app.domain.utility.getNameResId
import com.quanebex.app.widget.ActionItemView

internal class AgreementContractViewHolder(itemView: View) : AgreementViewHolderBase<ContractItem>(itemView) {
    @BindView(R.id.as_contract_pdf_view) internal lateinit var contractView: ActionItemView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: ContractItem, previousItem: AgreementItem?) {
        val context = itemView.context
        contractView.title = context.getString(item.contract.type.getNameResId())
        contractView.description = item.contract.activePeriod(context)
        // Screen readers get the activePeriod variant called with true, while the visible text
        // uses the default form.
        contractView.descriptionView.contentDescription = item.contract.activePeriod(context, true)
    }
}
