// Stand-in for Branch's link builder (see Branch.java): the link is made locally and carries its
// analytics fields (~channel, ~feature, ~stage, ~tags) and parameters in its data.
package io.branch.referral;

import android.content.Context;
import android.net.Uri;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchShortLinkBuilder {
    private final JSONObject data = new JSONObject();
    private final JSONArray tags = new JSONArray();

    public BranchShortLinkBuilder(Context context) {
    }

    public BranchShortLinkBuilder setChannel(String channel) {
        return put("~channel", channel);
    }

    public BranchShortLinkBuilder setFeature(String feature) {
        return put("~feature", feature);
    }

    public BranchShortLinkBuilder setStage(String stage) {
        return put("~stage", stage);
    }

    public BranchShortLinkBuilder addTag(String tag) {
        tags.put(tag);
        return put("~tags", tags);
    }

    public BranchShortLinkBuilder setParameters(JSONObject parameters) {
        for (java.util.Iterator<String> keys = parameters.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, parameters.opt(key));
        }
        return this;
    }

    /** The link, or null when it can't be made. */
    public String getShortUrl() {
        return new Uri.Builder().scheme(Branch.LINK_SCHEME).authority(Branch.LINK_HOST)
                .appendQueryParameter("data", data.toString()).build().toString();
    }

    private BranchShortLinkBuilder put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
