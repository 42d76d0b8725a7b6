/*
 * Immutable pair of the label shown for an app and the package name that identifies it;
 * ApplicationDialog builds one per launcher activity.
 */
package com.beldezo.ios.main.ui.view;

/** An installed app: its label and package name. */
public class AppItem {
    private final String label;
    private final String packageName;

    public AppItem(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }
}
