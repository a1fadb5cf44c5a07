/*
 * Shows five retention-status rows (green, yellow, red, no activity, new), each with a client
 * count and a percentage, and turns a tap on a row into a filtered client list opened by the
 * parent CoachFragment. A screen-scoped Dagger component, built from the user component and a
 * module wrapping ClientsTabFilterLegacyModule, injects the presenter, which FragmentMvpBehavior
 * then attaches. BindViewBehavior fills Components, wires the row clicks, resets the counts and
 * registers loaderId with the parent. Client data comes back through the presenter, which calls
 * showRetentionCounts.
 */
package com.quanebex.app.ui.clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientType
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionItemView
import com.google.common.collect.Lists
import javax.inject.Inject

class ClientsTabRetentionScoreFilterFragment : BehaviorFragment(),
        ClientsTabRetentionScoreFilterPresenter.View,
        ScreenScopeInjectorBehavior.Injector<ClientsTabRetentionScoreFilterComponent> {
    companion object {
        /**
         * The loader id is stored in the arguments and read back by the lazy loaderId as an Int
         * object, so the put and the read must use the same type.
         */
        fun newInstance(loaderId: Int): ClientsTabRetentionScoreFilterFragment {
            val bundle = Bundle()
            bundle.putObject(loaderId)
            return ClientsTabRetentionScoreFilterFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument.
     */
    private fun getClientsCountText(count: Int): String {
        return resources.getQuantityString(R.plurals.clients_count_format, count, count)
    }

    /**
     * Returns null when the parent is not a CoachFragment; every caller uses ?. so the call is
     * then skipped.
     */
    private fun findParentCoachFragment() = parentFragment as? CoachFragment

    @Inject
    lateinit var presenter: ClientsTabRetentionScoreFilterPresenter

    /**
     * The lateinit fields of Components are set only when BindViewBehavior binds the views, so
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private val components = Components()

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // This lambda and the one given to FragmentMvpBehavior run inside the
                    // fragment, so requiredContext and the injected presenter are used only once
                    // the behaviors invoke them.
                    DaggerClientsTabRetentionScoreFilterComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .clientsTabRetentionScoreFilterModule(ClientsTabRetentionScoreFilterModule(ClientsTabFilterLegacyModule(requiredContext())))
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                BindViewBehavior(components) {
                    greenClientsItem.setOnClickListener { presenter.applyStatusFilter(RetentionScore.Status.GREEN, ClientType.GREEN_CLIENTS) }
                    yellowClientsItem.setOnClickListener { presenter.applyStatusFilter(RetentionScore.Status.YELLOW, ClientType.YELLOW_CLIENTS) }
                    redClientsItem.setOnClickListener { presenter.applyStatusFilter(RetentionScore.Status.RED, ClientType.RED_CLIENTS) }
                    grayClientsItem.setOnClickListener { presenter.applyStatusFilter(RetentionScore.Status.NO_ACTIVITY, ClientType.GRAY_CLIENTS) }
                    newClientsItem.setOnClickListener { presenter.applyStatusFilter(RetentionScore.Status.NEW, ClientType.NEW_CLIENTS) }

                    // An empty list gives a total of 0, so every row starts at zero clients and
                    // "0%" and is not clickable until real data arrives.
                    showRetentionCounts(Lists.newArrayList())
                    // Reading loaderId here touches the arguments, so the fragment must have been
                    // created through newInstance.
                    findParentCoachFragment()?.setFilterLoader(loaderId)
                },
                ViewPagerSwipeRefreshBehavior()
        )
    }

    // Read lazily from the arguments set in newInstance
    private val loaderId: Int by lazy {
        // A missing arguments bundle is only reported; the !! on the next line still throws.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Int::class.javaObjectType)
    }

    override fun injectComponent(component: ClientsTabRetentionScoreFilterComponent) {
        component.inject(this)
    }

    override fun showClientsList(filter: ClientFilter, titleResourceId: Int, clientsBucketType: ClientsBucketType) {
        findParentCoachFragment()?.openFilteredClients(filter, titleResourceId, clientsBucketType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clients_tab_filter_retention_score, container, false)
    }

    /**
     * The percentage is truncated by toInt, e.g. 1 of 3 gives 33.33 and shows "33%", so the rows
     * can sum to less than 100%.
     */
    private fun getPercentageText(totalCount: Int, count: Int) = "${(count * 100.0 / totalCount).toInt()}%"

    /**
     * A null list is ignored and leaves the rows as they were.
     */
    override fun showRetentionCounts(clientList: List<Client>?) {
        if (clientList != null) {
            val totalCount = clientList.size

            var greenCount = 0
            var yellowCount = 0
            var redCount = 0
            var grayCount = 0
            var blueCount = 0

            clientList.forEach {
                // A client whose user is null, or whose status is none of the five, counts toward
                // totalCount but toward no row; with 10 clients and 2 such, the rows sum to at
                // most 80%.
                val status = it.user?.retentionStatus
                when (status) {
                    RetentionScore.Status.GREEN -> greenCount++
                    RetentionScore.Status.YELLOW -> yellowCount++
                    RetentionScore.Status.RED -> redCount++
                    RetentionScore.Status.NO_ACTIVITY -> grayCount++
                    RetentionScore.Status.NEW -> blueCount++
                    else -> DO_NOTHING()
                }
            }

            // With no clients every count is zero, so the else branch writes fixed zero values
            // rather than computing percentages against a total of zero.
            if (totalCount > 0) {
                components.greenClientsItem!!.description = getClientsCountText(greenCount)
                components.greenClientsItem!!.setCounter(getPercentageText(totalCount, greenCount))

                components.yellowClientsItem!!.description = getClientsCountText(yellowCount)
                components.yellowClientsItem!!.setCounter(getPercentageText(totalCount, yellowCount))

                components.redClientsItem!!.description = getClientsCountText(redCount)
                components.redClientsItem!!.setCounter(getPercentageText(totalCount, redCount))

                components.grayClientsItem!!.description = getClientsCountText(grayCount)
                components.grayClientsItem!!.setCounter(getPercentageText(totalCount, grayCount))

                components.newClientsItem!!.description = getClientsCountText(blueCount)
                components.newClientsItem!!.setCounter(getPercentageText(totalCount, blueCount))
            } else {
                components.greenClientsItem!!.description = getClientsCountText(0)
                components.greenClientsItem!!.setCounter("0%")

                components.yellowClientsItem!!.description = getClientsCountText(0)
                components.yellowClientsItem!!.setCounter("0%")

                components.redClientsItem!!.description = getClientsCountText(0)
                components.redClientsItem!!.setCounter("0%")

                components.grayClientsItem!!.description = getClientsCountText(0)
                components.grayClientsItem!!.setCounter("0%")

                components.newClientsItem!!.description = getClientsCountText(0)
                components.newClientsItem!!.setCounter("0%")
            }

            // These run after the click listeners were set, because setting a click listener makes
            // a view clickable again; a row with no clients is left untappable.
            components.greenClientsItem!!.isClickable = (greenCount > 0)
            components.yellowClientsItem!!.isClickable = (yellowCount > 0)
            components.redClientsItem!!.isClickable = (redCount > 0)
            components.grayClientsItem!!.isClickable = (grayCount > 0)
            components.newClientsItem!!.isClickable = (blueCount > 0)
        }
    }

    inner class Components {
        @BindView(R.id.green_clients_item)
        lateinit var greenClientsItem: ActionItemView

        @BindView(R.id.yellow_clients_item)
        lateinit var yellowClientsItem: ActionItemView

        @BindView(R.id.red_clients_item)
        lateinit var redClientsItem: ActionItemView

        @BindView(R.id.gray_clients_item)
        lateinit var grayClientsItem: ActionItemView

        @BindView(R.id.new_clients_item)
        lateinit var newClientsItem: ActionItemView
    }
}
