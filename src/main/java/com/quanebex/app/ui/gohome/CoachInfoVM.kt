/*
 * Holds coach info screen state: coach, error, loading and cached-render flags.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.domain.Coach

data class CoachInfoVM(val coach: Coach? = null, val error: Throwable? = null, val isLoading: Boolean = false, val shouldRenderCachedData: Boolean = false)
