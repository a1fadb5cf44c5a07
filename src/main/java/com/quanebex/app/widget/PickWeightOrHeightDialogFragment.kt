/*
 * A dialog for picking a body weight or height with two NumberPickers, in metric or imperial
 * units, that reports the result in metric. Builder puts a PickerModel (title, buttons, request
 * code) and a PickerPayload (unit type, metric flag, starting value) into the argument Bundle, and
 * the fragment reads them back lazily. In onStart the views are bound and the pickers are set from
 * the payload. The positive button turns the picker values back into a metric value and passes a
 * copy of the payload to the listener. That listener is the parent fragment if it implements
 * PikerDialogListener, otherwise the activity.
 */
package com.quanebex.app.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.R
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitConverter
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle

/**
 * The arguments must be set before onCreate, because both lazy properties dereference them with
 * !!.
 */
class PickWeightOrHeightDialogFragment : DialogFragment() {

    companion object

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface PikerDialogListener {
        fun onPickerConfirmed(requestCode: Int, payload: PickerPayload) = Unit
        fun onPickerConfigChanged(requestCode: Int, payload: PickerPayload) = Unit
    }

    /**
     * The button labels and isCancelable can only be set through the constructor, since they have
     * getters but no setters.
     */
    data class PickerModel(
        private var title: String? = null,
        private var message: String? = null,
        private var requestCode: Int = 0,
        private var positiveButton: String? = null,
        private var negativeButton: String? = null,
        private var isCancelable: Boolean = true
    ) {
        fun getTitle(): String? = title

        fun setTitle(title: String?) {
            this.title = title
        }

        fun getRequestCode(): Int = requestCode

        fun setRequestCode(requestCode: Int) {
            this.requestCode = requestCode
        }

        fun getNegativeButton() = negativeButton

        fun getPositiveButton() = positiveButton

        fun isCancelable() = isCancelable
    }


    /**
     * valueInMetric is in meters for HEIGHT and kilograms for WEIGHT, matching the conversions in
     * the picked* methods. A value of 0.0 is treated as "unset" and replaced by a default when the
     * pickers are set up.
     */
    data class PickerPayload(val valueInMetric: Double, val isMetric: Boolean, val unitType: UnitType) {
        enum class UnitType {
            HEIGHT,
            WEIGHT
        }
    }

    /**
     * If the context is null, the title and button labels stay null. The Fragment constructor
     * passes fragment.context, which is null when the fragment is not attached.
     */
    class Builder(private val context: Context?) {
        constructor(fragment: Fragment) : this(fragment.context)

        private val model: PickerModel = PickerModel(
            positiveButton = context?.getString(R.string.select),
            negativeButton = context?.getString(R.string.global_cancel)
        )
        /**
         * This one Bundle collects the payload and the model and becomes the fragment's arguments.
         */
        private val arguments: Bundle = Bundle()

        fun withTitle(@StringRes title: Int): Builder {
            model.setTitle(context?.getString(title))
            return this
        }

        /**
         * A payload is required: onStart and submitPicked read it through requireFromBundle.
         */
        fun withPayload(payload: PickerPayload): Builder {
            arguments.putObject(payload)
            return this
        }

        fun withRequestCode(requestCode: Int): Builder {
            model.setRequestCode(requestCode)
            return this
        }

        /**
         * The model is written only here, so every with* call made before build is included. Each
         * call hands the same Bundle instance to a new fragment.
         */
        fun build(): PickWeightOrHeightDialogFragment {
            arguments.putObject(model)
            return PickWeightOrHeightDialogFragment().apply {
                this.arguments = this@Builder.arguments
            }
        }

        /**
         * A null manager is ignored and no dialog is shown.
         */
        fun createAndShow(fragmentManager: FragmentManager?, tag: String? = null) {
            if (fragmentManager == null) return
            build().show(fragmentManager, tag)
        }
    }

    @BindView(R.id.pickWeightOrHeight_integer)
    lateinit var integerPicker: NumberPicker

