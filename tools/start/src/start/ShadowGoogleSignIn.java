package start;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google's account and consent screen, which comes with Play services on a phone and
 * can't be had here: the device's Google account grants at once the scopes the app asks for. The
 * account is stored with them where play-services-auth keeps the signed-in account (zbn, its store;
 * zaa, its account factory: 20.7.0 has no public way to do this), and the fragment gets RESULT_OK as
 * from the consent screen.
 */
@Implements(GoogleSignIn.class)
public class ShadowGoogleSignIn {
    @Implementation
    protected static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        Set<Scope> scopes = new HashSet<>(account.getGrantedScopes());
        scopes.addAll(extension.getImpliedScopes());
        GoogleSignInAccount granted = GoogleSignInAccount.zaa("device-account", null, "device.owner@example.com", "Device Owner",
                null, null, null, Long.MAX_VALUE / 1000, "device-account", scopes);
        zbn.zbc(fragment.requireContext()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, granted);
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, Activity.RESULT_OK, null));
    }
}
