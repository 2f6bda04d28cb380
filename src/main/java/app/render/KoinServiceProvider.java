/*
 * Zero-argument function that resolves a dependency from the owner view's Koin container each time
 * it is invoked. Kind 0 yields the MediaDownloader and any other kind the ElevatorController. The
 * lookups pass no qualifier and no parameters, so each returns the default definition registered
 * for its class.
 */
package app.render;

import app.elevator.ElevatorController;
import widget.cache.MediaDownloader;

public final class KoinServiceProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RenderElevatorView owner;
    public KoinServiceProvider(RenderElevatorView renderElevatorView, int i) {
        this.kind = i;
        this.owner = renderElevatorView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                org.koin.core.Koin koinContext = this.owner.getKoin();
                return koinContext.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaDownloader.class), null, null);
            default:
                org.koin.core.Koin koinContext_1 = this.owner.getKoin();
                return koinContext_1.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ElevatorController.class), null, null);
        }
    }
}
