// Stand-in for Firebase Remote Config.
package com.google.firebase.remoteconfig;

/** Remote config settings; nothing uses them. */
public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) { return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
