/*
 * Connects the app to Google Fit: it checks and requests Android runtime permissions and the Fit
 * OAuth grant, disconnects, and writes workouts as Fit sessions. One lazily built FitnessOptions
 * is shared by account lookup, the grant check, sign-in and revocation, so every Fit call works
 * against the same account and scope set. Sign-in comes after the runtime permission step, and
 * requestPermissionsThenSignIn reaches requestFitSignIn only once those permissions are held. A
 * workout becomes a SessionInsertRequest with up to two activity-segment data sets and is sent
 * through the sessions client. Results reach the caller asynchronously through its success and
 * failure callbacks.
 */
package com.quanebex.app.googlefit

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.utils.RuntimePermissionUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.Task

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class GoogleFitWrapper(private val appContext: Context, private val analytics: Analytics) {
    /**
     * ACTIVITY_RECOGNITION is a runtime permission from API 29 (Q) onward, so this flag decides
     * whether it is requested and checked.
     */
    private val requiresActivityRecognition = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * This one instance drives account lookup, the permission check and the sign-in request, so
     * any data type added here widens what the user must grant. TYPE_ACTIVITY_SEGMENT is registered
     * for both read and write.
     */
    private val fitnessOptions by lazy {
        FitnessOptions.builder()
            .addDataType(DataType.AGGREGATE_HEIGHT_SUMMARY, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_BASAL_METABOLIC_RATE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .build()
    }
    /**
     * All of these are requested in one call. hasRequiredPermissions checks fine location, body
     * sensors and activity recognition, but it does not check coarse location.
     */
    private val androidPermissions by lazy {
        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BODY_SENSORS
        )
        if (requiresActivityRecognition) {
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION)
        }
        permissions.toTypedArray()
    }

    /**
     * This is computed on every read rather than cached, so each Fit call and grant check uses the
     * account state at that moment, scoped to fitnessOptions.
     */
    val signedInAccount: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(appContext, fitnessOptions)

    /**
     * When requestFragmentPermissionsIfMissing returns false, this method stops there and runSuccess is not
     * invoked.
     */
    fun requestPermissionsThenSignIn(fragment: Fragment, permissionsRequestCode: Int, oAuthPermissionsRequestCode: Int, runSuccess: () -> Unit) {
        // The spread passes the lazily built array as varargs. Nothing in this class continues the
        // flow after a false result, so the caller has to resume it from its own permission result
        // handling.
        val isPermitted = RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
            fragment,
            permissionsRequestCode,
            *androidPermissions
        )
        if (isPermitted) {
            requestFitSignIn(fragment, oAuthPermissionsRequestCode, runSuccess)
        }
    }

    /**
     * Below API 29 the third term is true by short-circuit, so only the first two permissions
     * decide the result there.
     */
    private fun hasRequiredPermissions() =
        ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.BODY_SENSORS) == PackageManager.PERMISSION_GRANTED
                && (!requiresActivityRecognition || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED)

    /**
     * This is true only if the account already holds every scope in fitnessOptions. Adding a data
     * type there makes existing users read as not signed in until they grant again.
     */
    private fun isSignedIntoFit() =
        GoogleSignIn.hasPermissions(signedInAccount, fitnessOptions)

    fun requestFitSignIn(fragment: Fragment, oAuthPermissionsRequestCode: Int, runSuccess: () -> Unit) {
        if (!isSignedIntoFit()) {
            // This opens the Google consent screen for the fragment under
            // oAuthPermissionsRequestCode. runSuccess is not called on this path, so the caller
            // must handle the result.
            GoogleSignIn.requestPermissions(fragment, oAuthPermissionsRequestCode, signedInAccount, fitnessOptions)
        } else {
            runSuccess.invoke()
        }
    }

    /**
     * The runtime permissions are checked first, and the Fit grant is checked only when they are
     * all held.
     */
    fun isFitConnected() = if (hasRequiredPermissions()) {
        isSignedIntoFit()
    } else false

    fun disconnect(runSuccess: Function0<Unit>, runFailure: Function1<Exception, Unit>) {
        // continueWithTask runs revokeFitAccess whether disableFit succeeded or failed, because
        // the task's result is never inspected. The chain's outcome is therefore the revoke task's
        // outcome, and any failure goes to handleDisconnectError.
        Fitness.getConfigClient(appContext, signedInAccount)
            .disableFit()
            .continueWithTask { task -> revokeFitAccess(task) }
            .addOnSuccessListener { runSuccess.invoke() }
            .addOnFailureListener {
                handleDisconnectError(runSuccess, runFailure, it)
            }
    }

    private fun revokeFitAccess(task: Task<*>): Task<Void> {
        // The sign-in client is rebuilt with the same fitnessOptions extension, so revokeAccess
        // applies to the grant that sign-in requested.
        val signInOptions = GoogleSignInOptions.Builder()
            .addExtension(fitnessOptions)
            .build()
        return GoogleSignIn.getClient(appContext, signInOptions).revokeAccess()
    }

    fun insertWorkout(activity: GoogleFitActivity, runSuccess: () -> Unit, runFailure: (Exception) -> Unit) {
        // Exceptions thrown while building the request are caught here and reported through
        // runFailure. Failures of the Fit call itself arrive later through insertSession's
        // listener.
        try {
            val sessionInsertRequest = buildSessionInsertRequest(activity)
            insertSession(sessionInsertRequest, runSuccess, runFailure)
        } catch (e: Exception) {
            runFailure(e)
        }
    }

    /**
     * The session spans activity.startTime to endTime and uses a fixed activity string. Each
     * optional data set is added only when its source list is non-null and the builder returns a
     * data set with at least one point.
     */
    private fun buildSessionInsertRequest(activity: GoogleFitActivity) =
        SessionInsertRequest.Builder().setSession(
            Session.Builder()
                .setName(activity.title)
                .setIdentifier(activity.id)
                .setActivity("interval_training")
                .setStartTime(activity.startTime.millis, TimeUnit.MILLISECONDS)
                .setEndTime(activity.endTime.millis, TimeUnit.MILLISECONDS)
                .build()
        ).apply {
            if (activity.exerciseRunningTime != null) {
                buildIntervalDataSet(activity)?.run {
                    addDataSet(this)
                }
            }
            if (activity.completedExerciseList != null) {
                buildActivityDataSet(activity)?.run {
                    addDataSet(this)
                }
            }
        }.build()

    /**
     * This makes one data point per completed exercise name, and every point spans the whole
     * workout. For example, two names over a 10:00–10:45 workout give two points with identical
     * intervals. An empty list returns null.
     */
    private fun buildActivityDataSet(activity: GoogleFitActivity): DataSet? {
        if (activity.completedExerciseList != null) {
            val dataSource = DataSource.Builder()
                .setAppPackageName(appContext.packageName)
                .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                .setStreamName("${activity.title}-activity segments")
                .setType(0)
                .build()

            val activityDataPointList = ArrayList<DataPoint>()
            for (activityName in activity.completedExerciseList) {
                val dataPoint = DataPoint.builder(dataSource)
                    .setActivityField(Field.FIELD_ACTIVITY, activityName)
                    .setTimeInterval(activity.startTime.millis, activity.endTime.millis, TimeUnit.MILLISECONDS)
                    .build()
                activityDataPointList.add(dataPoint)
            }

            if (activityDataPointList.isNotEmpty()) {
                return DataSet.builder(dataSource).addAll(activityDataPointList).build()
            }
        }

        return null
    }

    private fun buildIntervalDataSet(activity: GoogleFitActivity): DataSet? {
        if (activity.exerciseRunningTime != null) {
            // Same data type and type as the activity data set, with its own stream name.
            val dataSource = DataSource.Builder()
                .setAppPackageName(appContext.packageName)
                .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                .setStreamName("${activity.title}-interval segments")
                .setType(0)
                .build()

            // Each Joda pair is converted to epoch millis, and any interval that starts or ends at
            // or before cutoffMillis is dropped. Because the comparison is strict, an interval
            // starting exactly at cutoffMillis is discarded.
            val interval = activity.exerciseRunningTime.map {
                it.first.millis to it.second.millis
            }.filter {
                // Keep only intervals that start and end after the cutoff.
                it.first > cutoffMillis && it.second > cutoffMillis
            }

            val intervalDataPointList = ArrayList<DataPoint>()
            // Each remaining interval becomes one point with the same activity string as the
            // session. The intervals are not checked against the session's start and end times.
            for ((startTime, endTime) in interval) {
                val dataPoint = DataPoint.builder(dataSource)
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                    .setActivityField(Field.FIELD_ACTIVITY, "interval_training")
                    .build()
                intervalDataPointList.add(dataPoint)
            }

            // If every interval was filtered out, this returns null and the session is inserted
            // without an interval data set.
            if (intervalDataPointList.isNotEmpty()) {
                return DataSet.builder(dataSource).addAll(intervalDataPointList).build()
            }
        }

        return null
    }

    /**
     * The listeners are attached to the insert task, so runSuccess or runFailure runs once the Fit
     * call completes. The account is looked up through signedInAccount at the time of the call.
     */
    private fun insertSession(
        insertRequest: SessionInsertRequest,
        runSuccess: () -> Unit,
        runFailure: (Exception) -> Unit
    ): Task<Void> =
        Fitness.getSessionsClient(appContext, signedInAccount)
            .insertSession(insertRequest)
            .addOnSuccessListener { runSuccess() }
            .addOnFailureListener { runFailure(it) }

    companion object {
        /**
         * This is a fixed UTC instant in epoch millis, computed once when the companion is
         * initialised. buildIntervalDataSet discards any interval that begins or ends at or before
         * it.
         */
        private val cutoffMillis = DateTime(2021, 1, 1, 0, 0, DateTimeZone.UTC).millis

        private fun handleDisconnectError(
            runSuccess: Function0<Unit>,
            runFailure: Function1<Exception, Unit>,
            exception: Exception
        ) {
            // An exception with a null message is always passed to runFailure.
            return if (exception.message == null || !exception.message!!.startsWith("4:")) {
                runFailure(exception)
            } else {
                // Errors whose message starts with "4:" are treated as a successful disconnect.
                runSuccess.invoke()
            }
        }
    }
}
