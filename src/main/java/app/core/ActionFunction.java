package app.core;

import a2.c1_2;

import app.coroutines.ForegroundReturnMonitor;

import dd.j1_2;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import oh.q_2;
import oh.r_2;

import qg.e1_2;

public final class ActionFunction extends fg.j_2 implements eg.l_2 {

  private final int kind;

  // Each kind selects one bound function.
  @Override
  public final Object invoke(final Object arg) {
    switch (this.kind) {
       case 0: {
        final j1_2 timeouts;
        final Slot config;
        final r_2 client;
        long millis;
        timeouts = (j1_2)arg;

        config = ((LaunchConfigContinuation)this.g).config;

        client = (r_2)LaunchConfigContinuation.sharedClient.getValue();
        final q_2 builder;

        // Every field of the shared client is copied into a fresh builder. Changes below go to the
        // copy, and the shared client is only read.
        builder = new q_2();
        builder.a = client.a;
        builder.b = client.C;
        qf.k_2.z0(builder.c, client.b);
        qf.k_2.z0(builder.d, client.c);
        builder.e = client.d;
        builder.f = client.e;
        builder.g = client.f;
        builder.h = client.g;
        builder.i = client.h;
        builder.j = client.i;
        builder.k = client.j;
        builder.l = client.k;
        builder.m = client.l;
        builder.n = client.m;
        builder.o = client.n;
        builder.p = client.o;
        builder.q = client.p;
        builder.r = client.q;
        builder.s = client.r;
        builder.t = client.s;
        builder.u = client.t;
        builder.v = client.u;
        builder.w = client.v;
        builder.x = client.w;
        builder.y = client.x;
        builder.z = client.y;
        builder.A = client.z;
        builder.B = client.A;
        builder.C = client.B;

        // This is set after the copy, so it replaces the shared value. config.payload runs next
        // and may still override it.
        builder.a = new c1_2(15);
        config.payload.invoke(builder);

        // Null timeouts, or a null connect or socket value, leave the builder's existing value in
        // place.
        if (timeouts != null) {
          final Number connect = timeouts.b;
          if (connect != null) {
            millis = connect.longValue();

            // an infinite timeout is expressed as zero
            if (millis == Long.MAX_VALUE) millis = 0L;

            builder.w = ph.e_2.b(millis);
          }
          final Number socket = timeouts.c;
          if (socket != null) {
            millis = socket.longValue();

            if (millis == Long.MAX_VALUE) millis = 0L;

            // One socket value sets both builder.x and builder.y.
            builder.x = ph.e_2.b(millis);

            builder.y = ph.e_2.b(millis);
          }
        }
        return new r_2(builder);
       } case 1:
        return ((io.ktor.utils.io.m_2)this.g).h((tf.c_2)arg);
       case 2:
        ((jk.g_2)this.g).p((String)arg);
        return pf.w_2.a;
       case 3:
        return ForegroundReturnMonitor.returnToPlayer2((ForegroundReturnMonitor)this.g, (tf.c_2)arg);
       case 4:
        ((e1_2)this.g).k((Throwable)arg);
        return pf.w_2.a;
       default: {
        final x3.f_2 tracker;
        final ReentrantLock lock;
        final Iterable observers;
        final Iterator iterator;

        tracker = (x3.f_2)this.g;
        lock = tracker.d;

        lock.lock();

        try {
          // Only reading the observers happens under the lock. They are iterated after unlock.
          observers = qf.k_2.Z0(tracker.c.values());

        } finally { lock.unlock(); }

        iterator = observers.iterator();
        // With no observers, the unit value is returned.
        if (!iterator.hasNext()) return pf.w_2.a;

        ((x3.k_2)iterator.next()).getClass();
        throw null;
       }
    }
  }

  public ActionFunction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int options, final int kind) {
    super(arity, receiver, owner, name, signature, flags, options);
    this.kind = kind;
  }
}
