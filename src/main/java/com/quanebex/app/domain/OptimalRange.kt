/*
 * Pairs a minimum and maximum double; no ordering between them is enforced.
 */
package com.quanebex.app.domain

data class OptimalRange(val min: Double, val max: Double)
