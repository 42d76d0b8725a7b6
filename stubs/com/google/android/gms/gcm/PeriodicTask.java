// Replaces GCM Network Manager with AlarmManager.
package com.google.android.gms.gcm;

/** A task run about every period seconds (an inexact alarm); flex, network and persistence are not acted on. */
public class PeriodicTask extends Task {
    final long period;

    PeriodicTask(Builder b) {
        super(b.service, b.tag);
        period = b.period;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long period;

        public Builder setService(Class<? extends GcmTaskService> service) { this.service = service; return this; }

        public Builder setPeriod(long seconds) { period = seconds; return this; }

        public Builder setRequiredNetwork(int requiredNetworkState) { return this; }

        public Builder setFlex(long seconds) { return this; }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        public Builder setPersisted(boolean persisted) { return this; }

        public PeriodicTask build() { return new PeriodicTask(this); }
    }
}
