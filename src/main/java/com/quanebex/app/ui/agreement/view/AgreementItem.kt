/*
 * Sealed base of all agreement list rows, letting the adapter switch exhaustively.
 */
package com.quanebex.app.ui.agreement.view

sealed class AgreementItem
