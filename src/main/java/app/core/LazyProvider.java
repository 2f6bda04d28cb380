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

import ih.d1_2;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ServiceConfigurationError;

public final class LazyProvider implements eg.a_2 {

  private final int kind;

  // Each kind selects one lazily computed value.
  @Override
  public final Object a() {
    switch (this.kind) {
       case 0: {
        oh.q_2 builder;
        builder = new oh.q_2();
        return new oh.r_2(builder);
       } case 1: {
        // nextInt(2147418112) gives 0 to 2147418111, so the result lies between 65536 and
        // 2147483647 and never overflows int.
        return 65536 + ig.e_2.f.f().nextInt(2147418112);
       } case 2: {
        return rj.d_2.d("io.ktor.client.plugins.SaveBody");
       } case 3:
        return pf.w_2.a;
       case 4:
        try {
          Method m;
          // Any reflection failure returns null rather than throwing, so callers must handle null.
          m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
          m.setAccessible(true);
          return m;
        } catch (Throwable ignored) {
          return null;
        }

       case 5:
        try {
          Method base;
          base = (Method)((pf.e_2)g4.c_2.h).getValue();
          // A null base method or return type yields null, not an exception.
          if (base == null) return null;
          Class r;
          r = base.getReturnType();
          if (r == null) return null;

          final Class[] args = {
                  int.class,
                  SQLiteTransactionListener.class,
                  int.class,
                  CancellationSignal.class
          };

          // The lookup matches exactly these four parameter types. A mismatch is caught and gives
          // null.
          return r.getDeclaredMethod("beginTransaction", args);
        } catch (Throwable ignored) { return null; }

       case 6: {
        final Iterator<? extends a5.d_2> iterator;

        try {
          final List<? extends a5.d_2> list;

          // Any failure while building the iterator is rethrown as ServiceConfigurationError.
          list = Arrays.asList(new a5.d_2[]{ new a5.d_2() });

          iterator = list.iterator();
        } catch (final Throwable ex) {
          throw new ServiceConfigurationError(ex.getMessage(), ex);
        }

        return x4.g_2.n0(mg.l_2.G(mg.l_2.D(iterator)));
       } case 7: {
        final Iterator<? extends e5.b_2> iterator;

        try {
          final List<? extends e5.b_2> list;

          list = Arrays.asList(new e5.b_2[]{ new e5.b_2() });

          iterator = list.iterator();
        } catch (final Throwable ex) {
          throw new ServiceConfigurationError(ex.getMessage(), ex);
        }

        return x4.g_2.n0(mg.l_2.G(mg.l_2.D(iterator)));
       } case 8: {
        final String[] su_path;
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

        // The first existing path logs and returns true. False is returned only when none of the
        // paths exists.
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

       // Kinds 10 to 12 and 14 to 16 are built the same way, and each call returns a new instance.
       case 10:
        return new ih.d_2(AlarmPlaylistItemSerializer.INSTANCE, 0);

       case 11:
        return new ih.d_2(AlarmPlaylistItemSerializer.INSTANCE, 0);

       case 12:
        return new ih.d_2(AlarmPlaylistItemSerializer.INSTANCE, 0);

       case 13:
        return new ih.d_2(AlarmLevelPlaylistsSerializer.INSTANCE, 0);

       case 14:
        return new ih.d_2(AlarmPlaylistItemSerializer.INSTANCE, 0);

       case 15:
        return new ih.d_2(AlarmPlaylistItemSerializer.INSTANCE, 0);

       case 16:
        return new ih.d_2(AlarmPlaylistItemSerializer.INSTANCE, 0);

       case 17:
        return new ih.d_2(ScheduleItemSerializer.instance, 0);

       case 18:
        return new ih.d_2(PlaylistItemSerializer.INSTANCE, 0);

       case 19:
        // Each value gets one name and one annotation slot, in the same order. Adding a constant
        // means extending both arrays.
        return d1_2.e("ua.callalin.stream.data.schema.migration.model.ContentScale", ImageFit.values(), new String[]{"crop", "fit"}, new Annotation[][]{ null, null });

       case 20:
        return ImageFit.Companion.serializer();

       case 21:
        return d1_2.e("ua.callalin.stream.data.schema.migration.model.InactivityType", PowerMode.values(), new String[]{"none", "sleep", "backlight", "cec"}, new Annotation[][]{ null, null , null, null });

       case 22:
        return new ih.d_2(PlaylistItemSerializer.INSTANCE, 0);

       case 23:
        return d1_2.e("ua.callalin.stream.data.schema.migration.model.PlaylistItemType", ContentKind.values(), new String[]{"content", "ads"}, new Annotation[][]{ null, null });

       case 24:
        return PowerMode.Companion.serializer();

       case 25:
        return new ih.d_2(SchemaItem.Companion.serializer(), 0);

       case 26:
        return new ih.d_2(VideoLayoutSerializer.INSTANCE, 0);

       case 27:
        return new ih.d_2(AudioLayoutSerializer.instance, 0);

       case 28:
        return new ih.d_2(AlarmSerializer.INSTANCE, 0);

       default:
        // Any kind outside 0 to 28 ends up here.
        return DrawMode.Companion.serializer();
    }
  }

  public LazyProvider(final int kind) {
    super();
    this.kind = kind;
  }
}
