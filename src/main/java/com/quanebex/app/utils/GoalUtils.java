/*
 * Maps automated and measurement goal types and statuses to the string and colour resources used
 * to show them, and builds a localised sentence describing a goal target. getGoalDescription
 * combines the formatted target, a type description from AutomatedGoal, and a "new goal" or
 * "remaining" word into a type-specific string resource.
 */
package com.quanebex.app.utils;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.quanebex.app.R;
import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.MeasurementGoal;

@SuppressWarnings("WeakerAccess")
public class GoalUtils {

    @StringRes
    public static int getGoalStringRes(AutomatedGoal.GoalType type) {
        // A null type makes the enum switch throw NullPointerException; unlisted types map to
        // R.string.unknown.
        switch (type) {
            case ACTIVE_MINUTES:
                return R.string.active_minutes;
            case DISTANCE:
                return R.string.distance;
            case STEPS:
                return R.string.steps;
            case ENERGY_BURNED:
                return R.string.energy;
            case GYM_VISITS:
                return R.string.visits;
            default:
                return R.string.unknown;
        }
    }

    public static boolean isDistanceOrGymVisits(AutomatedGoal.GoalType type) {
        // Returns false for null rather than throwing.
        return type != null && (type == AutomatedGoal.GoalType.DISTANCE || type == AutomatedGoal.GoalType.GYM_VISITS);
    }

    public static String getGoalDescription(Context context, AutomatedGoal.GoalType type, UnitFormatter formatter, double target) {
        // Distance and gym-visit goals use the "new goal" wording; all others use "remaining".
        String newOrRemaining = context.getString(isDistanceOrGymVisits(type) ? R.string.goal_progress_new_goal : R.string.goal_progress_remaining);
        String goalDescriptionLong = AutomatedGoal.describeGoalLong(type, formatter, false);
        String goalDescriptionMedium = AutomatedGoal.describeGoalMedium(type, formatter, false);
        String formattedTarget = AutomatedGoal.formatGoalValue(type, target, formatter, null);
        // DISTANCE and STEPS take the long description, ACTIVE_MINUTES and ENERGY_BURNED take the
        // medium one, and GYM_VISITS uses a plural noun instead.
        switch (type) {
            case DISTANCE:
                return context.getString(R.string.goal_description_long, formattedTarget, goalDescriptionLong, newOrRemaining);
            case ACTIVE_MINUTES:
                return context.getString(R.string.goal_description_active_minutes, formattedTarget, goalDescriptionMedium, newOrRemaining);
            case ENERGY_BURNED:
                return context.getString(R.string.goal_description_energy_burned, formattedTarget, goalDescriptionMedium, newOrRemaining);
            case GYM_VISITS:
                // The target is truncated to int to pick the plural form, so 2.9 chooses the form
                // for 2.
                String visits = context.getResources().getQuantityString(R.plurals.gym_visits_small, (int) target);
                return context.getString(R.string.goal_description_gym_visits, formattedTarget, visits, newOrRemaining);
            case STEPS:
                return context.getString(R.string.goal_description_steps, formattedTarget, goalDescriptionLong, newOrRemaining);
            default:
                // Because Exceptions does not throw here, an unhandled type is logged and yields
                // an empty string.
                return Exceptions.crashAndReturn("Unknown goalType: " + type, "");
        }
    }

    public static int getProgressColor(Context context, double progress) {
        // Progress is a percentage, so 100 or more counts as complete.
        return progress >= 100
                ? ContextCompat.getColor(context, R.color.goalComplete)
                : ContextCompat.getColor(context, R.color.goalBlue);
    }

    public static int getStatusColor(Context context, AutomatedGoal.Status status) {
        if (status == AutomatedGoal.Status.GREEN) {
            return ContextCompat.getColor(context, R.color.goalGreen);
        } else if (status == AutomatedGoal.Status.YELLOW) {
            return ContextCompat.getColor(context, R.color.goalOrange);
        } else if (status == AutomatedGoal.Status.RED) {
            return ContextCompat.getColor(context, R.color.goalRed);
        } else {
            // A null status or any other status gives white.
            return ContextCompat.getColor(context, R.color.white);
        }
    }

    public static double formatMeasurementValue(MeasurementGoal.GoalType type, double value, UnitFormatter formatter) {
        formatter.withExtraPrecision();
        switch (type) {
            case REPS:
                // REPS are rounded to a whole number and BODY_WEIGHT goes through the formatter's
                // weight conversion; other types pass through unchanged.
                return Math.round(value);
            case BODY_WEIGHT:
                return formatter.convertWeightFromUnit(value);
            default:
                return value;
        }
    }

    @StringRes
    public static Integer getMeasurementLabelRes(MeasurementGoal.GoalType type) {
        // Returns a boxed Integer so that unmapped types can give null, and callers must check for
        // that before using it as a resource id.
        switch (type) {
            case DISTANCE:
                return R.string.distance;
            case DURATION:
                return R.string.active_minutes;
            case WEIGHT:
                return R.string.goals_activity_type_weight_lift;
            case REPS:
                return R.string.reps;
            case MEASUREMENT:
                return R.string.measurement;
            case BODY_WEIGHT:
                return R.string.body_weight;
            default:
                return null;
        }
    }
}
