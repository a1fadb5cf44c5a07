/*
 * Lets the user pick a country from a spinner and then a state from a list, and hands the chosen
 * state back to the calling activity as its result. onCreate takes an optional user and a country
 * abbreviation from saved state or the launch intent, falls back to the device locale, and builds
 * the presenter around that abbreviation. The presenter is attached only between onResume and
 * onPause and drives the screen through showCountries, showStates, the progress calls and
 * showError. Choosing a country goes back to the presenter, while tapping a state puts it in a
 * bundle and finishes with RESULT_OK.
 */
package com.quanebex.app.prospects

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnItemClick
import butterknife.OnItemSelected
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Country
import com.quanebex.app.domain.State
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.club.CountryModule
import com.quanebex.app.ui.club.DaggerCountryComponent
import com.quanebex.app.ui.club.SelectCountryStatePresenter
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import java.util.Locale

@AnalyticsScreen(value = "Select Country & State")
class SelectCountryStateActivity : AuthorizedQuaneBexBaseActivity(), SelectCountryStatePresenter.View {

    /**
     * Stays null when the launch intent carries no user, which turns off the login requirement
     * below.
     */
    private var user: User? = null

    private lateinit var presenter: SelectCountryStatePresenter

    @BindView(R.id.progressBar) lateinit var progressBar: View
    @BindView(R.id.countrySpinner) lateinit var countrySpinner: Spinner
    @BindView(R.id.stateListView) lateinit var stateListView: ListView

    private lateinit var countryAdapter: CountryAdapter

    private lateinit var stateAdapter: StateAdapter

    override fun requiresLogin() = user != null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Read before super.onCreate, so the user is already set when the base activity's onCreate
        // runs.
        user = intent.getParcelableExtra(User::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_country_state)

        App.getLegacyAppComponent(this).injectSelectCountryStateActivity(this)
        ButterKnife.bind(this)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setElevation(resources.getDimension(R.dimen.action_bar_elevation))
        }

        // Saved state takes priority over the intent, so after recreation the last spinner choice
        // wins over the country passed at launch.
        val stateBundle = savedInstanceState ?: intent.extras

        val countryAbbr = stateBundle?.getString(STATE_KEY_SELECTED_COUNTRY_ABBR, "") ?: ""

        // A missing or empty abbreviation falls back to the locale's country code, e.g. an en_US
        // device gives "US".
        val selectedCountryAbbr = if (TextUtils.isEmpty(countryAbbr)) {
            Locale.getDefault().country
        } else {
            countryAbbr
        }

        // The presenter only learns the initial abbreviation here. It receives no view until
        // onResume attaches one.
        presenter = DaggerCountryComponent.builder()
                .userComponent(App.getUserComponent(this))
                .countryModule(CountryModule(selectedCountryAbbr))
                .build()
                .selectCountryStatePresenter()

        countryAdapter = CountryAdapter(this)
        countrySpinner.adapter = countryAdapter

        stateAdapter = StateAdapter(this)
        stateListView.adapter = stateAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow acts like Back and sets no result, so the caller gets the default
            // RESULT_CANCELED.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is null while the spinner is empty. A null abbreviation is then saved, and onCreate
        // falls back to the locale on recreation.
        val selectedCountry = countrySpinner.selectedItem as? Country
        outState.putString(STATE_KEY_SELECTED_COUNTRY_ABBR, selectedCountry?.abbreviation)
    }

    override fun showProgress() {
        // The same requester tag is passed to dismiss in hideProgress, so the two calls pair up on
        // one dialog.
        SpinWaitDialogFragment.showForRequester(supportFragmentManager, SelectCountryStateActivity::class.java.name)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismiss(supportFragmentManager, SelectCountryStateActivity::class.java.name)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(this, supportFragmentManager, error)
    }

    override fun showCountries(countries: List<Country>, selectedCountry: Country?) {
        countryAdapter.updateCountries(countries)
        // If the abbreviation is null or not in the list, position 0 is selected, so the first
        // country is shown.
        countrySpinner.setSelection(countryAdapter.positionOfAbbreviation(selectedCountry?.abbreviation))
    }

    override fun showStates(states: List<State>) {
        stateAdapter.updateStates(states)
    }

    @OnItemSelected(R.id.countrySpinner)
    fun onCountrySelect(position: Int) {
        // Selections made in code through setSelection also arrive here. The !! relies on the
        // position lying within the adapter's items.
        presenter.onCountrySelected(countryAdapter.getItem(position)!!)
    }

    @OnItemClick(R.id.stateListView)
    fun onStateSelect(position: Int) {
        val returnedIntent = Intent()
        val bundle = Bundle()
        // The chosen State goes into its own bundle, which is stored under the extra key "state"
        // for the caller to unpack.
        bundle.putObject(stateAdapter.getItem(position)!!)
        returnedIntent.putExtra("state", bundle)
        setResult(Activity.RESULT_OK, returnedIntent)
        finish()
    }

    private inner class CountryAdapter(context: Context) : ArrayAdapter<Country>(context, 0, arrayListOf()) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Does a linear scan of the items. For [CA, US], "US" gives 1, while "FR" or null gives 0,
         * the same as the first item.
         */
        fun positionOfAbbreviation(abbreviation: String?): Int {
            for (position in 0 until count) {
                if ( abbreviation == getItem(position)?.abbreviation) {
                    return position
                }
            }
            return 0
        }

        fun updateCountries(countriesList: List<Country>) {
            // Turning off auto-notify makes clear and addAll cause a single refresh.
            // notifyDataSetChanged then turns notify-on-change back on.
            setNotifyOnChange(false)
            clear()
            addAll(countriesList)
            notifyDataSetChanged()
        }


        /**
         * The open dropdown uses the same row layout and text as the closed spinner.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getView(position, convertView, parent)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused. The cast holds because this platform layout's root is a
            // TextView.
            val view = convertView ?: inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)

            (view as TextView).text = getItem(position)?.name

            return view
        }

    }

    private inner class StateAdapter(context: Context) : ArrayAdapter<State>(context, 0, arrayListOf()) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Uses the same batched replace as updateCountries: one refresh per new state list.
         */
        fun updateStates(provinces: List<State>) {
            setNotifyOnChange(false)
            clear()
            addAll(provinces)
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each row shows only the state's name. Recycled rows get their text overwritten.
            val view = convertView ?: inflater.inflate(android.R.layout.simple_list_item_1, parent, false)

            (view as TextView).text = getItem(position)?.name

            return view
        }


    }


    companion object {
        /**
         * This key is used for both the launch extra and the saved instance state, so onCreate
         * reads either source the same way.
         */
        private const val STATE_KEY_SELECTED_COUNTRY_ABBR = "selected_country_abbr"

        /**
         * create intent to launch SelectCountryStateActivity
         *
         */
        fun createIntent(context: Context, loggedInUser: User?, selectedCountryAbbr: String?): Intent {
            // The user is stored under its class name, which is the key onCreate reads. Passing
            // null here makes the screen open without requiring login.
            val args = Bundle()
            args.putParcelable(User::class.java.name, loggedInUser)
            args.putString(STATE_KEY_SELECTED_COUNTRY_ABBR, selectedCountryAbbr)
            return Intent(context, SelectCountryStateActivity::class.java).apply { putExtras(args) }
        }
    }
}
