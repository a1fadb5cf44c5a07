/*
 * Shows three "last contact" filter items (within a week, within two weeks, more than two weeks)
 * for one bucket type. Counts come from the parent CoachFragment, and inverse mode swaps both the
 * counts and the titles. A tap sends a filter title to the injected presenter, and the presenter's
 * showFilteredClients result is passed back up to CoachFragment. Arguments must be set by
 * newInstance before bucketType or itemPrefixesResId is first read.
 */
package com.quanebex.app.ui.clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionItemView
import javax.inject.Inject

class ClientsTabLastFilterFragment : BehaviorFragment(), ClientsTabLastFilterPresenter.View, ScreenScopeInjectorBehavior.Injector<ClientsTabLastFilterComponent> {
    @Inject
    lateinit var presenter: ClientsTabLastFilterPresenter
    /**
     * One holder per fragment, filled by BindViewBehavior, so its lateinit views must not be read
     * before the view is bound.
     */
    private val components = Components()

    /**
     * Read from the Bundle by type (Int here), matching the putObject call in newInstance. If
     * arguments are missing, the crash is reported first and then !! throws.
     */
    private val itemPrefixesResId by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Int::class.javaObjectType)
    }

    private val bucketType by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClientsBucketType::class.java)
    }

    /**
     * Null when the parent is not a CoachFragment, which updateFilterState treats as empty counts.
     */
    override val filterData: ClientsTabLastFilterPresenter.FilterData?
        get() = coachFragment?.getClientsFilterData()

    override fun injectComponent(component: ClientsTabLastFilterComponent) {
        component.inject(this)
    }

    /**
     * Inverse mode pairs each item with the "none" count: oneWeek becomes noneOneWeek, twoWeeks
     * becomes noneTwoWeeks, and moreWeeks becomes noneAllTime. For example, inverse with
     * noneTwoWeeks = 0 makes the two-weeks item unclickable. A null filterData, or a bucket type
     * with no counts, falls back to a default FilterDataCounts().
     */
    override fun updateFilterState(filterData: ClientsTabLastFilterPresenter.FilterData?, inverseMode: Boolean) {
        val filterDataCounts = filterData?.let { bucketType.getFilterDataCounts(it) } ?: ClientsTabLastFilterPresenter.FilterDataCounts()
        components.oneWeekClientsItem.isClickable = (if (inverseMode) filterDataCounts.noneOneWeek else filterDataCounts.oneWeek) != 0
        components.twoWeeksClientsItem.isClickable = (if (inverseMode) filterDataCounts.noneTwoWeeks else filterDataCounts.twoWeeks) != 0
        components.moreWeeksClientsItem.isClickable = (if (inverseMode) filterDataCounts.noneAllTime else filterDataCounts.moreWeeks) != 0
        components.oneWeekClientsItem.setDescription(formatClientsCount(if (inverseMode) filterDataCounts.noneOneWeek else filterDataCounts.oneWeek))
        components.twoWeeksClientsItem.setDescription(formatClientsCount(if (inverseMode) filterDataCounts.noneTwoWeeks else filterDataCounts.twoWeeks))
        components.moreWeeksClientsItem.setDescription(formatClientsCount(if (inverseMode) filterDataCounts.noneAllTime else filterDataCounts.moreWeeks))
        // Item titles omit the trailing filter word, while the click handlers pass true to include
        // it.
        components.oneWeekClientsItem.setTitle(getFilterTitle(inverseMode, R.string.title_clients_tab_filter_last_week, R.string.title_clients_tab_inverse_filter_last_week, false))
        components.twoWeeksClientsItem.setTitle(getFilterTitle(inverseMode, R.string.title_clients_tab_filter_last_two_weeks, R.string.title_clients_tab_inverse_filter_last_two_weeks, false))
        components.moreWeeksClientsItem.setTitle(getFilterTitle(inverseMode, R.string.title_clients_tab_filter_last_more_than_two_weeks, R.string.title_clients_tab_inverse_filter_last_more_than_two_weeks, false))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clients_tab_last_filter, container, false)
    }

    private fun formatClientsCount(clients: Int): String {
        // The count both selects the plural form and fills the placeholder, so 1 gives the
        // singular string.
        return resources.getQuantityString(R.plurals.format_client_count, clients, clients)
    }

    /**
     * Only the three LAST_* bucket types map to counts, and any other value returns null.
     */
    private fun ClientsBucketType.getFilterDataCounts(data: ClientsTabLastFilterPresenter.FilterData): ClientsTabLastFilterPresenter.FilterDataCounts? {
        return when (this) {
            ClientsBucketType.LAST_ACTIVITY -> {
                data.activityCounts
            }
            ClientsBucketType.LAST_MESSAGE -> {
                data.messageCounts
            }
            ClientsBucketType.LAST_GYM_VISIT -> {
                data.gymVisitCounts
            }
            else -> null
        }
    }

    private val coachFragment: CoachFragment?
        get() {
            return parentFragment as? CoachFragment
        }

    private val itemPrefixes: Array<String>
        get() {
            return resources.getStringArray(itemPrefixesResId)
        }

    /**
     * Index 0 of the prefix array is used for normal titles and index 1 for inverse ones, so the
     * array needs at least two entries. With includeFilterWord, the filter word is appended after
     * a single space.
     */
    private fun getFilterTitle(isInverseMode: Boolean, normalTitle: Int, inverseModeTitle: Int, includeFilterWord: Boolean): String {
        val filterTitle = if (isInverseMode) {
            getString(inverseModeTitle, itemPrefixes[1])
        } else {
            getString(normalTitle, itemPrefixes[0])
        }
        return if (includeFilterWord) {
            "$filterTitle ${getString(R.string.title_clients_tab_filter)}"
        } else {
            filterTitle
        }
    }

    /**
     * Does nothing when the parent is not a CoachFragment.
     */
    override fun showFilteredClients(clientFilter: ClientFilter, title: String) {
        coachFragment?.openClientFilter(clientFilter, title, bucketType)
    }

    inner class Components {
        @BindView(R.id.oneWeekClientsItem)
        lateinit var oneWeekClientsItem: ActionItemView
        @BindView(R.id.twoWeeksClientsItem)
        lateinit var twoWeeksClientsItem: ActionItemView
        @BindView(R.id.moreWeeksClientsItem)
        lateinit var moreWeeksClientsItem: ActionItemView
    }

    companion object {
        /**
         * Private so that every instance gets a prefix array that matches its bucket type through
         * the three factories below.
         */
        private fun newInstance(itemPrefixesResId: Int, bucketType: ClientsBucketType): ClientsTabLastFilterFragment {
            return ClientsTabLastFilterFragment().apply {
                arguments = Bundle().also {
                    it.putObject(itemPrefixesResId)
                    it.putObject(bucketType)
                }
            }
        }

        fun newLastActivityFragment(): ClientsTabLastFilterFragment {
            return newInstance(R.array.array_clients_tab_list_item_prefix, ClientsBucketType.LAST_ACTIVITY)
        }

        fun newLastMessageFragment(): ClientsTabLastFilterFragment {
            return newInstance(R.array.array_messages_tab_list_item_prefix, ClientsBucketType.LAST_MESSAGE)
        }

        fun newLastGymVisitFragment(): ClientsTabLastFilterFragment {
            return newInstance(R.array.array_insights_tab_list_item_prefix, ClientsBucketType.LAST_GYM_VISIT)
        }
    }

    init {
        // The lambdas here run after construction, so reading bucketType and requiredContext()
        // inside them is only valid because they are deferred.
        addBehaviors(
            ScreenScopeInjectorBehavior(this, { _ ->
                DaggerClientsTabLastFilterComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .clientsTabLastFilterModule(ClientsTabLastFilterModule(bucketType, ClientsTabFilterLegacyModule(requiredContext())))
                    .build()
            }),
            FragmentMvpBehavior(this, this, { presenter }),
            BindViewBehavior(components) {
                // Inverse mode is read at click time, so the title matches the mode currently
                // shown rather than the mode at binding.
                oneWeekClientsItem.setOnClickListener {
                    presenter.filterLast7Days(getFilterTitle(presenter.isInverseMode(), R.string.title_clients_tab_filter_last_week, R.string.title_clients_tab_inverse_filter_last_week, true))
                }
                twoWeeksClientsItem.setOnClickListener {
                    presenter.filterLast14Days(getFilterTitle(presenter.isInverseMode(), R.string.title_clients_tab_filter_last_two_weeks, R.string.title_clients_tab_inverse_filter_last_two_weeks, true))
                }
                moreWeeksClientsItem.setOnClickListener {
                    presenter.filterMoreThan14Days(getFilterTitle(presenter.isInverseMode(), R.string.title_clients_tab_filter_last_more_than_two_weeks, R.string.title_clients_tab_inverse_filter_last_more_than_two_weeks, true))
                }
            },
            ViewPagerSwipeRefreshBehavior()
        )
    }
}
