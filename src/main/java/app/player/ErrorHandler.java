package app.player;

import app.telemetry2.LogUtil;

import qg.w_2;

import tf.g_2;

public final class ErrorHandler extends tf.a_2 implements w_2 {
    public final int kind;

    public ErrorHandler(g_2 key, int i) {
        super(key);
        this.kind = i;
    }

    @Override // qg.w_2
    public final void N(Throwable th) {
        // kind selects the log tag. Kind 2 and any unlisted value return without logging.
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
