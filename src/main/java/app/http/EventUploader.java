package app.http;

import kotlinx.coroutines.Job;

/** Holds the upload's job; SwitchLambda 9 completes it when the parent finishes. */
public final class EventUploader {
    public final Job job;

    public EventUploader(Job job) {
        this.job = job;
    }
}
