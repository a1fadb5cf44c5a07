/*
 * Holds one tag: its category, an integer id and an optional name.
 */
package com.quanebex.app.domain

data class AiTag(
    val category: AiTagCategory,
    val id: Int,
    val name: String?
)
