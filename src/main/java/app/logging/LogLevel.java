/*
 * Five logging levels whose declaration order sets their ordinals, with NONE last.
 */
package app.logging;

public enum LogLevel {
    DEBUG,

    INFO,

    WARNING,

    ERROR,

    NONE
}
