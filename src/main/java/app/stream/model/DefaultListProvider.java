package app.stream.model;

import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Lazily built serializers of the schema model, one per kind (an R8-merged lambda group, like
 * app.core.LazyProvider). Each call builds a new value; callers keep it in a kotlin.Lazy.
 */
public final class DefaultListProvider implements Function0 {

    private final int kind;

    public DefaultListProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // stream and webpage backup_urls, alarm state active levels
            case 0:
            case 6:
            case 25:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            // stream and webpage backup_files
            case 1:
            case 7:
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 2:
                return ImageFit.Companion.serializer();
            case 3:
                return new ArrayListSerializer(ScheduleItemSerializer.INSTANCE);
            case 4:
                return new ArrayListSerializer(PlaylistSerializer.INSTANCE);
            case 5:
                return EnumsKt.createMarkedEnumSerializer("ua.callalin.stream.data.schema.migration.model.VisualizerType", DrawMode.values(), new String[]{"circle", "line", "line_mirrored"}, new Annotation[][]{null, null, null});
            case 8:
                return WifiSecurity.Companion.serializer();
            case 9:
                return EnumsKt.createMarkedEnumSerializer("ua.callalin.stream.data.schema.migration.model.WifiType", WifiSecurity.values(), new String[]{"open", "wpa2"}, new Annotation[][]{null, null});
            // the server's Wi-Fi credential JSON (app.wifi.WifiInfo2): its type field and the enum itself
            case 23:
                return app.wifi.WifiSecurity.Companion.serializer();
            case 24:
                return EnumsKt.createSimpleEnumSerializer("ua.callalin.stream.feature.fixes.DefaultWifiConnector.WifiSecurity", app.wifi.WifiSecurity.values());
            default:
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}
