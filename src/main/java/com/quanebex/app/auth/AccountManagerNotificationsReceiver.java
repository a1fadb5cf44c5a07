/*
 * Handles a broadcast by logging the user out when the login manager no longer reports an account
 * while a user session still exists.
 */
package com.quanebex.app.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanebex.app.App;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.LoginRepo;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountManagerNotificationsReceiver extends BroadcastReceiver {
    @Inject
    LoginManager loginManager;
    @Inject
    UserSession userSession;
    @Inject
    App app;

    LoginRepo loginRepo;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection and the repository lookup must run before the check below, because every field
        // read there is filled only here.
        App.getLegacyAppComponent(context).injectAccountManagerNotificationsReceiver(this);
        loginRepo = App.getUserComponent(context).getLoginRepo();
        try {
            if (!loginManager.hasAccount() && userSession.hasUser()) {
                loginManager.setLoggedIn(false);
                loginRepo
                        .logout()
                        .subscribe();
            }
        } catch (Exception e) {
            // Exceptions from the check or from starting logout are logged and not rethrown.
            Timber.e(e, "Accounts change broadcast processing exception.");
        }
    }
}
