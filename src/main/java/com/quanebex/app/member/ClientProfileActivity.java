/*
 * Shows a client's profile. The client is taken from createIntent's extras, or from the copy kept
 * in saved state after recreation, and stored in user. On first creation the screen routes to the
 * client profile for that user with the current session. Both onSaveInstanceState overloads store
 * user under the same key, so it survives recreation.
 */
package com.quanebex.app.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.R;
import com.quanebex.app.UserAutoUpdateBaseActivity;
import com.quanebex.app.analytics.AnalyticsScreen;
import com.quanebex.app.api.models.User;
import com.quanebex.app.ui.nav.RouteTo;

@AnalyticsScreen("Client's Profile")
public class ClientProfileActivity extends UserAutoUpdateBaseActivity {

    @BindView(R.id.progress) View progress;

    User user;

    public static Intent createIntent(Context context, User user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(User.class.getName(), user);
        Intent intent = new Intent(context, ClientProfileActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_profile);
        ButterKnife.bind(this);

        // Saved state takes precedence over the intent, so the restored copy is used after
        // recreation; whichever bundle is used must hold the user under the class-name key.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        user = bundle.getParcelable(User.class.getName());
        // Routing runs only on first creation, so a recreated activity does not route again.
        if (savedInstanceState == null) {
            new RouteTo(this).trainingRoutes.showClientProfile(user, userSession);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(User.class.getName(), user);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable(User.class.getName(), user);
    }
}
