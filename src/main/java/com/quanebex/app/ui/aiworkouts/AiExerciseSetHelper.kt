/*
 * Pairs one AI content item with an integer index.
 */
package com.quanebex.app.ui.aiworkouts

import com.quanebex.app.domain.AiContent

internal data class AiExerciseSetHelper(
  val index: Int,
  val content: AiContent
)
