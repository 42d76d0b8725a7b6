// Replaces GCM Network Manager.
package com.google.android.gms.gcm;

/** Runs about every period seconds; the other settings are ignored. */
public class PeriodicTask {
    Class<? extends GcmTaskService> service;
    long period;

    public static class Builder {
        private final PeriodicTask task = new PeriodicTask();

        public Builder setService(Class<? extends GcmTaskService> service) {
            task.service = service;
            return this;
        }

        public Builder setPeriod(long seconds) {
            task.period = seconds;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetworkState) { return this; }

        public Builder setFlex(long seconds) { return this; }

        public Builder setTag(String tag) { return this; }

        public Builder setPersisted(boolean persisted) { return this; }

        /**
         * No checks here, whereas GCM's builder throws IllegalArgumentException when the service,
         * tag or period is missing.
         */
        public PeriodicTask build() { return task; }
    }
}
