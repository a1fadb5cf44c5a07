/*
 * Maps agreement and contract enums to string, color and glyph resources, and formats the active
 * period of a contract, or of an agreement's active membership contract, for display or
 * accessibility. Both period formatters follow one path. With no start date they return an empty
 * string. With a missing end date they show the start date with open-period wording. Otherwise
 * they pass the start..end range to formatDateRange. activeAgreementPeriod first picks its
 * contract through getActiveContract.
 */
package com.quanebex.app.domain.utility

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.quanebex.app.R
import com.quanebex.app.domain.Agreement
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.domain.Contract
import com.quanebex.app.utils.kotlin.formatDateRange

import net.danlew.android.joda.DateUtils

import org.joda.time.LocalDate

@Suppress("UNCHECKED_CAST")
fun AgreementSummary.Document.Type.getNameResId() = when (this) {
    AgreementSummary.Document.Type.NEW_AGREEMENT -> R.string.name_new_agreement
    AgreementSummary.Document.Type.SWITCH_PLAN -> R.string.name_switch_plan
    AgreementSummary.Document.Type.EXTEND_RENEW -> R.string.name_extend_renew
    AgreementSummary.Document.Type.CHANGE_PAYMENT_METHOD -> R.string.name_change_payment_method
    AgreementSummary.Document.Type.CANCEL_AGREEMENT -> R.string.name_cancel_agreement
    AgreementSummary.Document.Type.NEW_AGREEMENT_FOR_INACTIVE -> R.string.name_new_agreement_for_inactive
    AgreementSummary.Document.Type.FREEZE_AGREEMENT -> R.string.name_freeze_agreement
    AgreementSummary.Document.Type.DELETE_FREEZE_AGREEMENT -> R.string.name_delete_freeze_agreement
    else -> R.string.empty
}

@Suppress("UNCHECKED_CAST")
fun AgreementSummary.Contract.Type.getNameResId() = when (this) {
    AgreementSummary.Contract.Type.MEMBERSHIP -> R.string.name_membership
    AgreementSummary.Contract.Type.TANNING -> R.string.name_tanning
    AgreementSummary.Contract.Type.PERSONAL_TRAINING -> R.string.name_personal_training
    AgreementSummary.Contract.Type.GROUP_EXERCISE -> R.string.name_group_exercise
    AgreementSummary.Contract.Type.TRIAL_MEMBERSHIP -> R.string.name_trial_membership
    AgreementSummary.Contract.Type.TRIAL_TANNING -> R.string.name_trial_tanning
    AgreementSummary.Contract.Type.COMPLIMENTARY_MEMBERSHIP -> R.string.name_complimentary_membership
    AgreementSummary.Contract.Type.COMPLIMENTARY_TANNING -> R.string.name_complimentary_tanning
    AgreementSummary.Contract.Type.CONCESSIONS -> R.string.name_concession
    AgreementSummary.Contract.Type.PPV_MEMBERSHIP -> R.string.name_ppv_membership
    AgreementSummary.Contract.Type.PPV_TANNING -> R.string.name_ppv_tanning
    AgreementSummary.Contract.Type.COACHING -> R.string.name_coaching
    AgreementSummary.Contract.Type.MASSAGE -> R.string.name_massage
    AgreementSummary.Contract.Type.SMALL_GROUP_TRAINING -> R.string.name_small_group_training
    AgreementSummary.Contract.Type.TRIAL_COACHING -> R.string.name_trial_coaching
    else -> R.string.empty
}

@Suppress("UNCHECKED_CAST")
fun AgreementSummary.Contract.activePeriod(context: Context, isContentDescription: Boolean = false): String {
    // A contract without a start date has no displayable period, so the result is an empty string
    // even if an end date exists.
    this.startDate ?: return ""
    // For an open-ended contract only the start date is shown; the content-description variant
    // also adds the open contract period string for screen readers.
    this.endDate ?: run {
        val date = DateUtils.formatDateTime(context, this.startDate, DateUtils.FORMAT_SHOW_DATE)

        return if(isContentDescription) {
            context.getString(R.string.membership_active_period_start_date_content_description, date, context.getString(
                R.string.agreement_open_contract_period))
        } else {
            context.getString(R.string.agreement_period_format, date)
        }
    }

    // Both dates are present here, so the closed range goes to formatDateRange with the same
    // accessibility flag.
    return (startDate..endDate).formatDateRange(context, isContentDescription)
}

@Suppress("UNCHECKED_CAST")
fun Agreement.activeAgreementPeriod(context: Context, isContentDescription: Boolean = false): String {
    // Same three-way logic as activePeriod, applied to the first active membership contract; an
    // agreement with no such contract falls through to the empty string below.
    getActiveContract()?.let {
        it.startDate ?: return ""
        it.endDate ?: run {
            val date = DateUtils.formatDateTime(context, it.startDate, DateUtils.FORMAT_SHOW_DATE)

            return if(isContentDescription) {
                context.getString(R.string.membership_active_period_start_date_content_description, date, context.getString(
                    R.string.agreement_open_contract_period))
            } else {
                context.getString(R.string.agreement_period_format, date)
            }
        }

        return (it.startDate..it.endDate).formatDateRange(context, isContentDescription)
    }

    return ""
}

@Suppress("UNCHECKED_CAST")
fun Agreement.getActiveContract(): Contract? {
    // find returns the first match in list order, so if several active membership contracts exist
    // the earliest one wins; the result is null when none match.
    return contracts.find { it.type == Contract.Type.MEMBERSHIP && it.status ==  Contract.Status.ACTIVE }
}

@Suppress("UNCHECKED_CAST")
fun Agreement.Type.title(context: Context): String {
    // The when lists every Type constant with no else, so a new constant must be given a label
    // here; ACTIVE_WITH_ISSUES reuses the active label.
    return context.getString(when(this) {
        Agreement.Type.ACTIVE -> R.string.account_status_active
        Agreement.Type.INACTIVE -> R.string.account_status_inactive
        Agreement.Type.ACTIVE_WITH_ISSUES -> R.string.account_status_active
        Agreement.Type.FROZEN -> R.string.account_status_frozen
    })
}

@Suppress("UNCHECKED_CAST")
@ColorInt
fun Agreement.Type.iconColor(context: Context): Int {
    return ContextCompat.getColor(context, when(this) {
        Agreement.Type.ACTIVE -> R.color.agreement_state_active
        Agreement.Type.INACTIVE -> R.color.agreement_state_inactive
        // Unlike title, ACTIVE_WITH_ISSUES gets its own color here.
        Agreement.Type.ACTIVE_WITH_ISSUES -> R.color.agreement_state_active_with_issues
        Agreement.Type.FROZEN -> R.color.agreement_state_frozen
    })
}

@Suppress("UNCHECKED_CAST")
@StringRes
fun Agreement.Type.iconCode(): Int {
    return when(this) {
        Agreement.Type.ACTIVE -> R.string.font_anytime_zero_total_tremendous_active
        Agreement.Type.INACTIVE -> R.string.font_anytime_zero_total_tremendous_inactive
        // ACTIVE_WITH_ISSUES shares the inactive glyph, while its title reads as active.
        Agreement.Type.ACTIVE_WITH_ISSUES -> R.string.font_anytime_zero_total_tremendous_inactive
        Agreement.Type.FROZEN -> R.string.font_anytime_zero_total_tremendous_frozen
    }
}
