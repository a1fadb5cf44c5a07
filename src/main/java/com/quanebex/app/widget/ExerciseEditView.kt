/*
 * Compound row view that inflates a set-type label, a value label and decrement and increment
 * buttons into itself and exposes the four children for callers to fill and wire up.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.quanebex.app.R

class ExerciseEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

  @BindView(R.id.exercise_set_type) lateinit var type: TextView
  @BindView(R.id.exercise_value) lateinit var value: TextView
  @BindView(R.id.exercise_decrement_button) lateinit var decrement: Button
  @BindView(R.id.exercise_increment_button) lateinit var increment: Button

  /**
   * Runs during construction: inflate attaches the layout to this view, and ButterKnife then fills
   * the lateinit fields above, which must not be read before it has run.
   */
  private val unbinder: Unbinder = ButterKnife.bind(this, inflate(context, R.layout.item_exercise_edit, this))
}
