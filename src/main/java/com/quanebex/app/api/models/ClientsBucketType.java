/*
 * Names the ways clients can be grouped, without any attached data.
 */
package com.quanebex.app.api.models;

public enum ClientsBucketType {
    ALL_CLIENTS,
    GOAL_MET_ALL_WEEK,
    OVERALL_GOALS,
    SPECIFIC_GOALS,
    RETENTION_SCORE,
    LAST_ACTIVITY,
    LAST_GYM_VISIT,
    LAST_MESSAGE
}
