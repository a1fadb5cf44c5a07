/*
 * Shows one staff member's photo, name, type and bio on a full screen built from intent extras.
 * createIntent packs the title, member and login flag. onCreate reads the flag before the base
 * class starts, binds the views and fills them, loading the photo asynchronously through a Picasso
 * target that writes into the round image view.
 */
package com.quanebex.app.prospects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.quanebex.app.R;
import butterknife.ButterKnife;

import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.api.models.StaffMember;
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity;
import com.quanebex.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

@AnalyticsScreen(value = "Staff Member Detail")
public class StaffMemberDetailActivity extends AuthorizedQuaneBexBaseActivity {

	private boolean loggedIn;

	@BindView(R.id.profile_photo)
	CircleImageView profileImageView;

	@BindView(R.id.profile_name_view)
	TextView profileName;

	@BindView(R.id.profile_type_view)
	TextView profileType;

	@BindView(R.id.profile_bio)
	TextView profileBio;

	/**
	 * Picasso keeps only a weak reference to a Target, so this field stops the callback from being
	 * collected before the bitmap arrives. It is created once and reused.
	 */
	private Target photoTarget;

	private void loadProfilePhoto(String photoUrl) {
		if (photoTarget == null) {
			photoTarget = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					profileImageView.setImageBitmap(bitmap);
				}

				// Failures leave the image view as it was.
				@Override
				public void onBitmapFailed(Exception e, Drawable errorDrawable) {
				}

				@Override
				public void onPrepareLoad(Drawable placeholderDrawable) {
				}
			};
		}

		// A null or empty URL skips loading, leaving whatever image the layout already shows.
		if (!TextUtils.isEmpty(photoUrl)) {
			int size = getResources().getDimensionPixelSize(R.dimen.profile_image_size);
			// A target height of 0 tells Picasso to scale the height so the aspect ratio is kept
			// at the given width.
			Picasso.get().load(photoUrl).placeholder(R.drawable.staff_photo_placeholder)
				.resize(size, 0).into(photoTarget);
		}
	}

	public static Intent createIntent(Context context, StaffMember staffMember, boolean loggedIn) {
		Intent intent = new Intent(context, StaffMemberDetailActivity.class);
		// The title is formatted from the member's name through the string resource's placeholder.
		intent.putExtra("title", context.getString(R.string.staff_member_detail_title, staffMember.name));
		intent.putExtra("logged_in", loggedIn);
		intent.putExtra("staff_member", staffMember);
		return intent;
	}

	@Override
	public boolean requiresLogin() {
		return loggedIn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate so requiresLogin answers from the intent. An absent
		// extra means no login is needed.
		loggedIn = getIntent().getBooleanExtra("logged_in", false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staff_member_detail);
		ButterKnife.bind(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		// Extras are expected as written by createIntent, and the "title" and "staff_member" keys
		// must match the ones used there.
		setTitle(extras.getString("title"));

		StaffMember staffMember = extras.getParcelable("staff_member");
		loadProfilePhoto(staffMember.photoUrl);
		profileName.setText(staffMember.name);
		profileType.setText(staffMember.type);
		profileBio.setText(staffMember.bio);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
