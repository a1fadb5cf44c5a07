/*
 * Data holder for one tag: its category, numeric id and optional name.
 */
package com.quanebex.afasdk

data class AiTagResource (
    val category: AiTagCategoryResource,
    val id: Int,
    val name: String?)
