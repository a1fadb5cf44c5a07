/*
 * Shows a club's photos as a swipeable full-size pager with a horizontal strip of thumbnails below
 * it. Callers build the launch intent with newIntent, and onCreate reads the club name, photo list
 * and starting index back from its extras. Both adapters are given the same photo list, so an
 * index names the same photo in the pager and in the strip. Tapping a thumbnail calls selectPage
 * on the activity to turn the pager to that index. The current page is written to the saved state
 * and is preferred over the intent's index when the activity is recreated.
 */
package com.quanebex.app.prospects;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.R;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.api.models.ClubPhoto;
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity;
import com.quanebex.app.utils.AnytimeIconKt;
import com.quanebex.app.widget.BubbleProgressBarDrawable;
import com.quanebex.app.widget.IconFontDrawable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@AnalyticsScreen("Club Photo Gallery")
public class ClubProfileGalleryCarouselActivity extends AuthorizedQuaneBexBaseActivity {

    /**
     * Set by ButterKnife.bind in onCreate and null before that call, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.carousel_pager)
    ViewPager carouselPager;

    @BindView(R.id.thumbs)
    RecyclerView thumbsList;

    /**
     * Kept after onCreate because it feeds both the screen title and each thumbnail's content
     * description.
     */
    private String clubName;
    /**
     * Filled from the intent at the very start of onCreate and returned by requiresLogin.
     */
    private boolean loggedIn;

    /**
     * The key names here must match the ones read in onCreate. position is the index of the photo
     * shown first. The "photo_urls" extra holds ClubPhoto objects, not plain URL strings.
     */
    public static Intent newIntent(Context activityContext, CharSequence clubName, int position, ArrayList<ClubPhoto> photos, boolean loggedIn) {
        Intent galleryIntent = new Intent(activityContext, ClubProfileGalleryCarouselActivity.class);
        galleryIntent.putExtra("club_name", clubName);
        // putParcelableArrayListExtra requires a Parcelable element type, so the photos travel as
        // serialized ClubPhoto objects that onCreate reads back with getParcelableArrayList.
        galleryIntent.putParcelableArrayListExtra("photo_urls", photos);
        galleryIntent.putExtra("position", position);
        galleryIntent.putExtra("logged_in", loggedIn);
        return galleryIntent;
    }

    /**
     * Public so that ThumbsAdapter can turn the pager when a thumbnail is tapped.
     */
    public void selectPage(int position) {
        carouselPager.setCurrentItem(position);
    }

