/*
 * Holds one diagnostics event as twelve fields, all final except count. equals, hashCode and
 * toString each cover the same twelve fields in the same order, and copy rebuilds an instance
 * field by field.
 */
package app.diagnostics;

import androidx.datastore.preferences.protobuf.d_2;

import fg.k_2;

import playback.c_2;

public final class Event {
    public final String exceptionClass;
    public final String fingerprint;
    public final String issueKey;
    public final String message;
    public final long occurredAtMs;
    public final String processName;
    public final String severity;
    public final String source;
    public final String stack;
    public final String type;
    public final long contentStarted;
    /**
     * The only mutable field; because equals and hashCode both read it, changing count on an event
     * already held in a hash-based collection leaves it filed under its old hash.
     */
    public int count;

    /**
     * Only fingerprint and type go through k_2.f; the other strings are stored exactly as passed,
     * so they may be null.
     */
    public Event(String fingerprint, String type, String severity, String source, String issueKey, String message, String exceptionClass, String stack, long occurredAtMs, String processName, long contentStarted, int count) {
        k_2.f(fingerprint, "fingerprint");
        k_2.f(type, "type");
        this.fingerprint = fingerprint;
        this.type = type;
        this.severity = severity;
        this.source = source;
        this.issueKey = issueKey;
        this.message = message;
        this.exceptionClass = exceptionClass;
        this.stack = stack;
        this.occurredAtMs = occurredAtMs;
        this.processName = processName;
        this.contentStarted = contentStarted;
        this.count = count;
    }

    /**
     * Returns a new Event with the same twelve values; count is copied by value, so later changes
     * to the copy's count leave the original untouched, while the string references are shared.
     */
    public static Event copy(Event event) {
        String fingerprint = event.fingerprint;
        String type = event.type;
        String severity = event.severity;
        String source = event.source;
        String issueKey = event.issueKey;
        String message = event.message;
        String exceptionClass = event.exceptionClass;
        String stack = event.stack;
        long occurredAtMs = event.occurredAtMs;
        String processName = event.processName;
        long contentStarted = event.contentStarted;
        int count = event.count;
        // Re-checks the same two fields the constructor checks before building the copy.
        k_2.f(fingerprint, "fingerprint");
        k_2.f(type, "type");
        return new Event(fingerprint, type, severity, source, issueKey, message, exceptionClass, stack, occurredAtMs, processName, contentStarted, count);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cuts the comparison; anything that is not an Event, including null, is
        // never equal.
        if (this == obj) return true;
        if (!(obj instanceof Event)) return false;
        Event event = (Event) obj;
        if (!k_2.b(this.fingerprint, event.fingerprint)) return false;
        if (!k_2.b(this.type, event.type)) return false;
        if (!k_2.b(this.severity, event.severity)) return false;
        if (!k_2.b(this.source, event.source)) return false;
        if (!k_2.b(this.issueKey, event.issueKey)) return false;
        if (!k_2.b(this.message, event.message)) return false;
        if (!k_2.b(this.exceptionClass, event.exceptionClass)) return false;
        if (!k_2.b(this.stack, event.stack)) return false;
        // The two longs and count compare as primitives, so two events that differ only in count,
        // say 1 versus 2, are unequal.
        if (this.occurredAtMs != event.occurredAtMs) return false;
        if (!k_2.b(this.processName, event.processName)) return false;
        if (this.contentStarted != event.contentStarted) return false;
        return this.count == event.count;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with multiplier 31, starting from fingerprint, whose hashCode is
        // called directly and so needs it non-null, and ending with count's hash added to the
        // running value.
        int hash = d_2.b(this.fingerprint.hashCode() * 31, 31, this.type);
        hash = d_2.b(hash, 31, this.severity);
        hash = d_2.b(hash, 31, this.source);
        hash = d_2.b(hash, 31, this.issueKey);
        hash = d_2.b(hash, 31, this.message);
        hash = d_2.b(hash, 31, this.exceptionClass);
        hash = d_2.b(hash, 31, this.stack);
        hash = c_2.d(hash, 31, this.occurredAtMs);
        hash = d_2.b(hash, 31, this.processName);
        hash = c_2.d(hash, 31, this.contentStarted);
        return Integer.hashCode(this.count) + hash;
    }

    @Override
    public final String toString() {
        String fingerprint = this.fingerprint;
        String type = this.type;
        String severity = this.severity;
        String source = this.source;
        String issueKey = this.issueKey;
        String message = this.message;
        String exceptionClass = this.exceptionClass;
        String stack = this.stack;
        long occurredAtMs = this.occurredAtMs;
        String processName = this.processName;
        long contentStarted = this.contentStarted;
        int count = this.count;
        // Renders as Event(fingerprint=..., type=..., ..., count=N); a null string field prints as
        // null, as StringBuilder.append does for null references.
        StringBuilder sb = new StringBuilder("Event(fingerprint=");
        sb.append(fingerprint);
        sb.append(", type=");
        sb.append(type);
        sb.append(", severity=");
        sb.append(severity);
        sb.append(", source=");
        sb.append(source);
        sb.append(", issueKey=");
        sb.append(issueKey);
        sb.append(", message=");
        sb.append(message);
        sb.append(", exceptionClass=");
        sb.append(exceptionClass);
        sb.append(", stack=");
        sb.append(stack);
        sb.append(", occurredAtMs=");
        sb.append(occurredAtMs);
        sb.append(", processName=");
        sb.append(processName);
        sb.append(", contentStarted=");
        sb.append(contentStarted);
        sb.append(", count=");
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }
}
