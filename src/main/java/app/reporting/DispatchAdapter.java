/*
 * One class serves many unrelated callback interfaces, and the int kind picks which behaviour each
 * method runs. a() builds a one-element array holding a single j2.p_2 object. apply() converts its
 * argument: it can read transport contexts from SQLite, encode a session-start event to bytes, or
 * map a b2.k_2 value. c() builds components from a y1_2 container. d() reports whether a
 * Crashlytics report reached DataTransport. f() checks a version and code bytes. A given instance
 * only makes sense for the kinds that belong to the interface it is passed as.
 */
package app.reporting;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import e6.e0_2;
import e6.g0_2;
import e6.w0_2;

import i1.h0_2;

import i5.y1_2;

import j2.s_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import m6.r_2;

import q3.c0_2;
import q3.y_2;

import s1.q_2;

import t7.n0_2;
import t7.o0;

public final class DispatchAdapter implements d6.d_2, s_2, l7.a_2,
    m6.e_2, c6.a_2, t5.e_2, j5.d_2, x2.g_2 {

    public final int kind;

    public DispatchAdapter(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final j2.p_2[] a() {
        // Any kind without its own case (including 0, 2 and 3) falls to the default and gets an
        // r3.d_2.
        switch (this.kind) {
            case 1 -> {
                return new j2.p_2[]{new p2.b_2()};
            }

            case 4 -> {
                return new j2.p_2[]{new q3.a_2()};
            }

            case 5 -> {
                return new j2.p_2[]{new q3.c_2()};
            }

            case 6 -> {
                return new j2.p_2[]{new q3.d_2(0)};
            }

            case 7 -> {
                return new j2.p_2[]{new y_2()};
            }

            case 8 -> {
                // Kind 8 is the only case that assembles its object from several parts: a fresh
                // h0_2, two shared static values, and an f0.h built around the w0_2.j value.
                h0_2 urlBuilder = new h0_2(0L);
                e0_2 healthState = g0_2.g;
                w0_2 emptyValue = w0_2.j;
                f0.h provider2 = new f0.h(0, emptyValue);
                ei.c_2 offset = g3.j_2.c;
                return new j2.p_2[] {
                        new c0_2(1, 1, offset, urlBuilder, provider2)
                };
            }

            default -> {
                return new j2.p_2[]{new r3.d_2()};
            }
        }
    }

    @Override
    public Object apply(final Object object) {
        switch (this.kind) {
            case 0 -> {
                // Kind 0 and the default branch do the same thing: read field f of the b2.k_2
                // argument and pass it to g0_2.q.
                return g0_2.q(((b2.k_2) object).f);
            }

            case 12 -> {
                q_2 session = (q_2) object;
                // c() is called on the session before its N.b value is read and turned into the
                // result.
                session.c();
                return g0_2.m(e6.q_2.u(session.N.b, new a2.c_2(3)));
            }

            case 16 -> {
                SQLiteDatabase db = (SQLiteDatabase) object;
                // The join with events keeps only contexts that have at least one event, and
                // DISTINCT keeps a context with several events from appearing more than once.
                String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                String[] args = new String[0];
                Cursor cursor = db.rawQuery(sql, args);
                try {
                    ArrayList result = new ArrayList<>();

                    // Each row becomes one built object: column 1 is the backend name, column 2 an
                    // int mapped to a priority by w5.a_2.b, and column 3 the extras. An empty
                    // table gives an empty list.
                    while (cursor.moveToNext()) {

                        ed.c_2 builder = m5.i_2.a();

                        String backendName = cursor.getString(1);
                        builder.N(backendName);

                        int priorityCode = cursor.getInt(2);
                        builder.i = w5.a_2.b(priorityCode);

                        String extrasBase64 = cursor.getString(3);
                        // A NULL extras column stays null. Otherwise the text is decoded with
                        // Base64 flag 0, the default alphabet.
                        builder.h_2 = extrasBase64 == null ? null : Base64.decode(extrasBase64, 0);

                        result.add(builder.s());
                    }

                    return result;
                } finally {
                    // The cursor is closed in finally, so a failure in the builder or in decoding
                    // does not leave it open.
                    cursor.close();
                }
            }

            case 17 -> {

                n0_2 sessionStart = (n0_2) object;
                // The n0_2 event is encoded to a JSON string, and that string's bytes in the
                // Charsets.a encoding are returned.
                String jsonString = o0.b.s(sessionStart);
                Intrinsics.e(jsonString, "encode(...)");
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                byte[] bytes = jsonString.getBytes(Charsets.a);
                Intrinsics.e(bytes, "getBytes(...)");
                return bytes;
            }

            default -> {
                return g0_2.q(((b2.k_2) object).f);
            }
        }
    }

    @Override
    public Object c(final y1_2 components) {
        switch (this.kind) {
            case 10 -> {
                // The component set is fetched once per call, but the r7.c_2 instance passed with
                // it is shared by every call.
                Set set = components.b(r_2.a(r7.a_2.class));
                r7.c_2 instance = r7.c_2.h_2;
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating and publishing their own instance.
                    synchronized (r7.c_2.class) {
                        instance = r7.c_2.h_2;
                        if (instance == null) {
                            instance = new r7.c_2(0);
                            r7.c_2.h_2 = instance;
                        }
                    }
                }
                return new r7.b_2(set, instance);
            }

            // Kind 19 and every other kind hand the container to two different static
            // FirebaseSessionsRegistrar factories, b and a.
            case 19 -> {
                return FirebaseSessionsRegistrar.b(components);
            }

            default -> {
                return FirebaseSessionsRegistrar.a(components);
            }
        }
    }

    @Override
    public Object d(final c6.r_2 request) {
        boolean enqueued;
        // When the request succeeded, its result is the enqueued report, and the report's file on
        // disk is deleted.
        if (request.g()) {
            s6.a_2 report = (s6.a_2) request.e();
            p6.c_2 logger = p6.c_2.a;
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.b);
            File file = report.c;
            boolean deleted = file.delete();
            // The result is true even if the file delete fails. A failed delete is only logged.
            enqueued = true;
            if (deleted) {
                logger.b("Deleted report file: " + file.getPath());
            } else {
                logger.f("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            // When the request failed, the exception from request.d() is logged and the result is
            // false.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", request.d());
            enqueued = false;
        }

        return Boolean.valueOf(enqueued);
    }

    @Override
    public boolean f(final int version, final int c1, final int c2, final int c3, final int c4) {
        switch (this.kind) {
            case 27 -> {
                return false;
            }

            default -> {
                // Version 2 compares three codes against 80, 73 and 67, and any other version
                // compares four codes against 65, 80, 73 and 67. The result is true on any
                // mismatch. For example, version 2 with 80, 73, 67 returns false, while 80, 73, 68
                // returns true. Kind 27 always returns false.
                return version == 2 ? c1 != 80 || c2 != 73 || c3 != 67 : c1 != 65 || c2 != 80 || c3 != 73
                        || c4 != 67;
            }
        }
    }

    @Override
    public void j(final l7.b_2 provider) {
        provider.get().getClass();
        throw new ClassCastException();
    }

    public DispatchAdapter(final int kind, final Object argument) {
        super();
        this.kind = kind;
    }
}
