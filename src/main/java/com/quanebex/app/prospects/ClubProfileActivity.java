/*
 * Shows one club's profile screen: contact rows, a header photo, current offers, and entries for
 * amenities, staff, photos, feedback and a free pass. The club and an optional user arrive as
 * parcelables in the launch intent built by newIntent, or in saved state under the same keys.
 * onCreate restores them and waits for the first layout before calling bindClubDetails. Until a
 * complete profile has been loaded, onResume asks ClubRepo for the club with its profile, and
 * onClubLoaded stores the result, sets hasRetrievedComplete and binds again. onPause cancels that
 * request, so the next resume starts it again.
 */
package com.quanebex.app.prospects;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.ClubPhoto;
import com.quanebex.app.api.models.ClubProfile;
import com.quanebex.app.api.models.ClubPromotion;
import com.quanebex.app.api.models.User;
import com.quanebex.app.domain.ClubRepo;
import com.quanebex.app.network.ServiceError;
import com.quanebex.app.ui.club.freepass.FreePassActivity;
import com.quanebex.app.ui.club.profile.ClubAmenitiesActivity;
import com.quanebex.app.ui.club.profile.ClubProfileGalleryActivity;
import com.quanebex.app.ui.feedback.FeedbackActivity;
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity;
import com.quanebex.app.utils.AnytimeIconKt;
import com.quanebex.app.utils.AppUtils;
import com.quanebex.app.utils.ClubExtKt;
import com.quanebex.app.utils.ImageViewResizeTransformation;
import com.quanebex.app.utils.UIHelper;
import com.quanebex.app.widget.BubbleProgressBarDrawable;
import com.quanebex.app.widget.IconFontDrawable;
import com.quanebex.app.widget.IconFontView;
import com.quanebex.app.widget.ServiceErrorDialogFragment;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A null user marks a prospect: it allows the free pass, hides feedback and makes hasUser return
 * false.
 */
@AnalyticsScreen("Club Profile")
public class ClubProfileActivity extends AuthorizedQuaneBexBaseActivity {

