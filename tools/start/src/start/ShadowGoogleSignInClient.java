package start;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for Google's account service behind a sign-in client, which comes with Play services on a
 * phone and can't be had here (see ShadowGoogleSignIn): revoking the app's access forgets the
 * signed-in account and its scopes at once.
 */
@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {
    @RealObject GoogleSignInClient real;

    @Implementation
    protected Task<Void> revokeAccess() {
        zbn.zbc(real.getApplicationContext()).zbd();
        return Tasks.forResult(null);
    }
}
