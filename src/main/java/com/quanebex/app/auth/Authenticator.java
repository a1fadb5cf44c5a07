/*
 * Connects the app's account type to the Android account framework. addAccount allows at most one
 * account of that type. When none exists, it answers with an intent that opens the splash screen
 * for login. Otherwise it reports an error and shows a toast. The other authenticator callbacks
 * shown here all return null.
 */
package com.quanebex.app.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quanebex.app.R;
import com.quanebex.app.ui.login.SplashActivity;

public class Authenticator extends AbstractAccountAuthenticator {

    /**
     * Used for resource strings, the account lookup and toasts.
     */
    private final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Authenticator callbacks run on binder threads, so the toast is posted to the main looper
     * instead of being shown directly.
     */
    private void showToastOnMainThread(String message) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(message));
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Bundle bundle = null;
        Account[] accounts = AccountManager.get(context)
                .getAccountsByType(context.getString(R.string.account_type));
        // 1 > accounts.length means zero accounts; with one or more, for example a length of 1,
        // the else branch refuses a second account.
        if (1 > accounts.length) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setAction("com.quanebex.app.intent.action.LOGIN");
            // The intent goes back through the response bundle under KEY_INTENT, which the account
            // framework uses to launch the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            response.onResult(bundle);
        } else {
            String existingAccountError = context.getString(R.string.error_existing_account);
            showToastOnMainThread(existingAccountError);
            // The error code -1 is passed as is, and the method then returns null because bundle
            // is set only in the other branch.
            response.onError(-1, existingAccountError);
        }
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
        return null;
    }
}
