// The start (tools/start.sh): runs the app under Robolectric from its launcher intent, pointed at the
// backend stand-in, prints each screen's visible text, saves a PNG of it and reads one command a line:
// tap <id|text>, type <id|hint> <text>, back, scroll [up], open [uri], wait <ms>, quit.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON) // the App is made only after the environment prefs are on disk
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {
    static final String PKG = "com.quanebex.app";
    final File screens = new File(System.getProperty("start.screens", "target/screens"));
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>(); // bottom .. top
    final List<ActivityController<?>> stopped = new ArrayList<>();
    final Map<Activity, Object[]> callers = new HashMap<>(); // started activity -> {caller, its intent}
    Application app;
    final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    int toasts;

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

    /** Runs the commands (see {@link #command}) and returns the screen's text as the start program prints it. */
    public String run(String... commands) throws ClassNotFoundException {
        for (String c : commands) {
            command(c);
            settle(0);
        }
        return screen();
    }

    /** On the Welcome screen: signs in with this email and password, then runs the commands that follow. */
    public String signIn(String email, String password, String... then) throws ClassNotFoundException {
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
    }

    void command(String line) throws ClassNotFoundException {
        String[] w = line.split(" ", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "tap" -> tap(find(arg, false, 3));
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
                throw new IllegalArgumentException("no field has the id or hint \"" + a[0] + "\"");
            }
            case "back" -> { List<View> r = roots(); if (!r.isEmpty()) key(r.get(r.size() - 1), KeyEvent.KEYCODE_BACK); }
            case "scroll" -> scroll(arg.equals("up") ? -1 : 1);
            case "open" -> open(arg.isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
            case "wait" -> settle(Long.parseLong(arg));
            case "" -> { } // shows the screen again
            default -> System.out.println("! commands: tap <id|text>, taps <n> <id|text>, type <id|hint> <text>, back, scroll [up], open [uri], wait <ms>, quit");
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
     * short delays pass while the screen is watched.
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
            same = now.equals(last) && !busy() ? same + 1 : 0;
            last = now;
            if (same >= 20 && t >= ms) return;
            try { Thread.sleep(25); } catch (InterruptedException e) { return; }
        }
    }

    /** True while an Rx worker runs or has a timer due, or an OkHttp call, a Picasso load or the backend is running. */
    static boolean busy() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && t.getName().matches("(Rx|OkHttp|Picasso|backend).*") || t.getState() == Thread.State.TIMED_WAITING
                && t.getName().matches("Rx(Computation|CachedThreadScheduler|NewThread|Single).*"));
    }

    /** Starts the activities the app asked for and ends the finished ones, as the system would. */
    void follow() throws ClassNotFoundException {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) launch(i, top());
        ActivityController<?> asking = top();
        ShadowActivity.PermissionsRequest request = asking == null ? null : shadowOf(asking.get()).getLastRequestedPermission();
        if (request != null && answered.add(request)) { // the person taps Allow on the system's permission dialog
            shadowOf(app).grantPermissions(request.requestedPermissions);
            asking.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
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

    void launch(Intent i, ActivityController<?> from) throws ClassNotFoundException {
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(leaves the app: " + i + ")");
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
        c.setup().windowFocusChanged(true);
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

    void show(String n) {
        String text = screen();
        if (ShadowToast.shownToastCount() > toasts) text += "  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"\n";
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
