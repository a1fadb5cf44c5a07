/*
 * Callback that reports a click on an item by its position.
 */
package com.quanebex.app.ui.goalsandstats.view

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
