/*
 * Wraps one agreement contract summary as an agreement list item.
 */
package com.quanebex.app.ui.agreement.view

import com.quanebex.app.domain.AgreementSummary

data class ContractItem(val contract: AgreementSummary.Contract) : AgreementItem()
