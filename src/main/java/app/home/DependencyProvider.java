package app.home;

import alarm.schedule.VideoScheduler;
import debuglog.FileDebugManager;
import media.integrity.StorageOps;
import org.koin.java.KoinJavaComponent;
import tracking.ProofOfPlayTracker;

/**
 * R8-merged lazy initializer: each kind resolves one dependency from Koin. Kind 1 gives the owner
 * itself (the view-model store owner of a fragment's view model); 9 VideoScheduler, 10
 * ProofOfPlayTracker, 11 and 12 FileDebugManager, 13 StorageOps.
 */
public final class DependencyProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object owner;

    public DependencyProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return this.owner;
            case 9:
                return KoinJavaComponent.get(VideoScheduler.class);
            case 10:
                return KoinJavaComponent.get(ProofOfPlayTracker.class);
            case 11:
            case 12:
                return KoinJavaComponent.get(FileDebugManager.class);
            default:
                return KoinJavaComponent.get(StorageOps.class);
        }
    }
}
