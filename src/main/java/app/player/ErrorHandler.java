/*
 * Coroutine exception handler whose kind, fixed at construction, picks the log tag and message for
 * an uncaught throwable. AudioModule builds kind 0; the two private methods have empty bodies and
 * nothing here calls them.
 */
package app.player;

import app.telemetry2.LogUtil;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public ErrorHandler(CoroutineContext.Key<?> key, int i) {
        super(key);
        this.kind = i;
    }

    @Override // qg.w_2
    public final void handleException(CoroutineContext context, Throwable th) {
        // Kind 0 logs with an empty tag, 1 under ExoAudioPlayer and 3 under TimeManager; kind 2
        // and any value outside 0..3 log nothing and drop the exception.
        switch (this.kind) {
            case 0:
                LogUtil.error("", "Unhandled exception", th);
                return;
            case 1:
                LogUtil.error("ExoAudioPlayer", "Audio player exception", th);
                return;
            case 2:
                break;
            case 3:
                LogUtil.error("TimeManager", "Unhandled exception", th);
                break;
            default:
                return;
        }
    }

    private final void handleCancelled(Throwable th) {
    }

    private final void handleSuppressed(Throwable th) {
    }
}