    @BindView(R.id.pickWeightOrHeight_guideline)
    lateinit var decimalDelimiter: TextView

    @BindView(R.id.pickWeightOrHeight_decimal)
    lateinit var decimalPicker: NumberPicker

    @BindView(R.id.pickWeightOrHeight_foot)
    lateinit var firstUnit: TextView

    @BindView(R.id.pickWeightOrHeight_inch)
    lateinit var secondUnit: TextView

    /**
     * Lazy, so the arguments are first read in onCreate rather than at construction, when they are
     * not attached yet. A null Bundle is reported, and then the !! still ends in an exception.
     */
    private val pickerModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. " +
                    "Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(PickerModel::class.java)
    }

    private val pickerPayload by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. " +
                    "Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(PickerPayload::class.java)
    }

    /**
     * This is set before onCreateDialog, so the dialog is built with the cancelable flag from the
     * model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = pickerModel.isCancelable()
    }

    /**
     * AlertDialog inflates the layout itself, so the picker views do not exist until the dialog is
     * shown; that is why binding happens in onStart. The negative button only relies on
     * AlertDialog's own dismissal.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requiredContext())
                .setTitle(pickerModel.getTitle())
                .setView(R.layout.pick_weight_or_height)
                .setPositiveButton(pickerModel.getPositiveButton()) { _, _ -> submitPicked() }
                .setNegativeButton(pickerModel.getNegativeButton()) { _, _ -> DO_NOTHING() }
                .create()
    }

    /**
     * This runs on every dismissal, including cancel, the negative button and the dismissal inside
     * submitPicked. It always passes the unchanged payload.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity != null && activity?.isChangingConfigurations.isExplicitlyFalse()) {
            getListener()?.onPickerConfigChanged(pickerModel.getRequestCode(), pickerPayload)
        }
    }

    /**
     * This runs on every start, so the pickers are reset to the payload's value each time the
     * fragment restarts.
     */
    override fun onStart() {
        super.onStart()
        ButterKnife.bind(this, requireDialog())
        when (pickerPayload.unitType) {
            PickerPayload.UnitType.WEIGHT -> setupWeightPickers()
            PickerPayload.UnitType.HEIGHT -> setupHeightPickers()
        }
    }

    /**
     * The picker values are read before dismissing. The reported payload keeps isMetric and
     * unitType and replaces only valueInMetric.
     */
    private fun submitPicked() {
        val valueInMetric = when (pickerPayload.unitType) {
            PickerPayload.UnitType.WEIGHT -> pickedWeightInMetric()
            PickerPayload.UnitType.HEIGHT -> pickedHeightInMetric()
        }
        dismissAllowingStateLoss()
        getListener()?.onPickerConfirmed(pickerModel.getRequestCode(), pickerPayload.copy(valueInMetric = valueInMetric))
    }

    /**
     * Metric reads whole centimeters, e.g. 175 -> centimetersToMeters(175.0). Imperial reads feet
     * and inches, e.g. 5 and 10 -> feetInchesToMeters(5.0, 10.0).
     */
    private fun pickedHeightInMetric(): Double {
        return if (pickerPayload.isMetric) {
            UnitConverter.centimetersToMeters(integerPicker.value.toDouble())
        } else {
            UnitConverter.feetInchesToMeters(integerPicker.value.toDouble(), decimalPicker.value.toDouble())
        }
    }

    /**
     * The decimal picker holds tenths. Metric 72 and 5 gives 72.5 kg. Imperial 154 and 3 gives
     * 154.3 lb, which is then converted to kilograms.
     */
    private fun pickedWeightInMetric(): Double {
        return if (pickerPayload.isMetric) {
            val wholeNumber = integerPicker.value.toDouble()
            val decimal = (decimalPicker.value * 0.1)
            wholeNumber + decimal
        } else {
            val pounds = integerPicker.value + decimalPicker.value * 0.1
            UnitConverter.poundsToKilograms(pounds)
        }
    }

    /**
     * The parent fragment takes precedence over the activity. If neither implements the interface,
     * the result is dropped.
     */
    private fun getListener(): PikerDialogListener? {
        return (parentFragment as? PikerDialogListener)
                ?: (activity as? PikerDialogListener)
    }

    /**
     * Any dialog already shown under the same tag is dismissed first, so only one stays on screen
     * per tag. commitAllowingStateLoss avoids an exception when the state has already been saved.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val existingFragment = fragmentManager.findFragmentByTag(tag) as? PickWeightOrHeightDialogFragment
        if (existingFragment != null) {
            existingFragment.dismiss()
        }
        fragmentManager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss()
    }

    /**
     * The ranges are whole units 1..450 kg or 1..1000 lb, and tenths 0..9.
     */
    private fun setupWeightPickers() {
        integerPicker.minValue = 1
        decimalPicker.minValue = 0
        decimalPicker.maxValue = 9
        decimalPicker.visibility = View.VISIBLE
        decimalDelimiter.visibility = View.VISIBLE
        firstUnit.visibility = View.GONE
        secondUnit.visibility = View.VISIBLE

        // An unset (0.0) weight starts the pickers at 70 kg.
        val defaultWeight = if (pickerPayload.valueInMetric == 0.0) null else pickerPayload.valueInMetric
        val weightValueInMetric = defaultWeight ?: 70.0
        if (pickerPayload.isMetric) {
            integerPicker.maxValue = 450
            val wholeNumber = weightValueInMetric
            // Splitting Double.toString on '.' gives e.g. 72.5 -> "72", "5" and 70.0 -> "70", "0".
            val split = wholeNumber.toString().split('.')
            integerPicker.value = split[0].toInt()
            // only the first decimal digit is shown
            decimalPicker.value = split[1].take(1).toInt()
            secondUnit.setText(R.string.update_profile_picker_kilograms)
        } else {
            integerPicker.maxValue = 1000
            val wholeNumberInPounds = UnitConverter.kilogramsToPounds(weightValueInMetric)
            // For example, if the converted pounds format to "154.3", the split gives 154 and 3.
            // ensureTrailingDecimal makes sure split[1] exists when the formatted text has no dot.
            val roundInPounds = wholeNumberInPounds.formatDecimal()
            val split = roundInPounds.ensureTrailingDecimal()
                    .split('.')

            integerPicker.value = split[0].toInt()
            decimalPicker.value = split[1].toInt()
            secondUnit.setText(R.string.update_profile_picker_pounds)
        }
    }

    /**
     * Metric height uses only the integer picker, in centimeters 1..300. Imperial uses feet 1..8
     * and inches 0..11. The dot delimiter stays hidden in both cases.
     */
    private fun setupHeightPickers() {
        integerPicker.minValue = 1
        decimalPicker.visibility = if (pickerPayload.isMetric) View.GONE else View.VISIBLE
        decimalDelimiter.visibility = View.GONE
        secondUnit.visibility = if (pickerPayload.isMetric) View.GONE else View.VISIBLE

        // An unset (0.0) height starts at 1.7 m.
        val defaultHeight = if (pickerPayload.valueInMetric == 0.0) null else pickerPayload.valueInMetric
        val heightInMetric = defaultHeight ?: 1.7
        if (pickerPayload.isMetric) {
            integerPicker.maxValue = 300
            // toInt drops any fraction of the centimeter value instead of rounding it.
            integerPicker.value = UnitConverter.metersToCentimeters(heightInMetric).toInt()
            firstUnit.setText(R.string.update_profile_picker_centimeters)
        } else {
            decimalPicker.minValue = 0
            decimalPicker.maxValue = 11
            integerPicker.maxValue = 8
            // The feet and inches are used as Ints and go straight into the two pickers.
            val (feet, inches) = UnitConverter.metersToFeetInches(heightInMetric)
            integerPicker.value = feet
            decimalPicker.value = inches
            firstUnit.setText(R.string.update_profile_picker_feet)
            secondUnit.setText(R.string.update_profile_picker_inches)
        }
    }
}
