/*
 * Pairs a total duration with the amount still remaining.
 */
package com.quanebex.app.domain

data class InventoryDurationTotals(val duration: Int, val remaining: Int)
