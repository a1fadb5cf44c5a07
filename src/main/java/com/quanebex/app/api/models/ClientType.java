/*
 * Lists the client buckets, each tied to the string resource that supplies its title through
 * getTitleResourceId.
 */
package com.quanebex.app.api.models;

import com.quanebex.app.R;

/**
 * Some client buckets
 */
public enum ClientType {
    ALL_CLIENTS(R.string.all_clients),
    GREEN_CLIENTS(R.string.green_clients),
    YELLOW_CLIENTS(R.string.yellow_clients),
    RED_CLIENTS(R.string.red_clients),
    GRAY_CLIENTS(R.string.gray_clients),

    NEW_CLIENTS(R.string.new_clients),

    GOAL_MET_ALL_WEEK_CLIENTS(R.string.goal_met_all_week_clients),
    GOAL_MET_CLIENTS(R.string.goal_met_clients),
    ALMOST_THERE_CLIENTS(R.string.almost_there_clients),
    GOAL_PROGRESS_CLIENTS(R.string.goal_progress_clients),

    NO_ACTIVITY_CLIENTS(R.string.no_activity_clients)
    ;

    /**
     * Set once by the constructor from the R.string id given with each constant.
     */
    private int titleResourceId;

    ClientType(int titleResId) {
        titleResourceId = titleResId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }
}
