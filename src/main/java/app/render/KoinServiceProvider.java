package app.render;

import app.gesture.GestureHandler;
import widget.cache.MediaDownloader;

public final class KoinServiceProvider implements eg.a_2 {
    public final int kind;
    public final RenderElevatorView owner;
    public KoinServiceProvider(RenderElevatorView renderElevatorView, int i) {
        this.kind = i;
        this.owner = renderElevatorView;
    }

    @Override
    public final Object a() {
        // Kind 0 looks up MediaDownloader and any other kind looks up GestureHandler in the
        // owner's Koin context. The lookup repeats on each call.
        switch (this.kind) {
            case 0:
                vi.a_2 koinContext = this.owner.getKoin();
                return koinContext.c.d.e(null, fg.u_2.a(MediaDownloader.class), null);
            default:
                vi.a_2 koinContext_1 = this.owner.getKoin();
                return koinContext_1.c.d.e(null, fg.u_2.a(GestureHandler.class), null);
        }
    }
}