    /**
     * The login requirement depends on how the caller launched the screen, not on a fixed rule.
     */
    @Override
    public boolean requiresLogin() {
        return loggedIn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that requiresLogin already returns the caller's value if
        // it is consulted during the base class's setup.
        loggedIn = getIntent().getBooleanExtra("logged_in", false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_profile_gallery_carousel);
        // Must follow setContentView, because binding looks up R.id.carousel_pager and R.id.thumbs
        // in the layout that was just inflated.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        clubName = extras.getString("club_name");
        setTitle(getString(R.string.club_profile_a11y_photo_gallery_title, clubName));

        // The list is not copied, so the pager adapter and the thumbnail adapter read the very
        // same list object.
        final ArrayList<ClubPhoto> photos = extras.getParcelableArrayList("photo_urls");
        carouselPager.setAdapter(new CarouselPagerAdapter(this, photos));

        // After a rotation the saved bundle wins: if the activity was launched at index 3 and the
        // user swiped to 5, onSaveInstanceState stored 5 and the pager reopens at 5. If neither
        // bundle holds the key, getInt returns 0.
        Bundle state = savedInstanceState != null ? savedInstanceState : extras;
        int position = state.getInt("position");
        carouselPager.setCurrentItem(position);

        thumbsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbsList.setHasFixedSize(true);
        thumbsList.setAdapter(new ThumbsAdapter(this, clubName, photos));
        // Scrolls the strip so that the chosen photo's thumbnail is on screen at start.
        thumbsList.scrollToPosition(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this activity and returns to whatever screen launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int position = carouselPager.getCurrentItem();
        // Written under the same "position" key that onCreate reads from savedInstanceState.
        outState.putInt("position", position);
    }

    /**
     * Pager adapter that builds one image page for each photo on demand; the page view itself
     * serves as the key object the ViewPager tracks.
     */
    private static class CarouselPagerAdapter extends PagerAdapter {

        private final List<ClubPhoto> photos;
        private final Context context;

        public CarouselPagerAdapter(Context context, ArrayList<ClubPhoto> photos) {
            this.context = context;
            this.photos = photos;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Removes the view that instantiateItem added; the cast holds because instantiateItem
            // returns that view as the key object.
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The view is inflated unattached and then added by hand, which is what a PagerAdapter
            // must do; the layout's root has to be an ImageView because of the cast below.
            View view = layoutInflater.inflate(R.layout.layout_club_profile_gallery_carousel_image, container, false);
            String url = photos.get(position).getLargeUrl();
            // fit() waits until the page has been measured and scales to its size, and
            // centerInside keeps the whole photo visible; a progress bubble shows while loading
            // and a camera icon shows if the load fails.
            Picasso.get()
                    .load(url)
                    .fit()
                    .centerInside()
                    .placeholder(new BubbleProgressBarDrawable(context, R.dimen.carousel_progress_bar_diameter, R.color.app_background))
                    .error(new IconFontDrawable(context, R.string.icon_ic_camera, R.dimen.carousel_progress_bar_diameter, R.color.app_background, null, AnytimeIconKt.getAfFont(context)))
                    .into((ImageView) view);

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough, since the key object is the page view itself.
            return view == object;
        }
    }

    /**
     * Binds the small photo versions into the thumbnail strip and turns a tap into a page change
     * on the activity.
     */
    private static class ThumbsAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

        private final ArrayList<ClubPhoto> photos;
        private final ClubProfileGalleryCarouselActivity activity;
        private final String clubName;

        public ThumbsAdapter(ClubProfileGalleryCarouselActivity activity, String clubName, ArrayList<ClubPhoto> photos) {
            this.activity = activity;
            this.clubName = clubName;
            this.photos = photos;
        }

        private void onThumbTapped(int position, View thumb) {
            // The tapped index is the same as a pager index, because both adapters read the same
            // list.
            activity.selectPage(position);
        }

        @Override
        public void onBindViewHolder(ThumbViewHolder holder, final int position) {
            // Its width and height become the target pixel size for resize, so the thumbnail
            // layout must declare fixed dimensions rather than match or wrap values.
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();

            ClubPhoto photo = photos.get(position);
            // Gives screen readers the photo's category and the club name, since the image itself
            // carries no text.
            holder.image.setContentDescription(activity.getString(R.string.club_profile_a11y_photo_title, photo.category, clubName));
            Picasso.get()
                    .load(photo.getSmallUrl())
                    .placeholder(new BubbleProgressBarDrawable(activity, R.dimen.carousel_thumb_progress_bar_diameter, R.color.app_background, R.color.app_white))
                    .resize(layoutParams.width, layoutParams.height)
                    .centerCrop()
                    .error(new IconFontDrawable(activity, R.string.icon_ic_camera, R.dimen.carousel_thumb_progress_bar_diameter, R.color.app_background, R.color.app_white, AnytimeIconKt.getAfFont(activity)))
                    .into(holder.image);

            // The position is captured when the row is bound; it stays valid because this adapter
            // never adds to, removes from or reorders the list.
            holder.itemView.setOnClickListener(view -> onThumbTapped(position, view));
        }

        @Override
        public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View view = layoutInflater.inflate(R.layout.layout_club_profile_gallery_carousel_thumb, parent, false);
            return new ThumbViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    /**
     * Caches the image lookup so that binding does not repeat findViewById for every row.
     */
    private static class ThumbViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ThumbViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
