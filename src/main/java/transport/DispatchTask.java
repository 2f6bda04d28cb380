package transport;

import android.util.Log;

import appinfo.AppInfoProvider;

import callbacks.ScheduleCallback;

import client.ClientConfig;

import common.MultiTask;

import connect.ConnectRequest;

import crashreport.ReportMetadata;

import device.AppInfo;

import event.DeliveryContext;
import event.EventRecord;

import eventloop.ClientEventLoop;

import fg.k_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import metadata.MetadataStore;

import registry.Backend;

import scheduling.EventDispatcher;

import lordador.LordaDorCodec;
import lordador.LordaDorRequest;
import lordador.LordaDorSample;
import lordador.LordaDorSession;

import store.EventStore;

import app.telemetry2.LogUtil;

import app.time.TimeProvider;
import app.time.TimeSourceKind;
import app.time.TimeStatus;

import app.time2.TimeManager;

import uploader.UploadBackend;

import utils.StreamUtil;

/**
 * Runs one of several tasks, chosen by {@code mode}, on the given arguments.
 */
public final class DispatchTask implements Runnable {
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

    /**
     * Runs one action chosen by mode. Each mode reads first to fourth as different types, so the
     * arguments must match the mode.
     */
    @Override
    public final void run() {
        int mode = this.mode;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                ConnectRequest connectRequest = (ConnectRequest) first;
                ClientConfig clientConfig = (ClientConfig) second;
                SubscriptionContext subscriptionContext = (SubscriptionContext) third;
                ClientEventLoop eventLoop = (ClientEventLoop) fourth;
                // The callback runs at once on this thread with a null error, because the future
                // is already complete.
                connectRequest.resolve();
                CompletableFuture.completedFuture((Void) null).whenComplete(new ReconnectCallback(connectRequest, clientConfig, subscriptionContext, eventLoop));
                return;
            case 1:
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
                        // A new 512-byte buffer is made for every packet. Bytes of a longer
                        // datagram beyond 512 are dropped by receive.
                        byte[] buffer = new byte[512];
                        DatagramPacket datagramPacket = new DatagramPacket(buffer, 512);
                        datagramSocket.receive(datagramPacket);
                        SecureRandom random = LordaDorCodec.random;
                        byte[] data = datagramPacket.getData();
                        k_2.e(data, "getData(...)");
                        // getData returns the whole buffer, so it is cut to the bytes actually
                        // received.
                        byte[] received = Arrays.copyOf(data, datagramPacket.getLength());
                        k_2.e(received, "copyOf(...)");
                        LordaDorRequest timeRequest = LordaDorCodec.readRequest(serverName, key, received);
                        // Packets that readRequest rejects get no reply, and the loop waits for
                        // the next one.
                        if (timeRequest == null) {
                            continue;
                        }
                        TimeStatus value = (TimeStatus) ((TimeManager) timeProvider).state.getValue();
                        // This flag is true only when secure time is enabled and either the source
                        // is not SYSTEM or lastTrustedSyncUtcMillis is above zero.
                        boolean trusted = ((AppInfo) appInfoProvider).lordaDorEnabled && (value.source != TimeSourceKind.SYSTEM || value.lastTrustedSyncUtcMillis > 0L);
                        long monotonicMillis = ((TimeManager) timeProvider).monotonicMillis();
                        long utcMillis = ((TimeManager) timeProvider).currentUtcMillis();
                        TimeSourceKind source = value.source;
                        String deviceName = ((AppInfo) appInfoProvider).deviceName();
                        LordaDorSample lordaDorSample = new LordaDorSample(monotonicMillis, utcMillis, deviceName, source, trusted);
                        byte[] response = LordaDorCodec.encodeRequest(timeRequest, key, lordaDorSample);
                        // The reply goes back to the sender's address and port.
                        datagramSocket.send(new DatagramPacket(response, response.length, datagramPacket.getAddress(), datagramPacket.getPort()));
                    } catch (Exception e) {
                        // Failures are logged only while running is set. Errors raised after
                        // stopping are ignored.
                        if (running.get()) {
                            LogUtil.error("LordaDorServer", "LAN time server failure", e);
                        }
                    }
                }
                return;
            case 2:
                EventDispatcher dispatcher = (EventDispatcher) first;
                DeliveryContext deliveryContext = (DeliveryContext) second;
                String backendName = deliveryContext.backendName;
                ScheduleCallback callback = (ScheduleCallback) third;
                EventRecord eventRecord = (EventRecord) fourth;
                Logger logger = EventDispatcher.LOGGER;
                try {
                    Backend backend = dispatcher.backendRegistry.get(backendName);
                    // An unregistered backend completes the callback with an
                    // IllegalArgumentException, and nothing is handed to the store.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.complete(new IllegalArgumentException(message));
                    } else {
                        EventRecord prepared = ((UploadBackend) backend).prepare(eventRecord);
                        ((EventStore) dispatcher.guard).runGuarded(new MultiTask(dispatcher, deliveryContext, prepared, 2));
                        callback.complete(null);
                    }
                } catch (Exception exception) {
                    // Any failure from prepare or the guarded hand-off is passed to the callback,
                    // not thrown.
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.complete(exception);
                }
                return;
            default:
                ReportMetadata reportMetadata = (ReportMetadata) first;
                String sessionId = (String) second;
                Map map = (Map) third;
                List list = (List) fourth;
                MetadataStore metadataStore = (MetadataStore) reportMetadata.metadataStore;
                AtomicMarkableReference userIdReference = (AtomicMarkableReference) reportMetadata.userId;
                String userId = (String) userIdReference.getReference();
                // The user id is written only when one is set.
                if (userId != null) {
                    metadataStore.writeUserId(sessionId, userId);
                }
                // Keys are written only when the map has entries.
                if (!map.isEmpty()) {
                    metadataStore.writeKeys(sessionId, map, false);
                }
                if (!list.isEmpty()) {
                    File rolloutsFile = metadataStore.fileStore.getSessionFile(sessionId, "rollouts-state");
                    if (list.isEmpty()) {
                        MetadataStore.discardFile(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                    } else {
                        BufferedWriter bufferedWriter = null;
                        try {
                            try {
                                String rolloutsJson = MetadataStore.serializeRollouts(list);
                                bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), MetadataStore.CHARSET));
                                bufferedWriter.write(rolloutsJson);
                                bufferedWriter.flush();
                            } catch (Exception writeError) {
                                Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", writeError);
                                MetadataStore.deleteFile(rolloutsFile);
                            }
                        } catch (Throwable th) {
                            // The writer is closed on both the throwing path and the normal path.
                            StreamUtil.closeQuietly(bufferedWriter, "Failed to close rollouts state file.");
                            throw th;
                        }
                        StreamUtil.closeQuietly(bufferedWriter, "Failed to close rollouts state file.");
                    }
                }
                return;
        }
    }
}
