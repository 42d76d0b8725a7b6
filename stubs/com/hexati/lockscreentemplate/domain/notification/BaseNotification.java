// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.domain.notification;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/** A lock-screen notification: texts, post time and the intent it opens; equal by key. */
public class BaseNotification implements Parcelable {
    private final String key;
    private final String packageName;
    private final String title;
    private final String text;
    private final long postTime;
    private final PendingIntent contentIntent;

    public BaseNotification(String key, String packageName, String title, String text, long postTime,
                            PendingIntent contentIntent) {
        this.key = key;
        this.packageName = packageName;
        this.title = title;
        this.text = text;
        this.postTime = postTime;
        this.contentIntent = contentIntent;
    }

    public String getKey() { return key; }
    public String getPackageName() { return packageName; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public long getPostTime() { return postTime; }
    public PendingIntent getContentIntent() { return contentIntent; }

    @Override
    public boolean equals(Object o) { return o instanceof BaseNotification && key.equals(((BaseNotification) o).key); }

    @Override
    public int hashCode() { return key.hashCode(); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeLong(postTime);
        PendingIntent.writePendingIntentOrNullToParcel(contentIntent, dest);
    }

    public static final Creator<BaseNotification> CREATOR = new Creator<BaseNotification>() {
        @Override
        public BaseNotification createFromParcel(Parcel in) {
            return new BaseNotification(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong(), PendingIntent.readPendingIntentOrNullFromParcel(in));
        }

        @Override
        public BaseNotification[] newArray(int size) {
            return new BaseNotification[size];
        }
    };
}
