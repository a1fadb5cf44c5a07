/*
 * Holds one language's localized name, subtitle and description text.
 */
package com.quanebex.app.domain

data class AiTranslation(
    val description: String,
    val language: String,
    val name: String,
    val subtitle: String
)
