/*
 * Display-ready text for one metric card, plus an icon-font code.
 */
package com.quanebex.app.ui.healthmetrics.view

class HealthMetricsItem (
    val iconId: Int,
    val title: String,
    val dateTime: String,
    val value: String,
    val units: String
)
