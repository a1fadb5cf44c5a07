/*
 * Receives the promotion whose row was tapped.
 */
package com.quanebex.app.ui.gohome.view

import com.quanebex.app.api.models.ClubPromotion

interface PromotionsClickListener {
    fun onPromotionClicked(item: ClubPromotion)
}
