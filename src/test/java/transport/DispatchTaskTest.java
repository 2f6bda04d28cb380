/*
 * Runs a DispatchTask on its own thread, bound to a loopback UDP socket, and checks that
 * LordaDorSession.fetch gets a sample from it for group "group" and key "key". The sample must
 * name this device's ANDROID_ID as leader and report the SYSTEM time source. Its UTC time must be
 * within one second of the TimeManager's.
 */
package transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import app.graph.GraphContext;
import app.time.TimeSourceKind;
import app.time2.AndroidClock;
import app.time2.BaseFragment;
import app.time2.TimeManager;

import device.AppInfo;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import lordador.LordaDorSample;
import lordador.LordaDorSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test
    public void lanTimeServerAnswersAnAuthenticatedRequestOnLoopback() throws Exception {
        System.setProperty("app.ntpHost", "127.0.0.1");
        System.setProperty("app.ntpPort", "9");
        Context context = RuntimeEnvironment.getApplication();
        // The leader id in the answer comes from this secure setting, so fixing it to dev-1 makes
        // the sample checkable.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        TimeManager manager = new TimeManager(new AndroidClock(context), null, new BaseFragment(new GraphContext()), null);
        LordaDorSession session = new LordaDorSession(manager, new AppInfo(context));
        DatagramSocket socket = new DatagramSocket(null);
        // The socket is created unbound (null) so that address reuse can be set before bind, the
        // only point where the option is sure to apply.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", 1124));
        session.running.set(true);
        new Thread(new DispatchTask(session, socket, "group", "key", 1)).start();
        try {
            LordaDorSample sample = session.fetch("group", "key", "127.0.0.1");
            assertEquals("dev-1", sample.leaderId);
            assertEquals(TimeSourceKind.SYSTEM, sample.source);
            assertTrue(Math.abs(sample.utcMillis - manager.monotonicUtcMillis()) < 1000);
        } finally {
            session.running.set(false);
            socket.close();
        }
    }
}
