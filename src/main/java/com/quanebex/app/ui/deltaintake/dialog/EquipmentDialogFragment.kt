/*
 * Shows a full-screen bottom-sheet dialog where the user sets how many items of each weight they
 * own for one equipment type. At construction it registers behaviors that build the Dagger
 * component from the argument model, inject the presenter, attach the fragment as the presenter's
 * view and wire the toolbar and list once the views are bound. Each list tap goes to
 * EquipmentDialogPresenter, which edits its state and pushes a fresh EquipmentVM back through
 * showViewModel. Save and navigation both end in close(), which dismisses the dialog.
 */
package com.quanebex.app.ui.deltaintake.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.deltaintake.view.EquipmetWeightAdapter
import com.quanebex.app.ui.deltaintake.view.EquipmetWeightItem
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorBottomDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.markAsHeading
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class EquipmentDialogFragment : BehaviorBottomDialogFragment(),
  EquipmentDialogPresenter.View,
  ScreenScopeInjectorBehavior.Injector<EquipmentDialogComponent> {

  /**
   * Holder filled by BindViewBehavior; the lateinit views throw if read before binding, so only
   * the binding callback and later lifecycle methods touch them.
   */
  inner class Components {
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.header)
    lateinit var header: TextView
    @BindView(R.id.equipment_weight_list)
    lateinit var equipmentWeightList: RecyclerView
    lateinit var equipmentWeightAdapter: EquipmetWeightAdapter
  }

  @Inject
  internal lateinit var userSession: UserSession

  @Inject
  internal lateinit var presenter: EquipmentDialogPresenter

  /**
   * Lazy, so it is read from arguments on first use (here inside the component builder), not in
   * the constructor where arguments are still null.
   */
  private val modelArgument: EquipmentDialogModel by lazy {
    arguments ?: Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")

    arguments!!.requireFromBundle(EquipmentDialogModel::class.java)
  }

  /**
   * Themed wrapper used by onCreateView so the inflated layout picks up the dialog theme instead
   * of the container's.
   */
  private val themedContext by lazyNone { ContextThemeWrapper(activity, R.style.ATFitDialogTheme) }

  private val formatter: UnitFormatter by lazyNone { UnitFormatter.create(context, userSession.getUnits()) }

  private val components = Components()

  /**
   * Behaviors are registered in the constructor so they can hook the fragment lifecycle from the
   * start.
   */
  init {
    this.addBehaviors(
      ScreenScopeInjectorBehavior(this) {
        // The module carries modelArgument, which is how the presenter learns the equipment type
        // and units.
        DaggerEquipmentDialogComponent.builder()
          .userComponent(App.getUserComponent(requireContext()))
          .equipmentDialogModule(EquipmentDialogModule(modelArgument))
          .build()
      },
      FragmentMvpBehavior(this, this) { presenter },
      AnalyticsBehavior("Delta Intake Equipment Dialog"),
      BindViewBehavior(components) {
        with(components.toolbar) {
          inflateMenu(R.menu.delta_intake_equipment_dialog)
          setNavigationOnClickListener { presenter.cancel() }
          // Menu taps go through onOptionsItemSelected, where only the save item does anything.
          setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }

        // Positions passed back index straight into the presenter's equipmentAmount list, so list
        // order here must match it.
        components.equipmentWeightAdapter = EquipmetWeightAdapter(
          clickListener = { position: Int, pressedButtonUp: Boolean ->
            presenter.adjustWeight(position, pressedButtonUp)
          },
          checkedListener = { position: Int ->
            presenter.toggleSelection(position)
          }
        )

        with(components.equipmentWeightList) {
          layoutManager = LinearLayoutManager(requireContext())
          adapter = components.equipmentWeightAdapter
          setHasFixedSize(true)
        }
      }
    )
  }

  override fun injectComponent(component: EquipmentDialogComponent) = component.inject(this)

  override fun close() = dismiss()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.cloneInContext(themedContext).inflate(R.layout.delta_intake_equipment_dialog_fragment, container, false)
  }

  /**
   * Returns true for every item, so no menu click is passed on, even ones that are not save.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.save) {
      presenter.save()
    }
    return true
  }

  override fun onResume() {
    super.onResume()

    components.toolbar.apply {
      // Only these four types have titles; any other type throws each time the dialog resumes, so
      // it must only be opened for them.
      title = when (modelArgument.equipmentType) {
        EquipmentType.DUMBBELLS -> getString(R.string.dumbbells)
        EquipmentType.KETTLEBELL -> getString(R.string.kettlebells)
        EquipmentType.MEDICINE_BALL -> getString(R.string.medicine_ball)
        EquipmentType.RESISTANCE_BANDS -> getString(R.string.resistance_bands)
        else -> throw (Exception("Wrong equipment type"))
      }

      // The title is marked as a heading and announced so screen readers read out which equipment
      // is being edited.
      markAsHeading(this)
      announceForAccessibility(title)
    }

    // Bands get their own header text; every other type shares the per-machine wording.
    components.header.text = when (modelArgument.equipmentType) {
      EquipmentType.RESISTANCE_BANDS -> getString(R.string.add_bands_for_each_weight)
      else -> getString(R.string.add_weights_for_each_machine)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    //Expands dialog to full screen.
    UIHelper.postOnGlobalLayout(view, { expandBottomSheet() })
  }

  private fun expandBottomSheet() {
    val bottomSheetDialog = dialog as BottomSheetDialog?
    val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(com.google.android.material.R.id
      .design_bottom_sheet)
    // If there is no dialog or no sheet view, the sheet is left in its default state.
    if (bottomSheet != null) {
      val behavior = BottomSheetBehavior.from(bottomSheet)
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }


  override fun showViewModel(viewModel: EquipmentVM) {
    // POUNDS shows the lbs label; any other unit falls back to kgs.
    val unitsResId = when (viewModel.weightUnits) {
      UnitType.POUNDS -> R.string.weight_lbs
      else -> R.string.weight_kgs
    }

    // Each (weight, count) pair becomes one row, e.g. (10, 2) in pounds gives weight 10.0f, the
    // lbs label and count 2.
    components.equipmentWeightAdapter.submitList(viewModel.equipmentAmount.map { (weight, amount) ->
      EquipmetWeightItem(weight.toFloat(), unitsResId, amount.toInt(), modelArgument.equipmentType)
    })
  }
}
