/*
 * Shows the staff of one club by placing a StaffMemberFragment in the content container. newIntent
 * packs the club, an optional user and an optional animation origin into extras keyed by class
 * names. onCreate reads the user before the base setup, then takes the club from the saved state
 * or, on first launch, from the extras. onSaveInstanceState writes the club back, so a recreated
 * activity can rebuild both the fragment and the title.
 */
package com.quanebex.app.prospects;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.App;
import com.quanebex.app.R;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.api.models.Club;
import com.quanebex.app.api.models.User;
import com.quanebex.app.ui.framework.AuthorizedQuaneBexBaseActivity;

@AnalyticsScreen("Club Staff")
public class ClubStaffActivity extends AuthorizedQuaneBexBaseActivity {

    private Club club;
    private User user;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    public static Intent newIntent(final Context context, @NonNull final Club club, final User user) {
        // Same as the four-argument overload, with no animation origin.
        return newIntent(context, club, user, null);
    }

    public static Intent newIntent(final Context context, @NonNull final Club club, final User user, final PointF animationEpicenter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Club.class.getName(), club);
        bundle.putParcelable(User.class.getName(), user);
        // The animation origin may be null; putParcelable accepts a null value.
        bundle.putParcelable("animationEpicenter", animationEpicenter);

        Intent intent = new Intent(context, ClubStaffActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private void showStaffFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add keeps only one staff fragment in R.id.content, even when a
        // recreated activity already holds a restored one. commitAllowingStateLoss does not throw
        // if the state has already been saved.
        fragmentTransaction.replace(R.id.content, StaffMemberFragment.newInstance(club, user, false));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean requiresLogin() {
        // Login is required only when the screen was launched with a user.
        return user != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that requiresLogin already answers correctly if it is
        // consulted during the base class's setup.
        user = getIntent().getParcelableExtra(User.class.getName());
        super.onCreate(savedInstanceState);

        App.getLegacyAppComponent(this).injectClubStaffActivity(this);

        setContentView(R.layout.activity_club_staff);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // After recreation savedInstanceState holds the club under the key that
        // onSaveInstanceState writes, so the same lookup works for both bundles.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (bundle != null) {
            club = bundle.getParcelable(Club.class.getName());
            showStaffFragment();
            setTitle(getString(R.string.club_staff_title_2, club.name));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the class-name key that newIntent and onCreate use, so one lookup serves a first
        // launch and a restore alike.
        outState.putParcelable(Club.class.getName(), club);
    }
}
