/*
 * Shows a map of clubs with a side list drawer and a toolbar spinner of states, driven by a
 * ClubMapPresenter built for the device's country. The presenter sends state names, clubs, errors
 * and loading state back through the View methods. The map and list fragments reach the activity
 * over an Otto bus, which is registered in onResume and unregistered in onPause, together with
 * attaching and detaching the presenter. On start, a Google API client connects once to read the
 * last known location, which is kept in lastLocation, saved across recreation and handed to new
 * bus subscribers by produceLocation.
 */
package com.quanebex.app.prospects

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.drawerlayout.widget.DrawerLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnTouch

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.club.ClubMapPresenter
import com.quanebex.app.ui.club.ClubsUpdateType
import com.quanebex.app.ui.club.CountryModule
import com.quanebex.app.ui.club.DaggerCountryComponent
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Bus
import com.squareup.otto.Produce
import com.squareup.otto.Subscribe

import javax.inject.Inject

import timber.log.Timber

@AnalyticsScreen("Clubs")
class ClubMapActivity : QuaneBexBaseActivity(), ClubMapPresenter.View {
    companion object {
        /**
         * requestLocation asks for both coarse and fine location together.
         */
        val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * The user is stored under the User class name key, which onCreate reads back; a null user
         * is allowed and makes requiresLogin return false.
         */
        fun createIntent(context:Context, loggedInUser:User?):Intent {
            val extras = Bundle()
            extras.putParcelable(User::class.java.name, loggedInUser)
            val intent = Intent(context, ClubMapActivity::class.java)
            intent.putExtras(extras)
            return intent
        }
    }

    /**
     * Null when launched without a user; passed on to every club profile that is opened.
     */
    private var loggedInUser: User? = null

    /**
     * Holds a client only while a connection attempt is in flight; it is set back to null after
     * onConnected or a failure.
     */
    var googleApiClient: GoogleApiClient? = null
    lateinit @Inject var bus:Bus

    internal lateinit var clubMapPresenter: ClubMapPresenter

    @BindView(R.id.map_drawer_layout) lateinit var drawerLayout: ClubDrawerLayout
    @BindView(R.id.map_progress_bar) lateinit var progressBar: ProgressBar
    @BindView(R.id.state_spinner) lateinit var stateSpinner: Spinner
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    private lateinit var clubRepo: ClubRepo
    internal lateinit var mStatesAdapter: StatesAdapter
    lateinit var mClubMapFragment: ClubMapFragment
    lateinit var mClubsFragment: ClubsFragment
    internal lateinit var searchMenuItem: MenuItem
    internal lateinit var listMenuItem: MenuItem

