/*
 * Shows one document row with its type name and effective date, and reports taps by adapter
 * position. It also takes part in divider decoration: the row asks for an inset divider only when
 * it directly follows a contract row, a fact recorded at bind time.
 */
package com.quanebex.app.ui.agreement.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.utility.getNameResId
import com.quanebex.app.widget.ActionItemView
import com.quanebex.app.widget.DividerItemDecoration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class AgreementDocumentViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) : AgreementViewHolderBase<DocumentItem>(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.as_login_document_view) internal lateinit var documentView: ActionItemView
    /**
     * Set on every bind, because recycled holders may previously have followed a different kind of
     * item.
     */
    private var previousIsContract = false
    private val insetSize: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.list_item_divider_untitled_inset)

    init {
        ButterKnife.bind(this, itemView)
    }

    override val isDivided: Boolean
        get() = previousIsContract

    override val dividerInset: Int
        get() = insetSize

    override fun bind(item: DocumentItem, previousItem: AgreementItem?) {
        val context = itemView.context
        documentView.title = context.getString(item.document.type.getNameResId())
        documentView.description = formatter.print(item.document.effectiveDate)
        // A null previousItem, at position 0, counts as not a contract, so no divider is drawn.
        previousIsContract = previousItem is ContractItem
    }

    @OnClick
    fun onClick() {
        // NO_POSITION appears while the holder is being removed or not yet laid out, so a tap then
        // is ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }

    companion object {

        /**
         * One long-date formatter is shared by all holders and formats in the default locale.
         */
        private val formatter: DateTimeFormatter = DateTimeFormat.longDate()
    }
}
