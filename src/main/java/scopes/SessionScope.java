package scopes;

/** The coroutine scope a remote-key Session runs its timers in. */
public interface SessionScope extends kotlinx.coroutines.CoroutineScope {
}
