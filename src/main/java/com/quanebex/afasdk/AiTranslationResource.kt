/*
 * A workout's name, subtitle and description in one language; none nullable.
 */
package com.quanebex.afasdk

data class AiTranslationResource(
    val description: String,
    val language: String,
    val name: String,
    val subtitle: String)
