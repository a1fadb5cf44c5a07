// Stand-in for Branch (io.branch.sdk.android:library), a link service whose sessions and short links
// come from its own servers, which can't be had here. Links are made locally and carry their
// parameters with them (https://quanebex.app.link?data=<json>, a Branch domain that the manifest's
// App Links filter opens, apart from the app's own af.member links), so a link that the app shares
// resolves back to the same parameters when it is opened.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    static final String LINK_SCHEME = "https";
    static final String LINK_HOST = "quanebex.app.link";
    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Starts a session for the opened link (or none) and reports its parameters on the main thread. */
    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        BranchError error = null;
        try {
            String linkData = data != null && LINK_HOST.equals(data.getHost()) ? data.getQueryParameter("data") : null;
            if (linkData != null) params = new JSONObject(linkData);
            params.put("+clicked_branch_link", linkData != null);
        } catch (JSONException e) {
            error = new BranchError("The link's data is not JSON: " + e.getMessage(), BranchError.ERR_BRANCH_INIT_FAILED);
        }
        JSONObject result = error == null ? params : null;
        BranchError failure = error;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(result, failure));
        return true;
    }

    public boolean initSession() {
        return true;
    }
}
