package com.quanebex.app.ui.agreement.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * T limits this holder to one AgreementItem subtype; no bind method is declared here.
 */
abstract class AgreementViewHolderBase<T : AgreementItem>(itemView: View)
    : RecyclerView.ViewHolder(itemView)
