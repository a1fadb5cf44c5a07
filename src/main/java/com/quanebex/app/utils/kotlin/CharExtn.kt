/*
 * Checks whether the typeface can draw this character, using a fresh anti-aliased Paint each call.
 */
package com.quanebex.app.utils.kotlin

import android.graphics.Paint
import android.graphics.Typeface

fun Char.hasGlyph(typeface: Typeface): Boolean {
  val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  paint.typeface = typeface
  return paint.hasGlyph("$this")
}
