package start;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, starting the app as a device does: the manifest's content providers (the
 * app's own, Firebase's and WorkManager's start-up providers) are installed before the Application's
 * onCreate (Robolectric leaves them out unless its environment is told otherwise), and the device's
 * key store is there (stubs/android-keystore), and a bind to one of the app's own services reaches it
 * (ShadowBindingContext). Each test starts the app as a new process would: the libraries' process-wide
 * singletons from an earlier test are dropped.
 */
public class DeviceRunner extends RobolectricTestRunner {
    public DeviceRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        shadows = Arrays.copyOf(shadows, shadows.length + 1);
        shadows[shadows.length - 1] = ShadowBindingContext.class;
        return shadows;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        loader.loadClass("devicekeystore.AndroidKeyStoreProvider").getMethod("install").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // the app itself is made later (@LazyApplication ON), after these are dropped
        for (String[] singleton : new String[][] {{"com.squareup.picasso.Picasso", "singleton"}, {"androidx.startup.AppInitializer", "sInstance"},
                {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}, {"com.vi.datasdk.ViDataSDK", "initialized"},
                // play-services-auth's signed-in account store (zbn) and its prefs cache (Storage)
                {"com.google.android.gms.auth.api.signin.internal.zbn", "zbd"}, {"com.google.android.gms.auth.api.signin.internal.Storage", "zab"},
                {"com.google.firebase.messaging.FirebaseMessaging", "store"}, {"com.google.firebase.messaging.ServiceStarter", "instance"},
                {"com.google.firebase.messaging.FcmBroadcastProcessor", "fcmServiceConn"}, {"start.ShadowBindingContext", "started"}}) {
            Field field = loader.loadClass(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        loader.loadClass("androidx.work.impl.WorkManagerImpl").getMethod("setDelegate", loader.loadClass("androidx.work.impl.WorkManagerImpl")).invoke(null, (Object) null);
        loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null);
        loader.loadClass("timber.log.Timber").getMethod("uprootAll").invoke(null);
    }
}
