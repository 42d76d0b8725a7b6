// Stand-in for Firebase Remote Config.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.concurrent.ConcurrentHashMap;

/** Serves the defaults; fetch completes at once with nothing new. */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public void setDefaults(int xmlResId) {
        XmlResourceParser parser = FirebaseApp.getApplicationContext().getResources().getXml(xmlResId);
        try {
            parser.next();
            parser.nextTag();
            // Reads the key and then the value by position, whereas Firebase's defaults parser
            // matches the key and value tags by name.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                parser.nextTag();
                String key = parser.nextText();
                parser.nextTag();
                values.put(key, parser.nextText());
                parser.nextTag();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        parser.close();
    }

    public String getString(String key) {
        return values.containsKey(key) ? values.get(key) : "";
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {}

    public Task<Void> fetch(long cacheExpirationSeconds) { return Tasks.forResult(null); }

    public boolean activateFetched() { return false; }
}
