/*
 * Holds and edits the current user's equipment selection, keeping a view model, the repository
 * cache and any attached view in step. Weight units come from cached personal data and fall back
 * to the session's units. Simple items are toggled and saved at once, while weighted and band
 * items open a dialog instead. Repository equipment changes are observed on the main thread from
 * each attach until pause, and every event re-renders the view.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.Dumbbells
import com.quanebex.app.domain.Equipment
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.domain.Kettlebell
import com.quanebex.app.domain.MedicineBall
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EquipmentIntakePresenter(
    private val userSession: UserSession,
    private val deltaIntakeRepo: DeltaIntakeRepo
) : MvpPresenter<EquipmentIntakePresenter.View>() {

    private val disposables = CompositeDisposable()
    /**
     * Preferred units from cached personal data win, and the session's units apply only when the
     * cache has no value.
     */
    private val weightUnits = (deltaIntakeRepo.getPersonalDataFromCache(userSession.userId.toString()).value?.preferredUnits?.weightUnits
        ?: userSession.getUnits().weightUnits)
    private var viewModel = EquipmentViewModel(
        equipment = deltaIntakeRepo.getEquipmentFromCache(userSession.userId.toString(), weightUnits),
        weightUnits = weightUnits
    )

    init {
        // Cached equipment stored in other units is reset to the current weight units
        if (viewModel.equipment.weightUnits != viewModel.weightUnits) {
            // Rebuilds the dumbbells, kettlebell and medicine ball in the current units, so any
            // sizes already chosen are replaced by fresh defaults.
            changeWeightUnits(viewModel.weightUnits)
            deltaIntakeRepo.putEquipmentToCache(userSession.userId.toString(), viewModel.equipment)
        }
    }

    interface View: MvpView {
        fun renderViewModel(viewModel: EquipmentViewModel)
        fun showEquipmentDialog(equipmentType: EquipmentType, weightUnits: UnitType)
        fun finish()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // Only the first attach reloads from the cache. Later attaches keep the in-memory view
        // model as it is.
        if (isFirstAttach()) loadEquipmentFromCache()

        subscribeToEquipmentChanges()

        renderView()
    }

    private fun renderView() {
        view?.renderViewModel(viewModel)
    }

    private fun loadEquipmentFromCache() {
        // These units are used only for the cache lookup. viewModel.weightUnits keeps the value
        // fixed at construction.
        val weightUnits = (deltaIntakeRepo.getPersonalDataFromCache(userSession.userId.toString()).value?.preferredUnits?.weightUnits
            ?: userSession.getUnits().weightUnits)
        viewModel = viewModel.copy(
            equipment = deltaIntakeRepo.getEquipmentFromCache(userSession.userId.toString(), weightUnits)
        )
        renderView()
    }

    private fun saveEquipment(equipment: Equipment) {
        deltaIntakeRepo.putEquipmentToCache(userSession.userId.toString(), equipment)
    }

    fun subscribeToEquipmentChanges() {
        disposables.add(deltaIntakeRepo
            .equipmentChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // An event with no data, or no second element, leaves the equipment unchanged, but
                // the view is still re-rendered.
                it.data?.second?.let { equipment ->
                    viewModel = viewModel.copy(
                        equipment = equipment
                    )
                }
                renderView()

            })
    }

    override fun onPause() {
        // clear rather than dispose keeps the container reusable, so the next onAttachView can add
        // a new subscription.
        disposables.clear()
    }

    fun toggleEquipment(type: EquipmentType) {
        val newEquipment = viewModel.equipment.let { equipment ->
            when (type) {
                EquipmentType.BENCH_OR_BOX -> equipment.copy(benchOrBox = !equipment.benchOrBox)
                // Dumbbells, kettlebell, medicine ball and resistance bands are chosen in a
                // dialog, so these branches return without saving or rendering.
                EquipmentType.DUMBBELLS -> {
                    view?.showEquipmentDialog(type, viewModel.weightUnits)
                    return
                }
                EquipmentType.FOAM_ROLLER -> equipment.copy(foamRoller = !equipment.foamRoller)
                EquipmentType.KETTLEBELL -> {
                    view?.showEquipmentDialog(type, viewModel.weightUnits)
                    return
                }
                EquipmentType.MEDICINE_BALL -> {
                    view?.showEquipmentDialog(type, viewModel.weightUnits)
                    return
                }
                EquipmentType.RESISTANCE_BANDS -> {
                    view?.showEquipmentDialog(type, viewModel.weightUnits)
                    return
                }
                EquipmentType.STABILITY_BALL -> equipment.copy(stabilityBall = !equipment.stabilityBall)
                EquipmentType.SUSPENSION -> equipment.copy(suspension = !equipment.suspension)
                EquipmentType.BODYWEIGHT -> equipment.copy(yourBodyweight = !equipment.yourBodyweight)
            }
        }


        // For example, toggling FOAM_ROLLER while foamRoller is false writes true to the cache
        // first, then to the view model, then renders.
        saveEquipment(newEquipment)

        viewModel = viewModel.copy(
            equipment = newEquipment
        )

        renderView()
    }

    /**
     * Each weighted item is rebuilt empty in the new units, and the result is written to the
     * cache, while viewModel.weightUnits itself stays as it was.
     */
    fun changeWeightUnits(newWeightUnits: UnitType) {
        viewModel = viewModel.copy(
            equipment = viewModel.equipment.copy(
                weightUnits = newWeightUnits,
                dumbbells = Dumbbells(newWeightUnits),
                kettlebell = Kettlebell(newWeightUnits),
                medicineBall = MedicineBall(newWeightUnits)
            )
        )

        deltaIntakeRepo.putEquipmentToCache(userSession.userId.toString(), viewModel.equipment)
    }

    /**
     * Writes the current equipment to the cache once more before the view is asked to close.
     */
    fun saveAndClose() {
        saveEquipment(viewModel.equipment)
        view?.finish()
    }
}
