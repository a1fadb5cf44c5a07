/*
 * Card widget for one exercise set, with a name above a number, a hidden checkmark and a child
 * container. Callers pick one of the apply style methods to set both texts and their colours, then
 * may call showCheckmark to tint the card and reveal the checkmark. Each style only writes the
 * properties it names, so applying a second style to the same instance can keep stroke, background
 * or card colour left by an earlier one.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.dpToPx
import com.google.android.material.card.MaterialCardView

class ExerciseSetCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

  @BindView(R.id.exerciseSetContainer) lateinit var setContainer: MaterialCardView
  @BindView(R.id.exercise_set_name) lateinit var upperName: TextView
  @BindView(R.id.exercise_set_number) lateinit var bottomNumber: TextView
  @BindView(R.id.exercise_set_checkmark) lateinit var checkmark: ImageView
  @BindView(R.id.exercise_child_container) lateinit var childContainer: LinearLayout

  init {
    ButterKnife.bind(this, inflate(context, R.layout.view_exercise_set_card, this))
  }

  /**
   * Grey text plus a card background drawable on the child container; stroke and card fill are
   * left as they were.
   */
  fun applyPlainStyle(upperNameText: String, bottomNumberText: String) {
    upperName.text = upperNameText
    upperName.setTextColor(resources.getColor(R.color.black_998B8A8A, context.theme))
    bottomNumber.text = bottomNumberText
    bottomNumber.setTextColor(resources.getColor(R.color.black_998B8A8A, context.theme))
    childContainer.background = resources.getDrawable(R.drawable.card_background, context.theme)
  }

  /**
   * Adds a 4 dp stroke, converted to pixels by dpToPx, in a grey colour state list, with matching
   * text colour.
   */
  fun applyStrokedStyle(upperNameText: String, bottomNumberText: String) {
    setContainer.setStrokeColor(resources.getColorStateList(R.color.grey_998B8A8A, context.theme))
    setContainer.strokeWidth = dpToPx(4)
    upperName.text = upperNameText
    upperName.setTextColor(resources.getColor(R.color.exercise_set_stroked_text, context.theme))
    bottomNumber.text = bottomNumberText
    bottomNumber.setTextColor(resources.getColor(R.color.exercise_set_stroked_text, context.theme))
  }

  /**
   * The grey card fill is set after the stroked style is applied.
   */
  fun applyDimmedStyle(upperNameText: String, bottomNumberText: String) {
    applyStrokedStyle(upperNameText, bottomNumberText)
    setContainer.setCardBackgroundColor(resources.getColor(R.color.grey_467E8083, context.theme))
  }

  /**
   * Same 4 dp stroke as the stroked style, but the stroke and both texts are black.
   */
  fun applyOutlinedStyle(upperNameText: String, bottomNumberText: String) {
    setContainer.setStrokeColor(resources.getColorStateList(R.color.black, context.theme))
    setContainer.strokeWidth = dpToPx(4)
    upperName.text = upperNameText
    upperName.setTextColor(resources.getColor(R.color.black, context.theme))
    bottomNumber.text = bottomNumberText
    bottomNumber.setTextColor(resources.getColor(R.color.black, context.theme))
  }

  /**
   * Overwrites any card fill set before, including the grey from the dimmed style.
   */
  fun showCheckmark() {
    setContainer.setCardBackgroundColor(resources.getColor(R.color.green_avail, context.theme))
    checkmark.visibility = VISIBLE
  }
}
