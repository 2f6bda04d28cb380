package watchdog;

/**
 * Health of the main process as the watchdog service last judged it: HealthyState, WaitingState
 * or RecoverState.
 */
public interface WatchdogState {
}
