package lambdas;

import app.screen.OsScreenStrategy;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged Function0 lambdas; kind 16 gives OsScreenStrategy's HdmiPlaybackClient.
 */
public final class MergedLambda implements Function0 {
    public final int kind;
    public final Object target;

    public MergedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * HdmiControlManager.getPlaybackClient() by reflection; null where the device has no HDMI
     * control service or is no playback device.
     */
    @Override
    public final Object invoke() {
        Object manager = ((OsScreenStrategy) this.target).context.getSystemService("hdmi_control");
        if (manager == null) {
            return null;
        }
        try {
            return manager.getClass().getMethod("getPlaybackClient").invoke(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
