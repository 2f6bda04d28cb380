/*
 * Holds one immutable record of an activation's status at a given revision, with an optional error
 * text and the time it occurred in milliseconds. Equality, hashing and the text form all read the
 * same six fields, so two events match only when every field matches.
 */
package app.alarm;

import java.util.Objects;

public final class ActivationEvent {
    public final String eventId;
    public final String activationId;
    public final long revision;
    public final EventStatus status;
    public final String error;
    public final long occurredAtMs;

    public ActivationEvent(
        String eventId,
        String activationId,
        long revision,
        EventStatus status,
        String error,
        long occurredAtMs
    ) {
        this.eventId = eventId;
        this.activationId = activationId;
        this.revision = revision;
        this.status = status;
        this.error = error;
        this.occurredAtMs = occurredAtMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so a null argument returns false.
        if (!(other instanceof ActivationEvent)) return false;
        final ActivationEvent that = (ActivationEvent) other;
        return Objects.equals(eventId, that.eventId)
            && Objects.equals(activationId, that.activationId)
            && revision == that.revision
            && status == that.status
            && Objects.equals(error, that.error)
            && occurredAtMs == that.occurredAtMs;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order, multiplying the running result by 31 before
        // each addition; activationId and error add 0 when null.
        int result = eventId.hashCode();
        result = 31 * result + (activationId == null ? 0 : activationId.hashCode());
        result = 31 * result + Long.hashCode(revision);
        result = 31 * result + status.hashCode();
        result = 31 * result + (error == null ? 0 : error.hashCode());
        result = 31 * result + Long.hashCode(occurredAtMs);
        return result;
    }

    @Override
    public String toString() {
        return "Event(" +
            "eventId=" + eventId +
            ", activationId=" + activationId +
            ", revision=" + revision +
            ", status=" + status +
            ", error=" + error +
            ", occurredAtMs=" + occurredAtMs +
            ")";
    }
}
