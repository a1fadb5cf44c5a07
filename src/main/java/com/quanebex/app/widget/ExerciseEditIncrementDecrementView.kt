package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.button.MaterialButton
import com.quanebex.app.R

/**
 * The decrement and increment buttons of an exercise edit row. What a press does is set by the
 * screen through the two buttons.
 */
class ExerciseEditIncrementDecrementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

  @BindView(R.id.exercise_decrement_button) lateinit var decrement: MaterialButton
  @BindView(R.id.exercise_increment_button) lateinit var increment: MaterialButton

  init {
    ButterKnife.bind(this, inflate(context, R.layout.view_exercise_edit_increment_decrement, this))
  }
}
