/*
 * Hosts one WorkoutsFragment for the current user under a toolbar with an up arrow. onCreate sets
 * the layout before ButterKnife binds, so the toolbar and progress bar can be found. It then
 * installs the toolbar as the action bar and adds the fragment only on a fresh start. Pressing the
 * up arrow goes through the normal back behaviour.
 */
package com.quanebex.app.member;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.App;
import com.vi.datasdk.R;
import com.quanebex.app.UserAutoUpdateBaseActivity;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.ui.workouts.legacy.WorkoutsFragment;

@AnalyticsScreen("Workouts")
public class LegacyWorkoutsActivity extends UserAutoUpdateBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_legacy_workouts);

        App.getLegacyAppComponent(this).injectLegacyWorkoutsActivity(this);

        ButterKnife.bind(this);

        // The action bar is fetched separately afterwards, so its setup runs even when no toolbar
        // was installed here.
        if (null != toolbar) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.surface_light));
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(getResources().getDimension(R.dimen.anyfitness_base_4_dp));
        }

        // On recreation the fragment manager restores the earlier fragment itself, so replacing it
        // again would throw it away. The fragment's class name serves as its tag.
        if (null == savedInstanceState) {
            WorkoutsFragment workoutsFragment = WorkoutsFragment.newInstance(getCurrentUser());
            getSupportFragmentManager().beginTransaction().replace(com.vi.datasdk.R.id.container, workoutsFragment, workoutsFragment.getClass().getName()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow (android.R.id.home) acts like the system back key; every other item
            // falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
