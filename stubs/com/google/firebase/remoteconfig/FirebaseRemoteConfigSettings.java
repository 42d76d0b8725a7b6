// Stand-in for Firebase Remote Config (no server here).
package com.google.firebase.remoteconfig;

/** Remote config settings; there is no server for them to change. */
public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) { return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
