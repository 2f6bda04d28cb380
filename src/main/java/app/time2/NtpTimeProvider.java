package app.time2;

import android.os.SystemClock;

import app.time.TimeSourceKind;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

/**
 * The NTP sync loop TimeManager.startSyncLoop launches: one SNTP query to host:port per pass, an
 * accepted reply becomes a REMOTE_NTP sample, a failure counts in the status. Runs until its job
 * is cancelled.
 */
public final class NtpTimeProvider extends SuspendLambda implements Function2<Object, Object, Object> {
    /** Offset of the NTP era (1900) from the Unix epoch, in seconds. */
    private static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;
    /** Next pass after an accepted sample. */
    private static final long SYNC_INTERVAL_MS = 3600000L;
    /** Next pass after a failure. */
    private static final long RETRY_INTERVAL_MS = 60000L;

    public final TimeManager manager;
    public final String host;
    public final int port;

    public NtpTimeProvider(TimeManager manager, String host, int port, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.host = host;
        this.port = port;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NtpTimeProvider(this.manager, this.host, this.port, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NtpTimeProvider) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /** Every resume starts the next pass; a cancelled delay ends the loop by throwing here. */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        while (true) {
            long waitMs;
            try {
                query();
                waitMs = SYNC_INTERVAL_MS;
            } catch (Exception e) {
                TimeManager.updateSource(this.manager, "NTP " + this.host + ": " + e);
                waitMs = RETRY_INTERVAL_MS;
            }
            if (DelayKt.delay(waitMs, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }

    /**
     * Sends a client request (version 4, mode 3) and records the server's transmit time plus half
     * the round trip, less the server's own processing time; the uncertainty is half the round
     * trip, at least 1 ms.
     */
    private void query() throws Exception {
        byte[] request = new byte[48];
        request[0] = 0x23;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            long sentAt = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(this.host), this.port));
            DatagramPacket reply = new DatagramPacket(new byte[48], 48);
            socket.receive(reply);
            long receivedAt = SystemClock.elapsedRealtime();
            byte[] data = reply.getData();
            // Only a server reply (mode 4) with a stratum (0 is a kiss-o'-death) is a sample.
            if (reply.getLength() < 48 || (data[0] & 7) != 4 || data[1] == 0) {
                throw new IllegalStateException("Invalid NTP reply");
            }
            long serverReceived = readTimestamp(data, 32);
            long serverSent = readTimestamp(data, 40);
            long roundTrip = Math.max(0, (receivedAt - sentAt) - (serverSent - serverReceived));
            long utcMillis = serverSent + roundTrip / 2 + (SystemClock.elapsedRealtime() - receivedAt);
            this.manager.recordSample(utcMillis, TimeSourceKind.REMOTE_NTP, this.host, Math.max(1, roundTrip / 2));
        }
    }

    /** A 64-bit NTP timestamp (seconds since 1900 and a 32-bit fraction) as Unix milliseconds. */
    private static long readTimestamp(byte[] data, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (data[offset + i] & 255);
            fraction = (fraction << 8) | (data[offset + 4 + i] & 255);
        }
        return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000L + fraction * 1000L / 4294967296L;
    }
}
