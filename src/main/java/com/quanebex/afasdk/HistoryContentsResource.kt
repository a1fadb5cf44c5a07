/*
 * Wraps a list of HistoryContentResource entries in the contentHistory field.
 */
package com.quanebex.afasdk

data class HistoryContentsResource(
        val contentHistory: List<HistoryContentResource>
)
