/*
 * Marks the start of the active or past agreements section.
 */
package com.quanebex.app.ui.agreement.view

data class AgreementHeaderItem(val type: AgreementHeaderItem.Type) : AgreementItem() {
    enum class Type {
        ACTIVE, PAST
    }
}
