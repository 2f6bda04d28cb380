/*
 * Two-value enum, BOOT_OBSERVED (ordinal 0) and UNCONFIRMED (ordinal 1), held by
 * BootStateContinuation.bootStatus.
 */
package watchdog;

public enum BootStatus { BOOT_OBSERVED, UNCONFIRMED }
