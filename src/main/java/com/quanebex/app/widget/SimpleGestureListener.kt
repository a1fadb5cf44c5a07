/*
 * Claims every down event so the detector keeps tracking the gesture, and sends double taps to an
 * optional lambda.
 */
package com.quanebex.app.widget

import android.view.GestureDetector
import android.view.MotionEvent

class SimpleGestureListener : GestureDetector.SimpleOnGestureListener() {

  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  private var doubleTapListener: ((MotionEvent) -> Boolean)? = null

  override fun onDoubleTap(e: MotionEvent): Boolean {
    // When no lambda is set, the double tap falls through to the default handling.
    return doubleTapListener?.invoke(e) ?: super.onDoubleTap(e)
  }
}
