/*
 * Chooses which set of server base URLs the app talks to and keeps that choice in
 * SharedPreferences. The constructor reads the stored type index and fills three Endpoint objects,
 * either from the built-in per-type URL switches or from stored custom URLs. setType and
 * useCustomUrls change the choice and persist it through saveSettings. Static volatile fields hold
 * the active custom API URL and the custom hosts; they are shared by every instance and read by
 * the static blobUrl and isKnownHost.
 */
package com.quanebex.app;

import android.content.SharedPreferences;
import android.net.Uri;

public class Environment {
    /**
     * Stored by ordinal in saveSettings and read back by index in readStoredType, so reordering or
     * inserting constants changes which environment an already stored value selects.
     */
    public enum Type {
        PROD("Prod"),
        STAGE("Stage"),
        DEMO("Demo"),
        TEST("Test"),
        DEV("Dev"),
        CUSTOM("CUSTOM");
        String label;

        Type(String label) {
            this.label = label;
        }
        @Override
        public String toString() {
            return label;
        }
    }
    /**
     * The three Endpoint objects are created once and never replaced; only their url field is
     * reassigned, so code holding an Endpoint sees every later switch.
     */
    final Endpoint apiEndpoint;
    final Endpoint afaApiEndpoint;

    final Endpoint afaApiV5Endpoint;
    /**
     * Non-null only while custom URLs are in use: useCustomHosts sets these three fields and
     * setType clears them.
     */
    private static volatile String customApiHost;
    private static volatile String customAfaHost;
    private static volatile String customApiUrl;
    /**
     * Can differ from the stored value, which is what isProd reads.
     */
    Type type;
    final SharedPreferences preferences;

    /**
     * Returns null for CUSTOM, which has no built-in URLs; the other two URL switches do the same.
     */
    public static String getAfaApiUrl(Type type) {
        switch (type) {
            case PROD:
                return "https://core-api.gym.example/api/v6/";
            case STAGE:
                return "https://stage-core-api.gym.example/api/v6/";
            case DEMO:
                return "https://demo-core-api.gym.example/api/v6/";
            case TEST:
                return "http://test-core-api.gym.example/api/v6/";
            case DEV:
                return "http://dev-core-api.gym.example/api/v6/";
            default:
                return null;
        }
    }

    public static String getAfaApiV5Url(Type type) {
        switch (type) {
            case PROD:
                return "https://core-api.gym.example/api/v5/";
            case STAGE:
                return "https://stage-core-api.gym.example/api/v5/";
            case DEMO:
                return "https://demo-core-api.gym.example/api/v5/";
            case TEST:
                return "http://test-core-api.gym.example/api/v5/";
            case DEV:
                return "http://dev-core-api.gym.example/api/v5/";
            default:
                return null;
        }
    }

    public static String getApiUrl(Type type) {
        switch (type) {
            case PROD:
                return "https://api.gym.example/";
            case STAGE:
                return "https://stage-api.gym.example/";
            case DEMO:
                return "https://demo-api.gym.example";
            case TEST:
                return "http://test.api.gym.example/";
            case DEV:
                return "http://dev.api.gym.example/";
            default:
                return null;
        }
    }

    /**
     * The base URL of an outside service (blob storage, the Fitbit and Under Armour APIs): a custom
     * server serves them too, from its API root.
     */
    public static String blobUrl(String builtInUrl) {
        // Reads the volatile field once into a local so that the null check and the returned value
        // agree even if another thread changes it in between.
        String custom = customApiUrl;
        return custom != null ? custom : builtInUrl;
    }

