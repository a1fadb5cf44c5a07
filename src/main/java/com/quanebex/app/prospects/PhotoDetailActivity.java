/*
 * Opens a photo viewer from intent extras. It reads the URL list, the start index and an optional
 * title, and on first creation it hosts a PhotoPagerFragment in the container. The up button
 * finishes the activity.
 */
package com.quanebex.app.prospects;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanebex.app.R;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.api.models.User;
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity;

import java.util.ArrayList;

@AnalyticsScreen(value = "Club Photo Details")
public class PhotoDetailActivity extends AuthorizedQuaneBexBaseActivity {

	private User loggedInUser;

	/**
	 * Login is demanded only when the intent carried a user under "loggedInUser".
	 */
	@Override
	public boolean requiresLogin() {
		return (loggedInUser != null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is read before super.onCreate, so requiresLogin already answers from the intent if
		// the base activity consults it during its own onCreate.
		loggedInUser = getIntent().getParcelableExtra("loggedInUser");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ArrayList<String> photoList = null;
		int photoIndex = 0;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			photoList = extras.getStringArrayList("photoUrlList");
			photoIndex = extras.getInt("photoIndex", 0);

			String title = extras.getString("activityTitle");
			if (title != null) {
				setTitle(title);
			}
		}

		// On recreation the fragment manager restores the existing pager fragment, so adding
		// another would stack a duplicate. With no URL list, nothing is shown.
		if (savedInstanceState == null && photoList != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			PhotoPagerFragment viewerFragment = PhotoPagerFragment.newInstance(photoList, photoIndex);
			fragmentTransaction.add(com.vi.datasdk.R.id.container, viewerFragment);
			fragmentTransaction.commit();
		}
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
