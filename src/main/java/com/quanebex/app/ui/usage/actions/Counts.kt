package com.quanebex.app.ui.usage.actions

/**
 * How many of the usages in a report were gym visits and how many were tanning sessions.
 */
data class Counts(val visits: Int, val tans: Int)
