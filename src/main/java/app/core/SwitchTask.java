package app.core;

import a2.t1_2;

import app.mqtt.MqttClientImpl;
import app.telemetry2.LogUtil;
import app.visualizer.VisualizerView;

import fg.t_2;

import ih.a0_2;
import ih.f1_2;
import ih.z_2;

import io.ktor.utils.io.k0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import jh.v_2;

import json.parse.r_2;

import nd.m0_2;

import ng.o_2;

import qg.w0_2;

import render.Content;

import spectrum.ContentListener;
import spectrum.SpectrumPlayer;

import vh.w_2;

public final class SwitchTask implements eg.a_2 {

  private final int kind;
  private final Object arg0, arg1;

  // Each kind selects one deferred action on the two captured values.
  @Override
  public final Object a() {
    // Each kind casts arg0 and arg1 to the types that kind expects. A wrong pairing throws
    // ClassCastException.
    switch (this.kind) {
       case 0: {
        final tf.h context;
        final qd.e_2 source;
        context = (tf.h)arg0;
        source = (qd.e_2)arg1;

        return (io.ktor.utils.io.m_2)k0_2.s(w0_2.f, context, new ad.c_2(source, null, 5), 2).h_2;
       } case 1: {
        final String name;
        final eh.f_2 element;
        name = (String)arg0;
        element = (eh.f_2)arg1;

        return e5.a_2.h(name, gh.c_2.e, new gh.g_2[0], new eh.e_2(element, 0));
       } case 2: {
        final a0_2 serializer;
        final String name;

        serializer = (a0_2)arg0;
        name = (String)arg1;

        f1_2 descriptor;
        descriptor = serializer.b;
        // The serializer's descriptor is used when present. Otherwise one is built from the enum
        // constant names in declaration order.
        if (descriptor == null) {
          final Enum[] values = serializer.a;
          descriptor = new z_2(name, values.length);

          for (final Enum value : values) {
            descriptor.l(value.name(), false);
          }
        }

        return descriptor;
       } case 3: {
        final gh.g_2 descriptor;
        final jh.d_2 json;
        descriptor = (gh.g_2)arg0;
        json = (jh.d_2)arg1;

        final Map map;
        map = new LinkedHashMap();
        r_2.n(descriptor, json);

        final int count;
        count = descriptor.f();
        // Every alternative name maps to its element index. A name already present throws, even
        // when it repeats within one element.
        for (int index = 0; index < count; ++index) {
          final ArrayList candidates = new ArrayList();
          for (final Object annotation : descriptor.i(index)) {
            if (annotation instanceof v_2) candidates.add(annotation);
          }

          final v_2 annotation;
          annotation = (v_2)qf.k_2.T0(candidates);
          if (annotation == null) continue;

          final String[] names;
          names = annotation.names();
          if (names == null) continue;

          for (final String name : names) {
            final String entryType;
            if (fg.k_2.b(descriptor.e(), gh.k_2.d)) {
              entryType = "enum value";
            } else {
              entryType = "property";
            }

            if (map.containsKey(name)) {
              throw new kh.k_2("The suggested name '" + name + "' for " + entryType + " " + descriptor.g(index)
                      + " is already one of the names for " + entryType + " "
                      + descriptor.g(((Number)qf.u_2.N(map, name)).intValue()) + " in " + descriptor);
            }

            map.put(name, index);
          }
        }

        // An empty result is returned as qf.r_2.f instead of the new map.
        return map.isEmpty() ? qf.r_2.f : map;
       } case 4: {
        final ArrayList segments;
        final m0_2 url;
        final String text;

        segments = (ArrayList)arg0;
        url = (m0_2)arg1;

        text = url.k;

        // With no segments, the result is empty and the text is not scanned.
        if (segments.isEmpty()) return "";

        final int start;

        // The slash search starts at url.m.f length plus 3. For example, a length of 5 starts it
        // at index 8. The slice ends at the first '?' or '#', or at the end of the text.
        start = o_2.e0(text, '/', 3 + url.m.f.length(), 4);

        // If there is no slash after that point, the path is empty.
        if (start == -1) return "";

        final int end;
        end = o_2.g0(text, new char[]{'?', '#'}, start, false);
        if (end == -1) { return text.substring(start); } else { return text.substring(start, end); }
       } case 5: {
        final ng.n_2 regex;
        final String input;

        regex = (ng.n_2)arg0;
        input = (String)arg1;

        final Matcher matcher = regex.f.matcher(input);

        // Only the first match from index 0 is wrapped, and no match gives null.
        if (matcher.find(0)) {
          return new ng.l_2(matcher, input);
        } else {
          return null;
        }
       } case 6: {
        final VisualizerView visualizer;
        final Content content;

        final SpectrumPlayer spectrumPlayer;

        spectrumPlayer = (SpectrumPlayer)arg0;
        content = (Content)arg1;

        spectrumPlayer.requestPlayback(content.id, content.path, "audio");
        visualizer = spectrumPlayer.visualizer;

        // Playback is requested even when no visualizer is attached.
        if (visualizer != null) ((ContentListener)visualizer).onContent(content, content.path);

        return pf.w_2.a;
       } case 7: {
        final s4.f_2 first;
        final fg.f_2 second;
        first = (s4.f_2)arg0;
        second = (fg.f_2)arg1;
        return x4.g_2.g0(new pf.h(first, second));
       } case 8: {
        final vh.o_2 connection;
        final w_2 stream;

        connection = (vh.o_2)arg0;
        stream = (w_2)arg1;
        try {
          // the listener may throw IOException without declaring it
          if (false) {
            throw (IOException)null;
          }
          connection.f.b(stream);
        } catch (final IOException e) {
          yh.d_2.a.c(4, "Http2Connection.Listener failure for " + connection.h, e);
          try {
            if (false) {
              throw (IOException)null;
            }
            stream.d(vh.b_2.PROTOCOL_ERROR, e);
          } catch (final IOException ignored) { }
        }

        return pf.w_2.a;
       } case 9: {
        final an.h reader;
        final vh.a0_2 settings;
        final t_2 merged;
        final vh.o_2 connection;
        w_2[] streams = null;
        long delta;

        reader = (an.h)arg0;
        settings = (vh.a0_2)arg1;
        merged = new t_2();
        connection = (vh.o_2)reader.h;

        // connection.B is always locked before connection. Code taking both must keep this order
        // to avoid deadlock.
        synchronized (connection.B) {
          synchronized (connection) {
            final vh.a0_2 previous = connection.w;
            final vh.a0_2 combined = new vh.a0_2();
            combined.b(previous);
            combined.b(settings);
            merged.f = combined;
            // delta is the change in combined.a(). For example, going from 65535 to 131072 gives a
            // delta of 65537, which is added to each open stream.
            delta = (long)combined.a() - previous.a();
            if (delta != 0L && !connection.g_3.isEmpty()) {
              // Streams are snapshotted under both locks, but each window is adjusted later under
              // that stream's own monitor.
              streams = (w_2[])connection.g_3.values().toArray(new w_2[0]);
            }
            connection.w = (vh.a0_2)merged.f;
            // The listener call is queued as kind 10 rather than run while both locks are held.
            rh.c_2.c(connection.o, connection.h + " onSettings", 0L, new SwitchTask(10, connection, merged), 6);
          }
          try {
            // This runs holding connection.B only. An IOException goes to connection.a with
            // PROTOCOL_ERROR as both codes.
            connection.B.a((vh.a0_2)merged.f);
          } catch (final IOException e) {
            final vh.b_2 code = vh.b_2.PROTOCOL_ERROR;
            connection.a(code, code, e);
          }
        }

        // grow the send window of every open stream by the change
        if (streams != null) {
          for (final w_2 stream : streams) {
            synchronized (stream) {
              stream.j += delta;
              // Only growth wakes threads waiting on the stream. A negative delta just lowers the
              // window.
              if (delta > 0L) {
                stream.notifyAll();
              }
            }
          }
        }
        return pf.w_2.a;
       } case 10: {
        final vh.o_2 connection;
        final t_2 merged;
        connection = (vh.o_2)arg0;
        merged = (t_2)arg1;
        connection.f.a(connection, (vh.a0_2)merged.f);
        return pf.w_2.a;
       } default: {
        final MqttClientImpl mqttClient;
        final String topic;
        final oh.h client;
        final p9.b_2 unsubscribe;
        final t1_2 filters;

        mqttClient = (MqttClientImpl)arg0;
        topic = (String)arg1;
        client = mqttClient.client;
        unsubscribe = new p9.b_2(client, 0);
        filters = new t1_2(3, (byte)0);
        filters.b(y9.c_2.j(topic));
        // An empty filter list throws before the unsubscribe is sent.
        if (filters.g <= 0) {
          throw new IllegalStateException("At least one topic filter must be added.");
        }
        unsubscribe.apply(new za.b_2(filters.i()));
        // This is logged only after apply returns without throwing.
        LogUtil.infoWithTag("MqttClient", "Unsubscribed from ".concat(topic));

        return pf.w_2.a;
       }
    }
  }

  public SwitchTask(final int n, final Object arg0, final Object arg1) {
    super();
    this.kind = n;
    this.arg0 = arg0;
    this.arg1 = arg1;
  }
}
