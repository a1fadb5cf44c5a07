/*
 * Links a club profile to one promotion, with Joda-Time activation and deactivation times and a
 * hidden flag.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class ClubPromotionResource(
        val clubProfileId: Int,
        val clubProfilePromotionId: Int,
        val activeOn: DateTime?,
        val deactiveOn: DateTime?,
        val isHidden: Boolean,
        val promotion: PromotionResource?,
        val category: String
)
