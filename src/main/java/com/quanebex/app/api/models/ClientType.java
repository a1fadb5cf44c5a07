package com.quanebex.app.api.models;

/**
 * Some client buckets
 */
public enum ClientType {
    /**
     * The int passed to each constant is stored as is and returned by getTitleResourceId; nothing
     * here checks it.
     */
    ALL_CLIENTS(2131821106),
    GREEN_CLIENTS(2131822752),
    YELLOW_CLIENTS(2131824482),
    RED_CLIENTS(2131824106),
    GRAY_CLIENTS(2131822750),

    NEW_CLIENTS(2131823931),

    GOAL_MET_ALL_WEEK_CLIENTS(2131822700),
    GOAL_MET_CLIENTS(2131822701),
    ALMOST_THERE_CLIENTS(2131821108),
    GOAL_PROGRESS_CLIENTS(2131822703),

    NO_ACTIVITY_CLIENTS(2131823941)
    ;

    private int titleResourceId;

    ClientType(int titleResId) {
        titleResourceId = titleResId;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }
}