    /**
     * Tells whether a host belongs to any built-in environment or to the custom URLs in use.
     */
    public static boolean isKnownHost(String host) {
        for (Type type : Type.values()) {
            // CUSTOM has no built-in URLs: the hosts of the custom URLs in use stand for it.
            if (type == Type.CUSTOM) {
                // When no custom URLs are active both hosts are null and equals returns false, so
                // CUSTOM matches nothing; host itself must be non-null or equals throws.
                if (host.equals(customApiHost) || host.equals(customAfaHost)) return true;
                continue;
            }
            else {
                String apiV6Host = Uri.parse(getAfaApiUrl(type)).getHost();
                String apiHost = Uri.parse(getApiUrl(type)).getHost();
                String apiV5Host = Uri.parse(getAfaApiV5Url(type)).getHost();
                if (host.equals(apiV6Host) || host.equals(apiHost) || host.equals(apiV5Host)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Environment(SharedPreferences preferences) {
        this.preferences = preferences;
        apiEndpoint = new Endpoint("API");
        afaApiEndpoint = new Endpoint("AFA API");
        afaApiV5Endpoint = new Endpoint("AFA API V5");
        // For a stored index that is out of range this is PROD, and the built-in PROD URLs are
        // loaded.
        type = readStoredType();
        if (type != Type.CUSTOM) {
            apiEndpoint.url = getApiUrl(type);
            afaApiEndpoint.url = getAfaApiUrl(type);
            afaApiV5Endpoint.url = getAfaApiV5Url(type);
        } else {
            loadCustomUrls();
        }
    }

    private void loadCustomUrls() {
        // Custom mode needs both stored URLs; if either is missing it switches to PROD, and
        // setType also overwrites the stored type with PROD.
        if (!preferences.contains("PREF_ENVIRONMENT_AFA_API_URL_KEY") || !preferences.contains("PREF_ENVIRONMENT_API_URL_KEY")) {
            setType(Type.PROD);
            return;
        }
        this.apiEndpoint.url = preferences.getString("PREF_ENVIRONMENT_API_URL_KEY", Environment.getApiUrl(Type.PROD));
        this.afaApiEndpoint.url = preferences.getString("PREF_ENVIRONMENT_AFA_API_URL_KEY", Environment.getAfaApiUrl(Type.PROD));
        useCustomHosts();
    }

    /**
     * The AFA v5 base of a custom server sits beside its v6 base; its hosts count as known hosts.
     */
    private void useCustomHosts() {
        afaApiV5Endpoint.url = afaApiEndpoint.url == null ? null : afaApiEndpoint.url.replace("/v6/", "/v5/");
        customApiUrl = apiEndpoint.url;
        customApiHost = apiEndpoint.url == null ? null : Uri.parse(apiEndpoint.url).getHost();
        customAfaHost = afaApiEndpoint.url == null ? null : Uri.parse(afaApiEndpoint.url).getHost();
    }

    public Endpoint getAfaApiEndpoint() {
        return afaApiEndpoint;
    }

    public Endpoint getAfaApiV5Endpoint() {
        return afaApiV5Endpoint;
    }

    public Endpoint getApiEndpoint() {
        return apiEndpoint;
    }

    /**
     * Reads the stored preference rather than the type field, so it reports what the next start
     * will load.
     */
    public boolean isProd() {
        return readStoredType() == Type.PROD;
    }

    Type readStoredType() {
        if (!preferences.contains("PREF_ENVIRONMENT_KEY")) {
            return Type.PROD;
        }
        // An index outside the enum's range, such as -1 or 6, throws
        // ArrayIndexOutOfBoundsException, which is caught below and mapped to PROD.
        int typeInd = preferences.getInt("PREF_ENVIRONMENT_KEY", 0);
        try {
            return Type.values()[typeInd];
        } catch (Exception e) {
            return Type.PROD;
        }
    }

    void saveSettings() {
        // Each apply() writes asynchronously. Custom URLs are written only in CUSTOM mode, so
        // earlier custom URLs stay stored after a switch to a built-in type.
        preferences.edit().putInt("PREF_ENVIRONMENT_KEY", type.ordinal()).apply();
        if (type == Type.CUSTOM) {
            preferences.edit().putString("PREF_ENVIRONMENT_API_URL_KEY", apiEndpoint.url).apply();
            preferences.edit().putString("PREF_ENVIRONMENT_AFA_API_URL_KEY", afaApiEndpoint.url).apply();
        }
    }

    public Type getType() {
        return type;
    }

    public void useCustomUrls(String apiUrl, String afaApiUrl) {
        type = Type.CUSTOM;
        // The URLs must be set before useCustomHosts, which derives the v5 URL and the hosts from
        // them.
        apiEndpoint.url = apiUrl;
        afaApiEndpoint.url = afaApiUrl;
        useCustomHosts();
        saveSettings();
    }

    public void setType(Type type) {
        this.type = type;
        // Clearing the static custom state makes blobUrl fall back to built-in URLs and
        // isKnownHost stop matching old custom hosts; passing CUSTOM here leaves all three URLs
        // null.
        customApiUrl = customApiHost = customAfaHost = null;
        apiEndpoint.url = getApiUrl(type);
        afaApiEndpoint.url = getAfaApiUrl(type);
        afaApiV5Endpoint.url = getAfaApiV5Url(type);
        saveSettings();
    }

    public static class Endpoint{
        final String name;
        String url;

        Endpoint(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }
    }
}
