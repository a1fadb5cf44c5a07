// The start (tools/start.sh): runs the app under Robolectric from its launcher intent, pointed at the
// backend stand-in, prints each screen's visible text (then the Snackbars gone from it and the toast that showed
// since the last screen), saves a PNG of it and reads one command a line:
// tap <id|text>, type <id|hint> <text>, back, scroll [up], open [uri], wait <ms>, push <data json>, pick <file>,
// dismiss <notification's text>, install <package>, quit. It does the device's part too: the services the app
// starts run, the shade holds its notifications (tap and type reach them), permission prompts are allowed, pickers
// are answered, apps can be installed, and the device has NFC on, an FCM token and Bluetooth on with a heart-rate
// monitor in range (HeartRateMonitor).
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ServiceStarter;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the App is made only after the environment prefs are on disk
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {
    static final String PKG = "com.quanebex.app";
    /** The FCM token that Play services issued this device. */
    public static final String FCM_TOKEN = "start-device-fcm-token";
    final File screens = new File(System.getProperty("start.screens", "target/screens"));
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>(); // bottom .. top
    final List<ActivityController<?>> stopped = new ArrayList<>();
    final Map<Activity, Object[]> callers = new HashMap<>(); // started activity -> {caller, its intent}
    final Map<String, ServiceController<? extends Service>> services = new HashMap<>(); // running, by class name
    int startIds;
    Object[] picking; // the picker or camera the app is waiting on: {the activity, its intent}
    PickerProvider picker;
    Application app;
    int toasts;
    List<TextView> snackbars = new ArrayList<>(), printedSnackbars = new ArrayList<>(); // shown since the last printed screen; on it

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Start.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        begin(System.getProperty("start.seed", "stubs/backend/seed.json"));
        System.out.println("backend stand-in at " + server.baseUrl() + " ; log in " + screens + "/log.txt");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = "open";
        for (int n = 1; line != null && !line.trim().equals("quit"); n++, line = in.readLine()) {
            try {
                command(line.trim());
            } catch (Exception e) {
                System.out.println("! " + (e instanceof IllegalArgumentException ? e.getMessage() : e));
            }
            settle(0);
            show(String.format("%03d", n));
        }
        server.stop();
    }

    BackendServer server;

    /**
     * For tests (under DeviceRunner, with @LazyApplication ON): the backend stand-in from the seed, the app
     * pointed at it, and the app created. Then {@link #run} takes the commands a person would type.
     */
    public static Start session(String seed) throws Exception {
        Start s = new Start();
        s.begin(seed);
        return s;
    }

    /**
     * Runs the commands (see {@link #command}) and returns the screen's text as the start program prints it, with a
     * Snackbar that showed meanwhile and is gone (see {@link #printedScreen}).
     */
    public String run(String... commands) throws Exception {
        for (String c : commands) {
            command(c);
            settle(0);
        }
        return printedScreen();
    }

    /** Runs the commands and returns what the start printed meanwhile, such as an intent that leaves the app. */
    public String printed(String... commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            run(commands);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    /** On the Welcome screen: signs in with this email and password, then runs the commands that follow. */
    public String signIn(String email, String password, String... then) throws Exception {
        run("tap Sign in", "type email_input " + email, "type password_input " + password, "tap submit_button");
        return run(then);
    }

    public BackendServer server() {
        return server;
    }

    void begin(String seed) throws Exception {
        server = BackendServer.start(0, seed);
        String url = server.baseUrl();
        // The CUSTOM environment (Type.CUSTOM = 5), as the developer settings leave it in the app's prefs file.
        File prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists(PKG + "-dataDir").resolve("shared_prefs/quanebex.xml").toFile();
        prefs.getParentFile().mkdirs();
        Files.writeString(prefs.toPath(), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "<boolean name=\"key_encrypted_disabled\" value=\"true\" />\n<int name=\"PREF_ENVIRONMENT_KEY\" value=\"5\" />\n"
                + "<string name=\"PREF_ENVIRONMENT_API_URL_KEY\">" + url + "</string>\n"
                + "<string name=\"PREF_ENVIRONMENT_AFA_API_URL_KEY\">" + url + "api/v6/</string>\n"
                + "<string name=\"PREF_ENVIRONMENT_AFA_API_V5_URL_KEY\">" + url + "api/v5/</string>\n</map>\n");
        screens.mkdirs();
        ShadowLog.stream = new PrintStream(new FileOutputStream(new File(screens, "log.txt")), true);
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = PKG; // as a device names it (WorkManager runs work only in this process)
        device();
        ShadowChoreographer.setPaused(true); // frames come only as the start moves the clock (settle), not each advancing it a frame
    }

    /**
     * The phone's part: NFC on (as on a phone that holds a digital key), Bluetooth on with a heart-rate monitor in
     * range, a camera and a photo picker that 'pick' answers, and the FCM token that Play services issued it, kept
     * in the messaging library's own store (Store: 22.0.0 has no public way; getToken asks Play services), and Play
     * services answering the library's requests (PlayServicesRpc: a new token once the app deleted its token), which
     * the library hands to the app's messaging service by binding to it (ShadowBindingContext binds the app's services).
     */
    void device() throws Exception {
        ShadowBindingContext.serve(services);
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        new HeartRateMonitor(app);
        picker = Robolectric.setupContentProvider(PickerProvider.class, PickerProvider.AUTHORITY);
        for (String action : new String[] {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE, MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_GET_CONTENT}) {
            ComponentName c = new ComponentName("start.device", action.contains("CAPTURE") ? "start.device.Camera" : "start.device.Picker");
            shadowOf(pm).addActivityIfNotPresent(c);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(pm).addIntentFilterForActivity(c, filter);
            if (action.contains("CAPTURE")) continue;
            IntentFilter typed = new IntentFilter(filter); // the pickers take any type they are asked for, or none
            typed.addDataType("*/*");
            shadowOf(pm).addIntentFilterForActivity(c, typed);
        }
        Constructor<?> store = Class.forName("com.google.firebase.messaging.Store").getConstructor(android.content.Context.class);
        store.setAccessible(true);
        Method save = store.getDeclaringClass().getMethod("saveToken", String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        save.invoke(store.newInstance(app), "", FirebaseApp.getInstance().getOptions().getGcmSenderId(), FCM_TOKEN,
                String.valueOf(pm.getPackageInfo(PKG, 0).versionCode));
        Field gmsRpc = FirebaseMessaging.class.getDeclaredField("gmsRpc");
        gmsRpc.setAccessible(true);
        Object rpcs = gmsRpc.get(FirebaseMessaging.getInstance());
        Field rpc = rpcs.getClass().getDeclaredField("rpc");
        rpc.setAccessible(true);
        rpc.set(rpcs, new PlayServicesRpc(app));
    }

    /** Puts an app's package on the device, as installing it from the store does: the package and its launcher activity. */
    void install(String pkg) {
        if (pkg.isEmpty()) throw new IllegalArgumentException("install <package>, e.g. install com.fitbit.FitbitMobile");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Launcher");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);
        System.out.println("(" + pkg + " is installed)");
    }

    void command(String line) throws Exception {
        String[] w = line.split(" ", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "tap" -> { // a view with this id or text, else a notification in the shade or one of its actions, else a view containing the text
                shadowOf(Looper.getMainLooper()).idle(); // what the app posted meanwhile (a timer's redraw) comes first, so it doesn't drop the tap's click
                View v = find(arg, false, 2);
                if (v == null && notification(arg, false, null)) return;
                tap(v != null ? v : find(arg, false, 3));
            }
            case "taps" -> { // taps <n> <id|text>: n quick taps, with no time passing between them (a multi-tap gesture)
                String[] a = arg.split(" ", 2);
                View v = find(a[1], false, 3);
                for (int k = Integer.parseInt(a[0]); k > 0; k--) tap(v);
            }
            case "type" -> { // the field is the longest leading part of arg that is an id, a hint or a field's text
                String[] a = arg.split(" ");
                for (int k = a.length; k > 0; k--) {
                    if (find(String.join(" ", Arrays.copyOf(a, k)), true, 2) instanceof TextView t) {
                        t.requestFocus();
                        t.setText(String.join(" ", Arrays.copyOfRange(a, k, a.length)));
                        return;
                    }
                }
                for (int k = a.length - 1; k > 0; k--) { // a notification's inline reply, by its action's title or its field's label
                    if (notification(String.join(" ", Arrays.copyOf(a, k)), false, String.join(" ", Arrays.copyOfRange(a, k, a.length)))) return;
                }
                throw new IllegalArgumentException("no field has the id or hint \"" + a[0] + "\"");
            }
            case "dismiss" -> { // swipes a notification away
                if (!notification(arg, true, null)) throw new IllegalArgumentException("no notification has the text \"" + arg + "\"");
            }
            case "push" -> push(arg);
            case "pick" -> pick(arg);
            case "install" -> install(arg);
            case "back" -> { List<View> r = roots(); if (!r.isEmpty()) key(r.get(r.size() - 1), KeyEvent.KEYCODE_BACK); }
            case "scroll" -> scroll(arg.equals("up") ? -1 : 1);
            case "open" -> open(arg.isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
            case "wait" -> settle(Long.parseLong(arg));
            case "" -> { } // shows the screen again
            default -> System.out.println("! commands: tap <id|text>, taps <n> <id|text>, type <id|hint> <text>, back, scroll [up], open [uri], wait <ms>, "
                    + "push <data json>, pick <file>, dismiss <notification's text>, install <package>, quit");
        }
    }

    /** Starts an intent the way a launcher or a link would (null: the manifest's launcher intent). */
    void open(Intent intent) throws ClassNotFoundException {
        Intent i = intent != null ? intent : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (i == null) throw new IllegalArgumentException("the manifest names no launcher activity");
        launch(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
    }

    /**
     * Runs the app for at least ms of its clock, then until its screen stays the same for a moment and no worker
     * thread has work. The app's clock runs 4 times as fast as the real one (100 ms a 25 ms step), so that its
     * short delays pass while the screen is watched. It notes each Snackbar shown meanwhile (see {@link #printedScreen}).
     */
    void settle(long ms) {
        String last = null;
        for (long t = 0, same = 0; t < ms + 10000; t += 100) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                follow();
            } catch (Throwable e) {
                System.out.println("! the app threw " + e + (e.getStackTrace().length > 0 ? " at " + e.getStackTrace()[0] : ""));
                e.printStackTrace(ShadowLog.stream);
            }
            String now = screen();
            if (find("snackbar_text", false, 1) instanceof TextView s && !snackbars.contains(s) && !printedSnackbars.contains(s)) snackbars.add(s);
            same = now.equals(last) && !busy() ? same + 1 : 0;
            last = now;
            if (same >= 20 && t >= ms) return;
            try { Thread.sleep(25); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * A push's data, as a JSON object (an object or array value is sent as its JSON text), delivered as Firebase's
     * receiver does: queued for the app's messaging service, which is then started (see {@link #serve}).
     */
    void push(String json) throws Exception {
        JSONObject data = new JSONObject(json);
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("from", FirebaseApp.getInstance().getOptions().getGcmSenderId()).putExtra("google.sent_time", System.currentTimeMillis());
        for (Iterator<String> k = data.keys(); k.hasNext(); ) {
            String key = k.next();
            i.putExtra(key, String.valueOf(data.get(key)));
        }
        Method starter = ServiceStarter.class.getDeclaredMethod("getInstance");
        starter.setAccessible(true);
        ((ServiceStarter) starter.invoke(null)).startMessagingService(app, i);
    }

    /** Answers the picker or camera that the app is waiting on with this file, as the person picking it there would. */
    void pick(String path) throws Exception {
        File f = new File(path).getAbsoluteFile();
        if (picking == null) throw new IllegalArgumentException("no picker or camera is open");
        if (!f.isFile()) throw new IllegalArgumentException("no file " + f);
        Intent request = (Intent) picking[1], result = new Intent();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        if (out != null) { // the camera saves where it is told
            try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                Files.copy(f.toPath(), o);
            }
        } else {
            Uri uri = picker.add(f);
            result.setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (request.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX) || request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) result.setClipData(ClipData.newRawUri(null, uri));
        }
        shadowOf((Activity) picking[0]).receiveResult(request, Activity.RESULT_OK, result);
        picking = null;
    }

    /** The notifications in the shade, as the app's notification manager holds them. */
    List<StatusBarNotification> shade() {
        return Arrays.asList(app.getSystemService(NotificationManager.class).getActiveNotifications());
    }

    static String text(Notification n) {
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        StringBuilder sb = new StringBuilder();
        for (CharSequence t : new CharSequence[] {n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT)}) {
            if (t != null) sb.append(sb.length() > 0 ? " \"" : "\"").append(t).append('"');
        }
        return sb + (lines == null ? "" : " " + Arrays.toString(lines));
    }

    /**
     * What a finger does in the shade to the notification or action that has this text: a tap on an action sends it
     * (with reply, into its inline reply field first), a tap on the notification opens it (and removes an auto-cancel
     * one), a swipe (dismiss) removes it. False when no notification has the text.
     */
    boolean notification(String key, boolean dismiss, String reply) {
        try {
            for (StatusBarNotification sbn : shade()) {
                Notification n = sbn.getNotification();
                for (Notification.Action a : n.actions == null || dismiss ? new Notification.Action[0] : n.actions) {
                    boolean labelled = a.getRemoteInputs() != null && Arrays.stream(a.getRemoteInputs()).anyMatch(r -> key.equalsIgnoreCase(String.valueOf(r.getLabel())));
                    if (!key.equalsIgnoreCase(String.valueOf(a.title)) && !labelled || (reply != null) != (a.getRemoteInputs() != null)) continue;
                    if (reply == null) {
                        a.actionIntent.send();
                    } else {
                        Intent answer = new Intent();
                        Bundle results = new Bundle();
                        for (RemoteInput r : a.getRemoteInputs()) results.putCharSequence(r.getResultKey(), reply);
                        RemoteInput.addResultsToIntent(a.getRemoteInputs(), answer, results);
                        a.actionIntent.send(app, 0, answer);
                    }
                    return true;
                }
                if (reply != null || !text(n).toLowerCase().contains(key.toLowerCase())) continue;
                if (dismiss && (n.flags & Notification.FLAG_ONGOING_EVENT) != 0) throw new IllegalArgumentException("an ongoing notification can't be dismissed");
                if (dismiss || (n.flags & Notification.FLAG_AUTO_CANCEL) != 0) app.getSystemService(NotificationManager.class).cancel(sbn.getTag(), sbn.getId());
                PendingIntent p = dismiss ? n.deleteIntent : n.contentIntent;
                if (p != null) p.send();
                return true;
            }
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalArgumentException("the notification's intent was cancelled");
        }
        return false;
    }

    /** True while an Rx worker runs (or waits on a lock) or has a timer due, or an OkHttp call, a Picasso load or the backend is running. */
    static boolean busy() {
        ClassLoader app = Start.class.getClassLoader(); // this app's threads, not those an earlier test's app left running
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getContextClassLoader() == app && ((t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)
                && t.getName().matches("(Rx|OkHttp|Picasso|backend|Firebase-Messaging).*") || t.getState() == Thread.State.TIMED_WAITING
                && t.getName().matches("Rx(Computation|CachedThreadScheduler|NewThread|Single).*")));
    }

    /** Starts the activities and services the app asked for and ends the finished ones, as the system would. */
    void follow() throws ClassNotFoundException {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()) && top() != null) allow(i, top());
            else launch(i, top());
        }
        serve();
        Object[] result = null;
        for (ActivityController<?> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            stack.remove(c);
            stopped.remove(c);
            c.close();
            Object[] caller = callers.remove(c.get());
            if (caller != null) result = new Object[] {caller[0], caller[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent()};
        }
        ActivityController<?> t = top();
        if (t == null || !stopped.remove(t)) return;
        t.restart();
        if (result != null && result[0] == t.get()) {
            try {
                shadowOf(t.get()).receiveResult((Intent) result[1], (Integer) result[2], (Intent) result[3]);
            } catch (RuntimeException notForResult) { }
        }
        t.resume().windowFocusChanged(true); // the top window has the focus, as on a phone
    }

    /**
     * The person taps Allow on the system's permission dialog, which pauses the activity that asked: the grant comes
     * back as the framework sends it, as the result of the dialog's request (which ends the request in progress).
     */
    void allow(Intent request, ActivityController<?> asking) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        System.out.println("(the system asks for " + String.join(", ", names) + ": Allow)");
        shadowOf(app).grantPermissions(names);
        asking.pause();
        shadowOf(asking.get()).receiveResult(request, Activity.RESULT_OK, new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length])); // all PERMISSION_GRANTED
        asking.resume();
    }

    /**
     * Runs the services the app started, as the system would: one instance of a service, created at its first start,
     * takes a command for each start; one that is stopped, or stops itself, is destroyed.
     */
    void serve() throws ClassNotFoundException {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
            if (ri == null || !ri.serviceInfo.packageName.equals(app.getPackageName())) {
                System.out.println("(a service outside the app: " + i + ")");
                continue;
            }
            ServiceController<? extends Service> c = services.get(ri.serviceInfo.name);
            if (c == null) services.put(ri.serviceInfo.name, c = Robolectric.buildService(Class.forName(ri.serviceInfo.name).asSubclass(Service.class), i).create());
            c.withIntent(i).startCommand(0, ++startIds);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ResolveInfo ri = app.getPackageManager().resolveService(i, 0);
            ServiceController<?> c = ri == null ? null : services.remove(ri.serviceInfo.name);
            if (c != null) c.destroy();
        }
        services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
    }

    void launch(Intent i, ActivityController<?> from) throws ClassNotFoundException {
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(leaves the app: " + i + ")");
            if (from != null && ri != null && ri.activityInfo.packageName.equals("start.device")) {
                picking = new Object[] {from.get(), i};
                System.out.println("(the device's " + ri.activityInfo.name.substring(13).toLowerCase() + " is open: 'pick <file>' answers it)");
            }
            return;
        }
        String cls = ri.activityInfo.name;
        int flags = i.getFlags();
        int same = -1;
        for (int k = 0; k < stack.size(); k++) if (stack.get(k).get().getClass().getName().equals(cls)) same = k;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stack.forEach(c -> c.get().finish());
        else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same >= 0) {
            for (int k = same + 1; k < stack.size(); k++) stack.get(k).get().finish();
            if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) stack.get(same).get().finish();
        }
        ActivityController<?> t = top();
        if (t != null && !t.get().isFinishing() && t.get().getClass().getName().equals(cls)
                && (flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
            t.newIntent(i);
            return;
        }
        if (t != null && !stopped.contains(t)) t.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), i);
        stack.add(c);
        if (from != null) callers.put(c.get(), new Object[] {from.get(), i});
        c.setup();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()); // the vsync that lays the new window out and attaches it
        c.windowFocusChanged(true);
        if (t != null && !stopped.contains(t)) { t.stop(); stopped.add(t); }
    }

    ActivityController<?> top() {
        for (int k = stack.size() - 1; k >= 0; k--) if (!stack.get(k).get().isFinishing()) return stack.get(k);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The windows on screen: the top activity's, then its dialogs and pop-ups in the order they opened. */
    List<View> roots() {
        List<View> out = new ArrayList<>();
        ActivityController<?> t = top();
        if (t == null) return out;
        View decor = t.get().getWindow().getDecorView();
        Object token = decor.getLayoutParams() instanceof WindowManager.LayoutParams lp ? lp.token : null;
        for (View r : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (r.getVisibility() != View.VISIBLE || !(r.getLayoutParams() instanceof WindowManager.LayoutParams lp)) continue;
            if (r == decor || (token != null && lp.token == token) || (decor.getWindowToken() != null && lp.token == decor.getWindowToken())) out.add(r);
        }
        // a dialog shown in onResume is added before the activity's own window, which is still the bottom one
        if (out.remove(decor)) out.add(0, decor);
        return out;
    }

    String screen() {
        StringBuilder sb = new StringBuilder();
        ActivityController<?> t = top();
        sb.append(t == null ? "(no activity: the app is closed; 'open' starts it again)\n" : "[" + t.get().getClass().getSimpleName() + "]\n");
        List<View> roots = roots();
        for (int k = 0; k < roots.size(); k++) {
            if (k > 0) sb.append("  --- over it:\n");
            describe(roots.get(k), sb);
        }
        List<StatusBarNotification> shade = shade();
        if (!shade.isEmpty()) sb.append("  --- notifications:\n");
        for (StatusBarNotification n : shade) {
            sb.append("  ").append(text(n.getNotification()));
            if (n.getNotification().actions != null) for (Notification.Action a : n.getNotification().actions) sb.append(" [").append(a.title).append(']');
            sb.append('\n');
        }
        return sb.toString();
    }

    void describe(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getGlobalVisibleRect(new Rect())) { // on screen, not scrolled or clipped away
            String id = idName(v), cd = v.getContentDescription() == null ? "" : " (" + v.getContentDescription() + ")";
            if (v instanceof TextView t && (t.length() > 0 || v instanceof EditText || !id.isEmpty())) {
                String kind = v instanceof EditText ? "edit " : v instanceof CompoundButton c ? (c.isChecked() ? "[x] " : "[ ] ") : v instanceof Button ? "button " : "";
                String hint = t.length() == 0 && t.getHint() != null ? " (" + t.getHint() + ")" : "";
                sb.append("  ").append(id.isEmpty() ? "" : "#" + id + " ").append(kind).append('"').append(t.getText()).append('"').append(hint).append('\n');
            } else if (!(v instanceof ViewGroup) && v.isClickable() && (!id.isEmpty() || !cd.isEmpty())) {
                sb.append("  ").append(id.isEmpty() ? "" : "#" + id + " ").append("button").append(cd).append('\n');
            }
        }
        if (v instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) describe(g.getChildAt(k), sb);
    }

    static String idName(View v) {
        try {
            return v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException generatedId) {
            return "";
        }
    }

    /**
     * The screen's text as printed, then a line for each Snackbar that showed since the last printed screen and is gone
     * from this one (one on a printed screen shows there and is not listed when gone).
     */
    String printedScreen() {
        String text = screen();
        List<TextView> on = new ArrayList<>();
        for (TextView s : snackbars) if (!text.contains("#snackbar_text \"" + s.getText() + "\"")) text += "  snackbar: \"" + s.getText() + "\"\n"; else on.add(s);
        for (TextView s : printedSnackbars) if (text.contains("#snackbar_text \"" + s.getText() + "\"")) on.add(s);
        snackbars = new ArrayList<>();
        printedSnackbars = on;
        return text;
    }

    /** Prints the screen as {@link #printedScreen} does, with a toast shown since, and draws it into screens/n.png, as the start does after each command. */
    public void show(String n) {
        String text = printedScreen();
        if (ShadowToast.shownToastCount() > toasts) {
            StringBuilder custom = new StringBuilder(); // a toast with its own view shows that view's text
            if (ShadowToast.getTextOfLatestToast() == null && ShadowToast.getLatestToast().getView() != null) texts(ShadowToast.getLatestToast().getView(), custom);
            text += "  toast: \"" + (custom.length() > 0 ? custom.toString().trim() : ShadowToast.getTextOfLatestToast()) + "\"\n";
        }
        toasts = ShadowToast.shownToastCount();
        File png = new File(screens, n + ".png");
        List<View> roots = roots();
        if (!roots.isEmpty() && roots.get(0).getWidth() > 0) {
            Bitmap b = Bitmap.createBitmap(roots.get(0).getWidth(), roots.get(0).getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            for (View r : roots) {
                Rect at = new Rect(0, 0, b.getWidth(), b.getHeight());
                if (r != roots.get(0) && r.getLayoutParams() instanceof WindowManager.LayoutParams lp) {
                    if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor((int) (lp.dimAmount * 255) << 24);
                    Gravity.apply(lp.gravity, r.getWidth(), r.getHeight(), new Rect(at), lp.x, lp.y, at);
                }
                int save = c.save();
                c.translate(at.left, at.top);
                r.draw(c);
                c.restoreToCount(save);
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                System.out.println("! png: " + e);
            }
        }
        System.out.print("=== " + n + " " + text + "(" + png + ")\n> ");
        System.out.flush();
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView t && t.length() > 0) sb.append(t.getText()).append(' ');
        if (v instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) texts(g.getChildAt(k), sb);
    }

    /** The shown view with this id name, else the one with this text (or hint, or description), or which contains it (passes 3). */
    View find(String key, boolean field, int passes) {
        List<View> roots = roots();
        for (int pass = 0; pass < passes; pass++) {
            for (int k = roots.size() - 1; k >= 0; k--) { // the topmost window first
                View v = find(roots.get(k), key, pass, field);
                if (v != null) return v;
            }
        }
        if (passes < 3) return null;
        throw new IllegalArgumentException("nothing on screen has the id or text \"" + key + "\"");
    }

    static View find(View v, String key, int pass, boolean field) {
        if (!v.isShown()) return null;
        String text = v instanceof TextView t ? (t.length() > 0 || !field ? String.valueOf(t.getText()) : String.valueOf(t.getHint())) : "";
        boolean hit = pass == 0 ? idName(v).equals(key)
                : pass == 1 ? text.trim().equalsIgnoreCase(key) || key.equalsIgnoreCase(String.valueOf(v.getContentDescription()))
                : text.toLowerCase().contains(key.toLowerCase());
        if (hit && (!field || v instanceof EditText || pass == 0)) return v;
        if (v instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                View f = find(g.getChildAt(k), key, pass, field);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger's tap at the view's centre; a view outside its window gets a click instead. */
    static void tap(View v) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (v.getWidth() > 0 && x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0) {
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        for (View c = v; c != null; c = c.getParent() instanceof View p ? p : null) {
            if (c.getParent() instanceof AdapterView<?> a) { a.performItemClick(c, a.getPositionForView(c), a.getItemIdAtPosition(a.getPositionForView(c))); return; }
            if (c.isClickable()) { c.performClick(); return; }
        }
        System.out.println("! not clickable");
    }

    static void key(View root, int code) {
        long t = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
    }

    /** Scrolls the first view in the top window that can scroll that way by most of its height. */
    void scroll(int dir) {
        List<View> roots = roots();
        View s = roots.isEmpty() ? null : scrollable(roots.get(roots.size() - 1), dir);
        if (s == null) System.out.println("! nothing to scroll");
        else if (s instanceof AbsListView l) l.scrollListBy(dir * s.getHeight() * 4 / 5);
        else s.scrollBy(0, dir * s.getHeight() * 4 / 5);
    }

    static View scrollable(View v, int dir) {
        if (!v.isShown()) return null;
        if (v.canScrollVertically(dir)) return v;
        if (v instanceof ViewGroup g) {
            for (int k = 0; k < g.getChildCount(); k++) {
                View s = scrollable(g.getChildAt(k), dir);
                if (s != null) return s;
            }
        }
        return null;
    }
}
