/*
 * Immutable screen state with optional metrics, an optional load error and a loading flag.
 */
package com.quanebex.app.ui.healthmetrics

import com.quanebex.app.domain.HealthMetrics

data class HealthMetricsVM(val healthMetrics: HealthMetrics? = null, val error: Throwable? = null, val isLoading: Boolean = false)
