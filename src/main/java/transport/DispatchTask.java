/*
 * Runs a task picked by mode over four untyped arguments. Mode 1 serves LAN time requests on a UDP
 * socket, answering each request that LordaDorCodec.readRequest accepts with an encoded time
 * sample, until the session's running flag clears.
 */
package transport;

import appinfo.AppInfoProvider;

import device.AppInfo;

import fg.k_2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import lordador.LordaDorCodec;
import lordador.LordaDorRequest;
import lordador.LordaDorSample;
import lordador.LordaDorSession;

import app.telemetry2.LogUtil;

import app.time.TimeProvider;
import app.time.TimeSourceKind;
import app.time.TimeStatus;

import app.time2.TimeManager;

/**
 * Runs one of several tasks, chosen by {@code mode}, on the given arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the switch case in run; only 1 has a case, so any other value makes run return at
     * once.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchTask(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 1:
                // Mode 1 expects a LordaDorSession, a DatagramSocket, the server name and the key,
                // in that order; other types fail the casts with ClassCastException.
                LordaDorSession lordaDorSession = (LordaDorSession) first;
                DatagramSocket datagramSocket = (DatagramSocket) second;
                String serverName = (String) third;
                String key = (String) fourth;
                AppInfoProvider appInfoProvider = lordaDorSession.keyStore;
                AtomicBoolean running = lordaDorSession.running;
                TimeProvider timeProvider = lordaDorSession.config;
                // Answers time requests on the LAN until the session stops running.
                while (running.get()) {
                    try {
                        // Each datagram gets a fresh 512-byte buffer, and the socket cuts a longer
                        // datagram to 512 bytes.
                        byte[] buffer = new byte[512];
                        DatagramPacket datagramPacket = new DatagramPacket(buffer, 512);
                        datagramSocket.receive(datagramPacket);
                        SecureRandom random = LordaDorCodec.random;
                        byte[] data = datagramPacket.getData();
                        k_2.e(data, "getData(...)");
                        // getData returns the whole buffer, so only getLength bytes are copied; a
                        // 48-byte datagram yields a 48-byte array, not 512.
                        byte[] received = Arrays.copyOf(data, datagramPacket.getLength());
                        k_2.e(received, "copyOf(...)");
                        LordaDorRequest timeRequest = LordaDorCodec.readRequest(serverName, key, received);
                        // A null request gets no reply, and the loop waits for the next datagram.
                        if (timeRequest == null) {
                            continue;
                        }
                        TimeStatus value = (TimeStatus) ((TimeManager) timeProvider).getState().getValue();
                        // The sample's flag is true only with a hardware RTC and either a
                        // non-SYSTEM source or a positive last trusted sync time; a SYSTEM source
                        // with a time of 0 gives false.
                        boolean trusted = ((AppInfo) appInfoProvider).hardwareRtc && (value.source != TimeSourceKind.SYSTEM || value.lastTrustedSyncUtcMillis > 0L);
                        long monotonicMillis = ((TimeManager) timeProvider).monotonicUtcMillis();
                        long uncertaintyMillis = ((TimeManager) timeProvider).currentUncertaintyMillis();
                        TimeSourceKind source = value.source;
                        String deviceName = ((AppInfo) appInfoProvider).deviceId();
                        LordaDorSample lordaDorSample = new LordaDorSample(monotonicMillis, uncertaintyMillis, deviceName, source, trusted);
                        byte[] response = LordaDorCodec.encodeRequest(timeRequest, key, lordaDorSample);
                        // The reply goes back to the sender's address and port.
                        datagramSocket.send(new DatagramPacket(response, response.length, datagramPacket.getAddress(), datagramPacket.getPort()));
                    } catch (Exception e) {
                        // Failures are logged only while running is still set; once it is cleared,
                        // the exception is dropped and the loop ends at its condition.
                        if (running.get()) {
                            LogUtil.error("LordaDorServer", "LAN time server failure", e);
                        }
                    }
                }
                return;
        }
    }
}
