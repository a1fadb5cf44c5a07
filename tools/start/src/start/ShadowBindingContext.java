package start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The system's part in binding to one of the app's own services (one its manifest declares, resolved by the intent's
 * component, or action and package), which Robolectric answers with no service: on the main thread, the running
 * service (one the start runs as started, or one already bound) or a new one takes onBind, and its binder goes to the
 * connection's onServiceConnected; when its last connection unbinds, onUnbind runs and, unless it was started, it is
 * destroyed. Firebase Messaging hands a new push token to the app's messaging service so. Other binds are Robolectric's.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowBindingContext extends ShadowContextImpl {
    /** The start's started services, by class name (Start.device() gives them); null without the start. */
    static Map<String, ServiceController<? extends Service>> started;
    static final Map<String, ServiceController<? extends Service>> bound = new HashMap<>(); // those only bound, by class name
    static final Map<ServiceConnection, Intent> connections = new ConcurrentHashMap<>(); // -> its intent, with the service as component

    /** The start's started services, and no bound ones yet: the app starts as a new process. */
    static void serve(Map<String, ServiceController<? extends Service>> services) {
        started = services;
        bound.clear();
        connections.clear();
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        validateServiceIntent(intent);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo ri = started == null ? null : app.getPackageManager().resolveService(intent, 0);
        if (ri == null || !ri.serviceInfo.packageName.equals(app.getPackageName())) return super.bindService(intent, connection, flags);
        ComponentName name = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        connections.put(connection, new Intent(intent).setComponent(name));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connections.containsKey(connection)) return; // unbound meanwhile
            ServiceController<? extends Service> c = started.containsKey(name.getClassName()) ? started.get(name.getClassName())
                    : bound.computeIfAbsent(name.getClassName(), n -> ServiceController.of((Service) Shadow.newInstanceOf(n), intent).create());
            connection.onServiceConnected(name, c.get().onBind(intent));
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        Intent intent = connections.remove(connection);
        if (intent == null) {
            super.unbindService(connection);
            return;
        }
        String name = intent.getComponent().getClassName();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connections.values().stream().anyMatch(i -> i.getComponent().getClassName().equals(name))) return; // still bound
            ServiceController<? extends Service> c = started.containsKey(name) ? started.get(name) : bound.remove(name);
            if (c == null) return; // never connected
            c.get().onUnbind(intent);
            if (!started.containsValue(c)) c.destroy();
        });
    }
}
