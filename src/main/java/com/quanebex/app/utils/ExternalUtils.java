/*
 * Opens other apps from this one: deep links into a companion workouts app, launches of
 * third-party fitness apps, and Play Store listings, plus checks for whether those apps are
 * installed. Deep links go through startIntentOrFallback, which starts an ACTION_VIEW intent and
 * on any failure falls back to launchAppOrStore. That method starts the package's launcher intent
 * or, when there is none, its store page. Static helpers passed as Action1 adjust the intent
 * before it starts. Installation checks use the Context given at construction, while launches use
 * the Activity passed to each call.
 */
package com.quanebex.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quanebex.app.domain.LegacyFitnessGoal;
import com.quanebex.app.domain.LegacyFitnessPlan;
import com.quanebex.app.ui.workouts.legacy.WorkoutExtnsKt;
import com.quanebex.app.utils.function.Action1;

import java.util.List;

public class ExternalUtils {
    /**
     * Used only for PackageManager queries in isUriHandled and isPackageInstalled.
     */
    private final Context context;

    public ExternalUtils(Context context) {
        this.context = context;
    }

    public void openMapMyFitnessRecord(Activity activity) {
        // MapMyFitness gets FLAG_ACTIVITY_NEW_TASK only on the deep link; if the record link
        // cannot start, the fallback launch goes without that flag.
        startIntentOrFallback(activity, "mmapps://record", "com.mapmyfitness.android2", ExternalUtils::addNewTaskFlag);
    }

    public void openQuaneBexInStore(Activity activity) {
        openInStore(activity, "com.quanebex.app");
    }

    public void openAnytimeUserAppInStore(Activity activity) {
        openInStore(activity, "com.quanebex.userapp");
    }

    public void launchAnytimeWorkouts(Activity activity) {
        // Launches by package rather than by deep link. force_login is added only when a launch
        // intent exists; otherwise the store listing opens.
        launchAppWithAction(
                activity,
                "com.quanebex.anytimeworkouts",
                ExternalUtils::addForceLoginToWorkoutsLaunch
        );
    }

    public void openWorkoutLogs(Activity activity) {
        startIntentOrFallback(activity, "af.workouts://logs", "com.quanebex.anytimeworkouts", ExternalUtils::addForceLoginToLogs);
    }

    public void openWorkoutDetail(Activity activity, String workoutId) {
        String workoutUrl = Uri.parse("af.workouts://workouts/").buildUpon().appendPath(workoutId).build().toString();
        startIntentOrFallback(activity, workoutUrl, "com.quanebex.anytimeworkouts", ExternalUtils::addForceLoginToWorkout);
    }

    public void openWorkoutPlan(Activity activity, String planId) {
        String planUrl = Uri.parse("af.workouts://plans/").buildUpon().appendPath(planId).build().toString();
        startIntentOrFallback(activity, planUrl, "com.quanebex.anytimeworkouts", ExternalUtils::addForceLoginToPlan);
    }

    public void openPlanGoal(Activity activity, LegacyFitnessPlan plan, LegacyFitnessGoal goal) {
        String planUrl;
        String planKey = WorkoutExtnsKt.key(plan);
        String goalKey = WorkoutExtnsKt.key(goal);

        planUrl = Uri.parse("af.workouts://plans/").buildUpon().appendPath(planKey).appendPath(
                goalKey).build().toString();
        startIntentOrFallback(activity, planUrl, "com.quanebex.anytimeworkouts", ExternalUtils::addForceLoginToPlanGoal);
    }

    public void openWorkoutSchedule(Activity activity) {
        startIntentOrFallback(activity, "af.workouts://schedule", "com.quanebex.anytimeworkouts", ExternalUtils::addForceLoginToSchedule);
    }

    /**
     * True when at least one activity can handle an ACTION_VIEW intent for the URI under the
     * default-only match flag.
     */
    boolean isUriHandled(String uriString) {
        final Uri uri = Uri.parse(uriString);

        List<ResolveInfo> infos = context.getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_DEFAULT_ONLY);

        return infos.size() > 0;
    }

    public boolean isFitbitInstalled() {
        return isPackageInstalled("com.fitbit.FitbitMobile");
    }

    public boolean isMyFitnessPalInstalled() {
        return isPackageInstalled("com.myfitnesspal.android");
    }

    /**
     * Detected by its deep link rather than its package name, matching how openMapMyFitnessRecord
     * opens it.
     */
    public boolean isMapMyFitnessInstalled() {
        return isUriHandled("mmapps://record");
    }

    public boolean isAnytimeWorkoutsInstalled() {
        return isPackageInstalled("com.quanebex.anytimeworkouts");
    }

    //region ** 3rd party app **
    public void openFitbit(Activity activity) {
        launchAppOrStore(activity, "com.fitbit.FitbitMobile");
    }

    public void openGoogleFit(Activity activity) {
        launchAppOrStore(activity, "com.google.android.apps.fitness");
    }
    //endregion

    //region ** Android system **

    void openInStore(Activity activity, String appPackage) {
        try {
            Intent linkToMarket = new Intent(Intent.ACTION_VIEW);
            // Targets the Play Store package first. If no such activity exists, the catch retries
            // the same https link without a package so any handler can open it. A failure on that
            // second start is not caught here.
            linkToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
            linkToMarket.setPackage("com.android.vending");
            activity.startActivity(linkToMarket);
        } catch (ActivityNotFoundException ignore) {
            Intent linkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
            activity.startActivity(linkToMarket);
        }
    }

    boolean isPackageInstalled(String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws for a package that is not installed, and any exception here
            // counts as not installed.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void launchAppOrStore(Activity activity, String pkg) {
        launchAppWithAction(activity, pkg, null);
    }

    void launchAppWithAction(Activity activity, String pkg, Action1<Intent> configure) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and both cases send the user to the store.
        Intent app = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (app != null) {
            if (configure != null) {
                configure.accept(app);
            }
            activity.startActivity(app);
        } else {
            openInStore(activity, pkg);
        }
    }

    void startIntentOrFallback(Activity activity, String intentUri, String fallbackPkg, Action1<Intent> configure) {
        // Any exception triggers the fallback, not only ActivityNotFoundException, including one
        // thrown by configure. The fallback launches without configure, so extras such as
        // force_login are dropped.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUri));
            if (configure != null) {
                configure.accept(intent);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            launchAppOrStore(activity, fallbackPkg);
        }
    }

    private static void addNewTaskFlag(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Each addForceLogin helper below sets the same boolean extra, force_login=true.
     */
    private static void addForceLoginToWorkoutsLaunch(Intent intent) {
        intent.putExtra("force_login", true);
    }

    private static void addForceLoginToLogs(Intent intent) {
        intent.putExtra("force_login", true);
    }

    private static void addForceLoginToWorkout(Intent intent) {
        intent.putExtra("force_login", true);
    }

    private static void addForceLoginToPlan(Intent intent) {
        intent.putExtra("force_login", true);
    }

    private static void addForceLoginToPlanGoal(Intent intent) {
        intent.putExtra("force_login", true);
    }

    private static void addForceLoginToSchedule(Intent intent) {
        intent.putExtra("force_login", true);
    }
    //endregion
}
