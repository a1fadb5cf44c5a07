/*
 * Shows the app version, adds the environment type when it is not PROD, and runs a callback after
 * a burst of quick taps. The constructor injects the environment and preferences and then draws
 * the label, skipped in edit mode. While attached to a window, the view listens for preference
 * changes and redraws when the environment key changes. Touch handling counts down events and a
 * short timer clears the count.
 */
package com.quanebex.app.widget

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quanebex.app.App
import com.quanebex.app.Environment
import com.quanebex.app.R
import com.quanebex.app.utils.AppUtils
import javax.inject.Inject

class VersionNumberView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var environment: Environment
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Taps are counted only while this is set.
     */
    var tapListener: (() -> Unit)? = null

    private var tapCount = 0
    /**
     * When the 500 ms countdown ends, the tap count drops back to zero, so taps spread too far
     * apart never reach the threshold.
     */
    private val tapResetTimer = object : CountDownTimer(500, 500) {
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            tapCount = 0
        }
    }

    /**
     * Read once at construction, before any colour change, so the PROD style can restore the
     * original colour.
     */
    private val defaultTextColor = textColors.defaultColor

    init {
        if (!isInEditMode) {
            App.getLegacyAppComponent(context).injectVersionNumberView(this)
            updateVersionLabel(context)
        }
    }

    /**
     * PROD shows only the version on a transparent background; any other type gets a styled
     * background, white text and " - " plus the type, which is also used in the accessibility
     * description.
     */
    private fun updateVersionLabel(context: Context) {
        var versionNumber = AppUtils.getVersionString(context)
        if (Environment.Type.PROD == environment.type) {
            setBackgroundResource(android.R.color.transparent)
            setTextColor(defaultTextColor)
        } else {
            setBackgroundResource(R.drawable.background_environment_text_view)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            versionNumber += " - " + environment.type
        }
        text = versionNumber
        contentDescription = context.getString(R.string.acc_version_number, versionNumber)
    }

    /**
     * Registration is paired with removal on detach so a detached view is not refreshed by
     * preference changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("PREF_ENVIRONMENT_KEY" == key) {
            updateVersionLabel(context)
        }
    }

    /**
     * Each down event restarts the timer and increments the count. The fourth quick down cancels
     * the timer, resets the count through onFinish, fires the callback and consumes the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (tapListener != null) {
                tapResetTimer.start()
                tapCount++
                if (tapCount >= 4) {
                    tapResetTimer.cancel()
                    tapResetTimer.onFinish()
                    tapListener!!.invoke()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object
}
