/*
 * Exposes the authenticator to the account framework by building a new Authenticator on each bind
 * and returning its binder.
 */
package com.quanebex.app.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class AuthenticatorService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Authenticator authenticator = new Authenticator(this);
        return authenticator.getIBinder();
    }

}
