/*
 * Shows a club's photos in a three-column grid and opens a carousel at the tapped photo. The club
 * name, photo list and login flag come from intent extras built by createIntent. onCreate reads
 * them, titles the screen with the name and fills the adapter once. Each cell loads the
 * medium-size image with Picasso. A tap forwards the holder's adapter position together with the
 * same photo list and login flag.
 */
package com.quanebex.app.ui.club.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.vi.datasdk.R
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.api.models.ClubPhoto
import com.quanebex.app.prospects.ClubProfileGalleryCarouselActivity
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter
import com.quanebex.app.widget.BubbleProgressBarDrawable
import com.quanebex.app.widget.GridSpacingItemDecoration
import com.quanebex.app.widget.IconFontDrawable
import com.squareup.picasso.Picasso
import java.util.ArrayList
import kotlin.jvm.JvmField

@AnalyticsScreen("Club Photo Details")
class ClubProfileGalleryActivity : AuthorizedQuaneBexBaseActivity() {
    /**
     * The result follows the logged-in flag from the intent. onCreate reads that flag before
     * super.onCreate, so any check made during it sees the passed value.
     */
    override fun requiresLogin(): Boolean {
        return loggedIn
    }

    @BindView(R.id.gallery_grid) lateinit var recyclerView: RecyclerView
    /**
     * ButterKnife.bind fills this from the dimension resource, and JvmField exposes it as a plain
     * field for the binding. Until bind runs it stays 0.
     */
    @BindDimen(R.dimen.club_gallery_item_spacing) @JvmField var recyclerItemSpacing : Int = 0

    private var clubName: String? = null
    private var photos = ArrayList<ClubPhoto>()
    private var loggedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        loggedIn = intent.getBooleanExtra(EXTRA_LOGGED_IN,false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_profile_gallery)
        ButterKnife.bind(this)
        // set up toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // get club name from intent
        clubName = intent.getStringExtra(EXTRA_CLUB_NAME)
        // A missing extra gives an empty list rather than null, and the photos are copied into a
        // fresh ArrayList.
        photos = ArrayList(intent.getParcelableArrayListExtra<ClubPhoto>(EXTRA_PHOTO_URLS)?.toList() ?: listOf())
        setTitle(getString(R.string.title_activity_club_profile_gallery,clubName))
        // set up recycler view
        recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        recyclerView.addItemDecoration(GridSpacingItemDecoration(recyclerItemSpacing))
        recyclerView.setAdapter(PhotosAdapter().apply { addItems(photos) })
    }

    private fun openCarousel(position: Int) {
        startActivity(ClubProfileGalleryCarouselActivity.newIntent(this,clubName,position,photos,loggedIn))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    inner class PhotosAdapter : ListBackedRecycleAdapter<ClubPhoto, PhotosAdapter.ViewHolder>() {
        override fun bindItem(holder: ViewHolder, position: Int, data: ClubPhoto) {
            // The photo is read through getItem(position) rather than the data argument, and the
            // description fills in its category and the club name. Picasso shows a progress
            // drawable while loading and an icon drawable if the load fails.
            holder.imageView.contentDescription = getString(R.string.Content_Description_club_photo, getItem(position).category,clubName)
            Picasso.get().load(getItem(position).getMediumUrl())
                    .placeholder(BubbleProgressBarDrawable(this@ClubProfileGalleryActivity, R.dimen.spacing_small, R.color.black_38_percent, R.color.photo_placeholder_background))
                    .error(IconFontDrawable(this@ClubProfileGalleryActivity, R.string.icon_face_color, R.dimen.spacing_small, R.color.black_38_percent, R.color.photo_placeholder_background))
                    .into(holder.imageView)
        }

        /**
         * Cells are inflated without attaching them to parent, because the RecyclerView adds them
         * itself.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = layoutInflater.inflate(R.layout.item_club_gallery_photo, parent, false)
            return ViewHolder(v)
        }

        inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.image) lateinit var imageView : ImageView

            init {
                ButterKnife.bind(this,itemView)
                // bindingAdapterPosition is read at click time, so the carousel opens at the photo
                // this holder currently shows, even after it has been rebound.
                itemView.setOnClickListener {
                    openCarousel(bindingAdapterPosition)
                }
            }
        }
    }

    companion object {
        private val EXTRA_PHOTO_URLS = "photo_urls"
        private val EXTRA_CLUB_NAME = "club_name"
        private val EXTRA_LOGGED_IN = "logged_in"
        /**
         * The photos are copied into an ArrayList because the parcelable-list extra takes one. The
         * keys match the ones onCreate reads.
         */
        fun createIntent(context: Context, clubName: String, photoUrls: List<ClubPhoto>, loggedIn: Boolean): Intent {
            return Intent(context, ClubProfileGalleryActivity::class.java)
                    .putExtra(EXTRA_CLUB_NAME, clubName)
                    .putParcelableArrayListExtra(EXTRA_PHOTO_URLS, ArrayList(photoUrls))
                    .putExtra(EXTRA_LOGGED_IN,loggedIn)
        }
    }
}
