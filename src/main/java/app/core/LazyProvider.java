/*
 * A no-argument provider that returns one value chosen by a kind code. Kinds 1 to 4 give a random
 * number, a logger, Unit, or a reflected SQLiteDatabase method. Kind 8 reports whether an su
 * binary exists at a known path, and kind 9 gives an empty map. The other kinds give
 * kotlinx.serialization serializers for list and enum types of the stream model.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.stream.model.AlarmLevelPlaylistsSerializer;
import app.stream.model.AlarmPlaylistItemSerializer;
import app.stream.model.AlarmSerializer;
import app.stream.model.AudioLayoutSerializer;
import app.stream.model.ContentKind;
import app.stream.model.DrawMode;
import app.stream.model.ImageFit;
import app.stream.model.PlaylistItemSerializer;
import app.stream.model.PowerMode;
import app.stream.model.ScheduleItemSerializer;
import app.stream.model.SchemaItem;
import app.stream.model.VideoLayoutSerializer;
import app.telemetry2.LogUtil;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class LazyProvider implements Function0 {

  private final int kind;

  // Each kind selects one lazily computed value.
  @Override
  public final Object invoke() {
    switch (this.kind) {
       case 1: {
        // nextInt(2147418112) yields 0 to 2147418111. The sum therefore ranges from 65536 to
        // 2147483647 (Integer.MAX_VALUE), so it is never below 65536 and never overflows.
        return 65536 + kotlin.random.Random.Default.nextInt(2147418112);
       } case 2: {
        return LoggerFactory.getLogger("io.ktor.client.plugins.SaveBody");
       } case 3:
        return kotlin.Unit.INSTANCE;
       case 4:
        try {
          Method m;
          // Looks up the non-public getThreadSession by reflection and makes it accessible. Any
          // failure, such as the method being absent, returns null, so callers must handle null.
          m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
          m.setAccessible(true);
          return m;
        } catch (Throwable ignored) {
          return null;
        }

       case 8: {
        final String[] su_path;
        // These are the known su locations. The first one that exists reports root as found.
        su_path = new String[]{
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        };

        // Only existence is checked, in array order. The loop stops at the first hit and logs its
        // path. If no path exists, it logs that and returns false.
        for (final String path : su_path) {
          final File file;
          file = new File(path);
          if (file.exists()) {
            LogUtil.infoWithTag("Root", "Found root in ".concat(path));
            return true;
          }
        }

        LogUtil.infoWithTag("Root", "Root not found");
        return false;
       } case 9: 
        return new LinkedHashMap();

       case 10:
        // Cases 10 to 12 and 14 to 16 all build the same list serializer for alarm playlist items.
        // Each call makes a new instance.
        return new ArrayListSerializer(AlarmPlaylistItemSerializer.INSTANCE);

       case 11:
        return new ArrayListSerializer(AlarmPlaylistItemSerializer.INSTANCE);

       case 12:
        return new ArrayListSerializer(AlarmPlaylistItemSerializer.INSTANCE);

       case 13:
        return new ArrayListSerializer(AlarmLevelPlaylistsSerializer.INSTANCE);

       case 14:
        return new ArrayListSerializer(AlarmPlaylistItemSerializer.INSTANCE);

       case 15:
        return new ArrayListSerializer(AlarmPlaylistItemSerializer.INSTANCE);

       case 16:
        return new ArrayListSerializer(AlarmPlaylistItemSerializer.INSTANCE);

       case 17:
        return new ArrayListSerializer(ScheduleItemSerializer.INSTANCE);

       case 18:
        return new ArrayListSerializer(PlaylistItemSerializer.INSTANCE);

       case 19:
        // The serial names match the values() constants by position, so the first ImageFit
        // constant is written as crop and the second as fit. The names and annotation arrays must
        // both have one entry per constant.
        return EnumsKt.createMarkedEnumSerializer("ua.callalin.stream.data.schema.migration.model.ContentScale", ImageFit.values(), new String[]{"crop", "fit"}, new Annotation[][]{ null, null });

       case 20:
        return ImageFit.Companion.serializer();

       case 21:
        // The four names match PowerMode.values() by position: none, sleep, backlight, cec.
        return EnumsKt.createMarkedEnumSerializer("ua.callalin.stream.data.schema.migration.model.InactivityType", PowerMode.values(), new String[]{"none", "sleep", "backlight", "cec"}, new Annotation[][]{ null, null , null, null });

       case 22:
        return new ArrayListSerializer(PlaylistItemSerializer.INSTANCE);

       case 23:
        // The ContentKind constants map in order to content and ads.
        return EnumsKt.createMarkedEnumSerializer("ua.callalin.stream.data.schema.migration.model.PlaylistItemType", ContentKind.values(), new String[]{"content", "ads"}, new Annotation[][]{ null, null });

       case 24:
        return PowerMode.Companion.serializer();

       case 25:
        return new ArrayListSerializer(SchemaItem.Companion.serializer());

       case 26:
        return new ArrayListSerializer(VideoLayoutSerializer.INSTANCE);

       case 27:
        return new ArrayListSerializer(AudioLayoutSerializer.INSTANCE);

       case 28:
        return new ArrayListSerializer(AlarmSerializer.INSTANCE);

       default:
        // Any kind not listed falls through to the DrawMode serializer. This includes 0, 5, 6, 7,
        // negatives and anything above 28.
        return DrawMode.Companion.serializer();
    }
  }

  public LazyProvider(final int kind) {
    super();
    this.kind = kind;
  }
}