  /**
   * Saved-state key for hasRetrievedComplete. The launch extras don't contain it, so getBoolean
   * returns false on first launch and onResume starts the fetch.
   */
  private static final String HAS_RETRIEVED_COMPLETE_DATA_KEY = "has_retrieved_complete_club_flag";

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.progressbar) ProgressBar progressBar;
  @BindView(R.id.email_layout) View emailLayout;
  @BindView(R.id.phone_layout) View phoneLayout;
  @BindView(R.id.address_layout) View addressLayout;
  @BindView(R.id.email) TextView email;
  @BindView(R.id.phone) TextView phone;
  @BindView(R.id.address) TextView address;
  @BindView(R.id.view_website) TextView viewWebsite;
  @BindView(R.id.amenities) TextView amenities;
  @BindView(R.id.staff) TextView staff;
  @BindView(R.id.photos) TextView photos;
  @BindView(R.id.feedback) TextView feedback;
  @BindView(R.id.photo) ImageView photo;
  @BindView(R.id.free_pass_button) Button freePassButton;
  @BindView(R.id.free_pass_divider) View freePassDivider;
  @BindView(R.id.offers_list_layout) LinearLayout offersListLayout;
  @BindView(R.id.offers_layout) LinearLayout offersLayout;

  /**
   * Registered in onResume and unregistered in onPause, so the registration lasts only while the
   * screen is resumed.
   */
  @Inject Bus bus;

  /**
   * Holds the profile request. onPause calls clear, which disposes the request but keeps the
   * container usable for the next onResume.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Obtained from the user component in onCreate and used by onResume to fetch the complete club
   * with its profile.
   */
  private ClubRepo clubRepo;

  private Club club;
  private User user;

  // whether the complete club profile has already been loaded
  private boolean hasRetrievedComplete = false;

  /**
   * Wraps any load failure as a reading error and shows it in the shared service-error dialog.
   */
  private void showServiceError(Throwable e) throws Exception {
    ServiceError error = new ServiceError(ServiceError.Type.Reading, e);
    ServiceErrorDialogFragment.showServiceError(this, getSupportFragmentManager(), error);
  }

  /**
   * Opens the promotion link in any app that handles ACTION_VIEW. Only rows whose link passed
   * URLUtil.isValidUrl are clickable, so only they reach this method.
   */
  private void openPromotionLink(ClubPromotion promotion, View view) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotion.linkUrl)));
  }

  /**
   * Loads the medium URL of the first profile photo into the header, with a bubble progress
   * drawable while loading and an icon drawable on error. The caller must ensure that
   * club.clubProfile is non-null, which bindClubDetails checks first. With no photos or an empty
   * URL the header is left as it is. photo.getWidth() has a real value only after layout, which is
   * why onCreate defers binding.
   */
  private void loadHeaderPhoto() {
    List<ClubPhoto> photos = club.clubProfile.photos;
    if (photos != null && photos.size() > 0) {
      String url = photos.get(0).getMediumUrlAlt();
      if (!TextUtils.isEmpty(url)) {
        Picasso.get()
            .load(url)
            .config(Bitmap.Config.RGB_565) // save some memory by not using full 32 bits - enough for jpeg
            .placeholder(new BubbleProgressBarDrawable(this, R.dimen.detail_icon_size,
                R.color.black_38_percent, R.color.colorAccent))
            .error(new IconFontDrawable(this, R.string.af_icon_free_pass_complete_unsplash,
                R.dimen.detail_icon_size, R.color.black_38_percent, R.color.colorAccent,
                AnytimeIconKt.getAfFont(this)))
            .transform(new ImageViewResizeTransformation(photo.getWidth(), 0))
            .into(photo);
      }
    }
  }

  /**
   * Adds one row for each promotion that is visible now, and shows the offers section only if at
   * least one row was added. A promotion is skipped if it is hidden, if activateAt is still in the
   * future, or if deactivateAt has passed. For example, a promotion with activateAt set to
   * tomorrow is left out today. Rows are appended, so the caller must empty offersListLayout
   * first.
   */
  private void populateOffers() {
    boolean hasOffers = false;

    List<ClubPromotion> promotions = club.clubProfile.promotions;
    if (promotions != null && promotions.size() > 0) {
      LayoutInflater inflater = LayoutInflater.from(this);
      for (final ClubPromotion promotion : club.clubProfile.promotions) {
        if (!promotion.isHidden) {
          if (promotion.activateAt != null && promotion.activateAt.isAfterNow()) {
            continue;
          }

          if (promotion.deactivateAt != null && promotion.deactivateAt.isBeforeNow()) {
            continue;
          }

          // Inflated with attachToRoot false so the row gets the list's layout params; it is added
          // explicitly further down.
          View v = inflater.inflate(R.layout.promotion_item_view, offersListLayout, false);
          IconFontView iconFontView = (IconFontView) v.findViewById(R.id.icon);
          TextView title = (TextView) v.findViewById(R.id.title);
          TextView description = (TextView) v.findViewById(R.id.description);
          TextView readMore = (TextView) v.findViewById(R.id.read_more);

          iconFontView.setIconCode(promotion.getTypeLabelRes());
          // The perks icon gets the spoken label for a perk; every other type is read as a
          // promotion.
          iconFontView.setContentDescription(promotion.getTypeLabelRes()==R.string.af_icon_perks ? getString(R.string.perk) : getString(R.string.promotion));
          title.setText(promotion.title);
          description.setText(promotion.message != null ?
              promotion.message.trim() : null);

          boolean hasLink = URLUtil.isValidUrl(promotion.linkUrl);

          // With a link, the layout's line limit stays and read-more is shown. Without one, the
          // whole message is shown because there is nothing to tap for more.
          description.setMaxLines(hasLink ? description.getMaxLines() : Integer.MAX_VALUE);
          readMore.setVisibility(hasLink ? View.VISIBLE : View.GONE);
          v.setOnClickListener(view -> openPromotionLink(promotion, view));
          // Must come after setOnClickListener, because that call makes the view clickable.
          // Without this line, rows with no valid link would still respond to taps.
          v.setClickable(hasLink);

          offersListLayout.addView(v);

          hasOffers = true;
        }
      }
    }

    offersLayout.setVisibility(hasOffers ? View.VISIBLE : View.GONE);
  }

  /**
   * Pushes the current club and user into every view. It can run more than once because it empties
   * the offer list before refilling it. It runs after the first layout and again when the complete
   * profile arrives.
   */
  private void bindClubDetails() {
    emailLayout.setVisibility(TextUtils.isEmpty(club.email) ?
        View.GONE : View.VISIBLE);
    phoneLayout.setVisibility(TextUtils.isEmpty(club.phone) ?
        View.GONE : View.VISIBLE);
    addressLayout.setVisibility(TextUtils.isEmpty(club.address1) ?
        View.GONE : View.VISIBLE);
    viewWebsite.setEnabled(URLUtil.isValidUrl(club.url));

    email.setText(club.email);
    phone.setText(club.phone);
    address.setText(club.getFormattedAddress(this));

    // The free pass is offered only to prospects (no user) at clubs whose settings report that a
    // trial pass is available.
    boolean showFreePass =
        user == null // for prospects
        && club.settings != null && club.settings.isTrialPassAvailable();

    // show only to members and only if not a domestic club
    boolean showFeedback = user != null && !ClubExtKt.isDomesticClub(club);

    freePassButton.setVisibility(showFreePass ? View.VISIBLE : View.GONE);
    freePassDivider.setVisibility(showFreePass ? View.VISIBLE : View.GONE);
    feedback.setVisibility(showFeedback ? View.VISIBLE : View.GONE);

    // Removes rows from an earlier bind, so the second call after the complete profile loads does
    // not duplicate offers.
    offersListLayout.removeAllViews();

    // A club without a profile gets every profile-driven entry disabled and the offers section
    // hidden. Staff is enabled only inside this branch, even though it reads club.staffMembers.
    if (club.clubProfile != null) {
      loadHeaderPhoto();
      populateOffers();
      amenities.setEnabled(club.clubProfile.amenities != null && club.clubProfile.amenities.size() >
          0);
      staff.setEnabled(club.staffMembers != null && club.staffMembers.size() > 0);
      photos.setEnabled(club.clubProfile.photos != null && club.clubProfile.photos.size() > 0);
    } else {
      staff.setEnabled(false);
      photos.setEnabled(false);
      amenities.setEnabled(false);
      offersLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Stores the club and the optional user under their class names. onCreate and
   * onSaveInstanceState use the same keys, so extras and saved state are read the same way. A null
   * user opens the prospect view.
   */
  public static Intent newIntent(Context context, @NonNull Club club, User user) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(Club.class.getName(), club);
    bundle.putParcelable(User.class.getName(), user);

    Intent intent = new Intent(context, ClubProfileActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  private void onRequestStarted(Disposable d) throws Exception {
    showProgress();
  }

  /**
   * Replaces the club from launch with the complete one, sets the flag so later resumes skip the
   * request, and binds the views again.
   */
  private void onClubLoaded(Club club) throws Exception {
    this.club = club;
    this.hasRetrievedComplete = true;

    // bind data to UI
    bindClubDetails();
  }

  public void hideProgress() {
    this.progressBar.setVisibility(View.GONE);
  }

  public void showProgress() {
    this.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean hasUser() {
    return user != null;
  }

  @OnClick(R.id.address_layout)
  public void onAddressClick() {
    // Builds a geo URI that queries the club's coordinates, with the address as the label.
    // Locale.ENGLISH keeps a dot as the decimal separator. For latitude 40.5, longitude -73.25 and
    // address "1 Main St" the result is geo:0,0?q=40.500000,-73.250000(1 Main St).
    String formattedUri = "geo:0,0?q=%f,%f(%s)";
    String formattedAddress = club.getFormattedAddress(this);

    formattedUri = String.format(Locale.ENGLISH, formattedUri, club.latitude, club.longitude,
        formattedAddress);

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(formattedUri));
    // startActivity throws when no app handles geo URIs; the toast is shown instead of crashing.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException anf) {
      Toast.makeText(this, R.string.no_app_to_open_maps, Toast.LENGTH_LONG).show();
    }
  }

  @OnClick(R.id.amenities)
  public void onAmenitiesClick() {
    startActivity(ClubAmenitiesActivity.Companion.createIntent(this, club, user));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The user is read before super.onCreate, so hasUser already reflects the intent while the
    // superclass's onCreate runs.
    Intent intent =  getIntent();

    user = intent.getParcelableExtra(User.class.getName());

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_club_profile);
    ButterKnife.bind(this);

    if (toolbar != null) {
      toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
      setSupportActionBar(toolbar);
    }

    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
    }

    // Injection fills bus, which must happen before onResume registers with it.
    App.getLegacyAppComponent(this).injectClubProfileActivity(this);
    clubRepo = App.getUserComponent(this).getClubRepo();

    // On first launch the intent extras are read in place of saved state, since newIntent uses the
    // same club key. The retrieved flag is missing there, so it reads false.
    if (savedInstanceState == null) {
      savedInstanceState = intent.getExtras();
    }

    if (savedInstanceState != null) {
      // got our club instance!
      club = savedInstanceState.getParcelable(Club.class.getName());
      hasRetrievedComplete = savedInstanceState.getBoolean(HAS_RETRIEVED_COMPLETE_DATA_KEY);

      setTitle(club.name);

      // Clubs that are coming soon or in presale get a presale subtitle under the title.
      if (club.status == Club.ClubStatus.COMING_SOON
          || club.status == Club.ClubStatus.PRESALE) {
        toolbar.setSubtitle(R.string.pre_sale_club);
        toolbar.setSubtitleTextAppearance(this, R.style.TextAppearance_AppCompat_Small);
      }

      // Wait until we can get the header photo size for image cropping
      UIHelper.postOnGlobalLayout(photo, this::bindClubDetails);
    }
  }

  @OnClick(R.id.email_layout)
  public void onEmailClick() {
    // The email row is hidden when the email is empty, so this runs only with an address.
    AppUtils.INSTANCE.sendEmail(this, club.email);
  }

  @OnClick(R.id.feedback)
  public void onFeedbackClick() {
    startActivity(FeedbackActivity.Companion.createIntent(this, club, user));
  }

  @OnClick(R.id.free_pass_button)
  public void onFreePassClick() {
    startActivity(FreePassActivity.Companion.createIntent(this, club, user));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow closes this screen rather than navigating to a parent activity.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Clearing disposables cancels an unfinished profile request. hasRetrievedComplete then stays
   * false, so onResume asks again.
   */
  @Override protected void onPause() {
    super.onPause();
    bus.unregister(this);
    disposables.clear();
  }

  @OnClick(R.id.phone_layout)
  public void onPhoneClick() {
    AppUtils.INSTANCE.dialPhone(this, club.phone);
  }

  @OnClick(R.id.photos)
  public void onPhotosClick() {
    // Opens the gallery only when the profile has photos, and tells it whether a user is present.
    ClubProfile profile = club.clubProfile;

    if (profile != null) {
      List<ClubPhoto> photos = profile.photos;
      if (photos != null && photos.size() > 0) {
        startActivity(ClubProfileGalleryActivity.Companion.createIntent(this, club.name, profile.photos, user != null));
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    bus.register(this);

    // Requests the complete club only until it has been loaded once; saved state carries the flag
    // across recreation. Progress shows on subscribe and hides in doFinally, which runs on
    // success, on error and on disposal in onPause.
    if (!hasRetrievedComplete) {
      disposables.add(clubRepo.getClubWithProfile(club.id, club.afNumber)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe(d -> onRequestStarted(d))
          .doFinally(() -> hideProgress())
          .subscribe(c -> onClubLoaded(c),
              e -> showServiceError(e)));
    }
  }

  /**
   * Saves the current club, complete or not, together with the flag, so a recreated screen shows
   * the same data and skips the fetch once it has loaded.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelable(Club.class.getName(), club);
    outState.putBoolean(HAS_RETRIEVED_COMPLETE_DATA_KEY, hasRetrievedComplete);
  }

  @OnClick(R.id.staff)
  public void onStaffClick() {
    startActivity(ClubStaffActivity.newIntent(this, club, user));
  }

  @OnClick(R.id.view_website)
  public void onViewWebClick() {
    // The link view is enabled only when club.url passed URLUtil.isValidUrl in bindClubDetails.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(club.url)));
  }
}
