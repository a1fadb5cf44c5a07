/*
 * Wraps one agreement document summary as an agreement list item.
 */
package com.quanebex.app.ui.agreement.view

import com.quanebex.app.domain.AgreementSummary

data class DocumentItem(val document: AgreementSummary.Document) : AgreementItem()
