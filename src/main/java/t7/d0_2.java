package t7;

import device.StorageInfoProvider;

import java.io.File;

import kotlin.jvm.functions.Function0;

import reports.ReportHolder;

/**
 * R8-merged Function0; kind 1 (ReportHolder's lazy value): the newest file in the app's logs
 * directory (files/logs, where App points tinylog), or null when there is none.
 */
public final class d0_2 implements Function0<Object> {
    public final int kind;
    public final Object holder;

    public d0_2(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        StorageInfoProvider storage = ((ReportHolder) holder).reportStore;
        File[] files = new File(storage.getDirectory(), "logs").listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (newest == null || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
