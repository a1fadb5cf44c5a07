package start;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Play Store's in-app update service, which comes with the store on a phone and
 * can't be had here: the app gets Play Core's own FakeAppUpdateManager, which answers as the store
 * does when a newer version of the app is published (an update available, IMMEDIATE allowed). The
 * store's update screen is not drawn; the start prints a line when it would open.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    @Implementation
    protected static AppUpdateManager create(Context context) throws PackageManager.NameNotFoundException {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(context) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                boolean started = super.startUpdateFlowForResult(info, type, activity, requestCode);
                if (isImmediateFlowVisible()) System.out.println("(the Play Store's update screen opens over the app: an IMMEDIATE update to version " + info.availableVersionCode() + ")");
                return started;
            }
        };
        manager.setUpdateAvailable((int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode() + 1);
        return manager;
    }
}
