/*
 * Lists the values an ActivationEvent's status field can take.
 */
package app.alarm;

public enum EventStatus {
    RECEIVED,
    STARTED,
    COMPLETED,
    REJECTED,
    EXPIRED,
    ERROR
}