    /**
     * Last map camera position; stays null until the map first reports a camera change, and is
     * used to build a location item when the spinner returns to position 0.
     */
    private var cameraLocation: LatLng? = null
    var lastLocation: Location? = null
    private var selectedClub: Club? = null
    /**
     * Spinner position, where 0 means the current map location and higher values are states.
     */
    private var selectedStateIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The user is read before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        loggedInUser = intent.getParcelableExtra(User::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        ButterKnife.bind(this)

        val appComponent = App.getLegacyAppComponent(this)
        appComponent.injectClubMapActivity(this)

        val userComponent = App.getUserComponent(this)
        clubRepo = userComponent.clubRepo

        val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        // The country of the first configured locale goes into CountryModule; if no locale is
        // found, null is passed as the country.
        clubMapPresenter = DaggerCountryComponent.builder().userComponent(App.getUserComponent(this)).countryModule(CountryModule(locale?.country)).build().clubMapPresenter()

        setSupportActionBar(toolbar)
        // The adapter uses the action bar's themed context, so the spinner rows follow the toolbar
        // theme.
        supportActionBar?.let { actionBar ->
            mStatesAdapter = StatesAdapter(actionBar.themedContext)
            stateSpinner.adapter = mStatesAdapter
            stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Programmatic selections from updateStates also arrive here; onStateSelected
                    // ignores a position equal to selectedStateIndex.
                    onStateSelected(position)
                }
            }
            actionBar.setDisplayShowTitleEnabled(false)
        }

        drawerLayout.apply {
            setDrawerShadow(R.drawable.drawer_shadow, Gravity.END)
            setDrawerListener(MapDrawerLayoutListener())
            // The list view is registered so ClubDrawerLayout can tell touches on the list from
            // touches elsewhere.
            setListDrawerView(findViewById<View>(R.id.club_list)!!)
        }

        // The title, spinner index and last location are restored; state names are not saved but
        // fetched again from the presenter.
        if (savedInstanceState != null) {
            savedInstanceState.getString("title", null)?.let {
                title = it
            }
            selectedStateIndex = savedInstanceState.getInt("selectedState", 0)
            updateStates(clubMapPresenter.getStateNames())

            // The latitude key is written only when a location existed, so its presence marks a
            // saved location; restoring the time keeps the 15-minute freshness check in
            // requestLocation working.
            if (savedInstanceState.containsKey("latitude")) {
                lastLocation = Location("Map").apply {
                    latitude = savedInstanceState.getDouble("latitude", 0.0)
                    longitude = savedInstanceState.getDouble("longitude", 0.0)
                    time = savedInstanceState.getLong("locationTime", 0)
                }
            }
        }

        // Both fragments come from the layout, so they can only be looked up after setContentView.
        supportFragmentManager.let {
            mClubMapFragment = it.findFragmentById(R.id.map) as ClubMapFragment
            mClubsFragment = it.findFragmentById(R.id.club_list) as ClubsFragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_map, menu)
        searchMenuItem = menu.findItem(R.id.menu_search)
        listMenuItem = menu.findItem(R.id.action_list)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        return true
    }

    override fun showStateNames(stateNames: List<String>) {
        updateStates(stateNames)
    }

    /**
     * The adapter always puts the location entry before the states. Example: a saved index of 5
     * with a new list of 3 states resets to 0.
     */
    fun updateStates(states: List<String>) {
        mStatesAdapter.replaceStates(states)
        // The stored index may no longer fit the new list
        if (selectedStateIndex >= states.size) {
            selectedStateIndex = 0
        }
        stateSpinner.setSelection(selectedStateIndex)
    }

    override fun hideLoadingIndicator() {
        progressBar.visibility = View.GONE
    }

    override fun showLoadingIndicator() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * True only when a user was passed in the intent.
     */
    override fun requiresLogin(): Boolean = loggedInUser != null

    /**
     * LOCATION updates the map markers, STATE zooms the map to fit the clubs, and other types
     * leave the map alone; the list fragment gets the clubs in every case.
     */
    override fun showClubs(clubs: List<Club>, type: ClubsUpdateType) {
        when (type) {
            ClubsUpdateType.LOCATION -> mClubMapFragment.updateClubs(clubs)
            ClubsUpdateType.STATE -> mClubMapFragment.zoomToClubs(clubs)
            else -> {}
        }
        mClubsFragment.setClubs(clubs)
    }

    @Suppress("UNUSED_PARAMETER")
    @OnTouch(R.id.map_view)
    fun onTouchViewTouch(view: View, event: MotionEvent): Boolean {
        // Touching the map closes an open list drawer; returning false lets the map still handle
        // the touch.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END)
        }
        return false
    }

    @Subscribe
    fun onClubInfoWindowTapEvent(event: ClubMapFragment.ClubInfoWindowSelectedEvent) {
        startActivity(ClubProfileActivity.newIntent(this, event.club, loggedInUser))
    }

    /**
     * The onEvent for the same ClubSelectedEvent type is also subscribed, so one event both
     * records selectedClub and opens the profile.
     */
    @Subscribe
    fun onClubSelected(event: ClubsFragment.ClubSelectedEvent) {
        selectedClub = event.club
    }

    @Subscribe @Suppress("UNUSED_PARAMETER")
    fun onEvent(event: ClubMapFragment.MapPlaceSearchEvent) {
        // A place search resets the spinner to position 0; onStateSelected then builds a location
        // item only if cameraLocation is set.
        stateSpinner.setSelection(0)
    }

    @Subscribe fun onEvent(event: ClubMapFragment.MapCameraChangedEvent) {
        // Every camera move updates cameraLocation and asks the presenter for clubs at the new
        // position.
        cameraLocation = event.position
        clubMapPresenter.onLocationSelected(event.position)
    }

    @Subscribe @Suppress("UNUSED_PARAMETER")
    fun onEvent(event: ClubsFragment.ReloadClubsEvent) {
        clubMapPresenter.refreshClubs()
    }

    @Subscribe fun onEvent(event: ClubsFragment.ClubSelectedEvent) {
        val rowView = event.view
        // The map scrolls with an x offset of half the row width, and the profile scales up from
        // the row centre. Example: a 400x120 row starts the animation at (200, 60) with a 400x120
        // starting size.
        mClubMapFragment.scrollToClub(event.club, rowView.width / 2, 0)
        val options = ActivityOptionsCompat.makeScaleUpAnimation(rowView, rowView.width / 2, rowView.height / 2, rowView.width, rowView.height)
        ContextCompat.startActivity(this, ClubProfileActivity.newIntent(this, event.club, loggedInUser), options.toBundle())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun disconnectOnFailure(connectionResult: ConnectionResult) {
        // Dropping the client lets a later requestLocation build a new one.
        googleApiClient?.disconnect()
        googleApiClient = null
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(this, supportFragmentManager, error)
    }

    override fun hideProgress() {
        // Show and dismiss use the same class-name tag, so they pair up on the same dialog.
        SpinWaitDialogFragment.dismiss(supportFragmentManager, ClubMapActivity::class.java.name)
    }

    override fun showProgress() {
        SpinWaitDialogFragment.showForRequester(supportFragmentManager, ClubMapActivity::class.java.name)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open list drawer before leaving the screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_list -> {
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END)
                } else {
                    drawerLayout.openDrawer(Gravity.END)
                }
                true
            }
            android.R.id.home -> {
                // Up behaves like back, including closing the drawer first.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so no bus events or presenter callbacks reach the activity while it is
        // paused.
        bus.unregister(this)
        clubMapPresenter.detachView()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val open = drawerLayout.isDrawerOpen(Gravity.END)
        // MapDrawerLayoutListener invalidates the menu when the list opens or closes, so this icon
        // follows the drawer state.
        menu.findItem(R.id.action_list).setIcon(if (open) R.drawable.ic_close_24dp else R.drawable.ic_list_white_24dp)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked; on a grant, requestLocation connects again to read the
        // location.
        if (RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
            requestLocation()
        } else {
            ToastExt.show(this, getString(R.string.permission_denied))
        }
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        clubMapPresenter.attachView(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("title", title.toString())
        // The index is saved only when an action bar exists.
        supportActionBar?.apply {
            outState.putInt("selectedState", selectedStateIndex)
        }

        lastLocation?.apply {
            outState.putDouble("latitude", this.latitude)
            outState.putDouble("longitude", this.longitude)
            outState.putLong("locationTime", this.time)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, but requestLocation returns early while the last fix is under 15
        // minutes old.
        requestLocation()
    }

    /**
     * Otto calls this when a LocationChangeEvent subscriber registers, handing it the current
     * lastLocation, which may be null.
     */
    @Produce fun produceLocation(): LocationChangeEvent = LocationChangeEvent(lastLocation)

    class LocationChangeEvent(val location: Location?)

    class ClubDrawerLayout(context: Context, attrs: AttributeSet) : DrawerLayout(context, attrs) {
        companion object {
        }
        // Set from onCreate; while null, no touch counts as on the list.
        private var listDrawerView: View? = null

        fun setListDrawerView(view: View) {
            listDrawerView = view
        }

        override fun onRestoreInstanceState(state: Parcelable) {
            super.onRestoreInstanceState(state)
            // With the end drawer open after a restore, the scrim is cleared to match
            // onDrawerSlide for the list drawer.
            if (isDrawerOpen(Gravity.END)) {
                setScrimColor(Color.TRANSPARENT)
            }
        }

        // While the end drawer is open, touches outside the list drawer are not intercepted
        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            // super still sees every event so the drawer's own drag tracking runs, even when its
            // answer is replaced below.
            val result = super.onInterceptTouchEvent(event)
            val isTouchingListDrawer = listDrawerView?.run {
                // The right and bottom edges are excluded. Example: a list with left 600 and right
                // 1080 covers x from 600 to 1079.
                event.x.toInt() in left..right - 1 && event.y.toInt() in top..bottom - 1
            } ?: false
            // Returning false leaves the touch to the child views, such as the map, instead of the
            // drawer layout.
            if (!isTouchingListDrawer && isDrawerOpen(Gravity.END)) {
                return false
            }
            return result
        }
    }

    inner class MapDrawerLayoutListener : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            // Only the club list drawer changes the menu icon, so only it triggers a menu refresh.
            if (drawerView.id == R.id.club_list) {
                invalidateOptionsMenu()
            }
        }

        override fun onDrawerClosed(drawerView: View) {
            if (drawerView.id == R.id.club_list) {
                invalidateOptionsMenu()
            }
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            if (drawerView.id == R.id.club_list) {
                drawerLayout.setScrimColor(Color.TRANSPARENT)
            } else {
                // The list drawer never dims the map, while other drawers use this dimming colour.
                drawerLayout.setScrimColor(0x99000000.toInt())
            }
        }
    }

    /**
     * Always returns true. Re-selecting the current position does nothing; position 0 with no
     * camera position yet changes the index but sends nothing to the presenter.
     */
    fun onStateSelected(position: Int): Boolean {
        if (position != selectedStateIndex) {
            selectedStateIndex = position
            // Position 0 is the current map location, the others are states
            val item: NavigationItem? = if (position == 0) {
                cameraLocation?.run { NavigationLocationItem(this) }
            } else {
                // Adapter position n holds state n-1 because position 0 is the location title.
                // Example: with states [A, B], position 2 gives B.
                NavigationStateItem(mStatesAdapter.getItem(selectedStateIndex)!!)
            }

            item?.let { clubMapPresenter.onNavigationItemSelected(it) }
        }

        return true
    }

    /**
     * The first entry is always the location title, so the adapter holds one more item than the
     * states list.
     */
    internal inner class StatesAdapter(context: Context) : ArrayAdapter<String>(context, R.layout.toolbar_spinner_item_dropdown, android.R.id.text1) {
        private var states: List<String> = ArrayList()
        init {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            add(getString(R.string.country_location_title))
        }

        fun replaceStates(value: List<String>) {
            clear()
            add(getString(R.string.country_location_title))
            states = value
            addAll(value)
        }
    }

    fun requestLocation() {
        // A location fixed within the last 15 minutes is still used
        if ((lastLocation?.let { System.currentTimeMillis() - it.time < 15 * 60 * 1000 }).isTrue()) {
            return
        }

        val builder = GoogleApiClient.Builder(applicationContext)
        builder.addApi(LocationServices.API)
        builder.addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnectionSuspended(cause: Int) {

            }

            override fun onConnected(bundle: Bundle?) {
                googleApiClient?.apply {
                    // When the check returns false, nothing is read here; a granted permission
                    // result later calls requestLocation again.
                    if (RuntimePermissionUtils.requestPermissionsIfMissing(this@ClubMapActivity, 0, *locationPermissions)) {
                        try {
                            // getLastLocation can return null; lastLocation is overwritten either
                            // way, but only a non-null location is posted.
                            lastLocation = LocationServices.FusedLocationApi.getLastLocation(this)
                            lastLocation?.let {
                                bus.post(ClubMapActivity.LocationChangeEvent(it))
                            }
                        } catch (se: SecurityException) {
                            Timber.e("No permission to get location")
                        }
                    }

                    // The client serves a single read and is disconnected right after, with or
                    // without permission.
                    googleApiClient?.disconnect()
                    googleApiClient = null
                }
            }
        })
        builder.addOnConnectionFailedListener { disconnectOnFailure(it) }

        // connect returns at once; the outcome arrives in onConnected or in the failure listener.
        googleApiClient = builder.build()
        googleApiClient?.connect()
    }
}
