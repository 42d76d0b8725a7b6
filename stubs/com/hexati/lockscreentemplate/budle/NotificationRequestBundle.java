// Small working replacement of the lock-screen template library (not the original).
package com.hexati.lockscreentemplate.budle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The packages whose current notifications the lock screen asks for. */
public class NotificationRequestBundle implements Parcelable {
    private final ArrayList<String> packages;

    public NotificationRequestBundle(ArrayList<String> packages) { this.packages = packages; }
    public ArrayList<String> getPackages() { return packages; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeStringList(packages); }

    public static final Creator<NotificationRequestBundle> CREATOR = new Creator<NotificationRequestBundle>() {
        @Override
        public NotificationRequestBundle createFromParcel(Parcel in) {
            return new NotificationRequestBundle(in.createStringArrayList());
        }

        @Override
        public NotificationRequestBundle[] newArray(int size) {
            return new NotificationRequestBundle[size];
        }
    };
}
