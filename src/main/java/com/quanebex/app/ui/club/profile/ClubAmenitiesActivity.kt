/*
 * Shows a club's amenities grouped by category in a list with dividers. The club and an optional
 * user arrive as intent extras, and the user decides requiresLogin. onCreate reads both extras,
 * sets up the RecyclerView, then builds the grouped rows once.
 */
package com.quanebex.app.ui.club.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.vi.datasdk.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.ClubAmenity
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.club.profile.view.AmenitiesAdapter
import com.quanebex.app.ui.club.profile.view.AmenityItem
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.utils.kotlin.valueList
import com.quanebex.app.widget.DividerItemDecoration

@AnalyticsScreen("Club Amenities")
class ClubAmenitiesActivity : AuthorizedQuaneBexBaseActivity() {
    /**
     * Login is required only when a user was passed in the intent.
     */
    override fun requiresLogin(): Boolean {
        return loggedInUser != null
    }

    @BindView(R.id.amenities_list) lateinit var recyclerView: RecyclerView
    private val adapter = AmenitiesAdapter()

    private var club: Club? = null
    private var loggedInUser : User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The user is read before super.onCreate, so any requiresLogin call made during the base
        // class's onCreate already sees the passed user instead of null.
        loggedInUser = intent.getParcelableExtra(User::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_amenities)
        ButterKnife.bind(this)
        // set up toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.title_activity_club_amenities)
        // read club from intent
        club = intent.getParcelableExtra(Club::class.java.name)
        // set up recycler view
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.addItemDecoration(DividerItemDecoration.create(this, DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY, DividerItemDecoration.DividerOrientation.TOP))
        recyclerView.setAdapter(adapter)
        populateAmenities()
    }

    private fun populateAmenities() {
        // A null club, profile or amenity list leaves the adapter empty. For example, amenities A
        // (cat 2), B (cat 1) and C (cat 2) group into {1:[B], 2:[A,C]}. Group 2 then yields A with
        // true, A with false and C with false, so each group's first amenity appears twice. Group
        // order follows valueList.
        club?.clubProfile?.amenities?.let {
            val items = SparseArray<MutableList<ClubAmenity>>()
            for (amenity in it) {
                var list = items.get(amenity.categoryId)
                if (list == null) {
                    list = mutableListOf()
                    items.put(amenity.categoryId, list)
                }
                list.add(amenity)
            }
            val converted = mutableListOf<AmenityItem>()
            items.valueList().forEach { category->
                converted.add(AmenityItem(category.first(), true))
                converted.addAll(category.map { AmenityItem(it, false) })
            }
            adapter.setItems(converted)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The keys are the model class names, matching what onCreate reads. A null user is stored
         * as null.
         */
        fun createIntent(context: Context, club: Club, loggedInUser: User?): Intent {
            val bundle = Bundle()
            bundle.putParcelable(Club::class.java.name, club)
            bundle.putParcelable(User::class.java.name, loggedInUser)
            return Intent(context, ClubAmenitiesActivity::class.java).putExtras(bundle)
        }
    }
}
