package adb2;

import app.dispatch.TaskRunner;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import watchdog.NamedThreadFactory;

/**
 * Connects over TCP to the local ADB port, authenticates, then opens streams on the session. The
 * deadline is armed when the object is built, not when it connects.
 */
public final class AdbConnection implements AdbClient {
  /**
   * One shared thread runs the deadline tasks of every connection, one at a time.
   */
  public static final java.util.concurrent.ScheduledExecutorService scheduler = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(
            5));
  public final Function1 listener;
  public final String host;
  public final pc.b_2 options;
  public final int timeoutMillis;
  public final boolean verbose;

  public final Socket socket;
  public volatile pc.a_2 session;

  public final AtomicBoolean closed;

  public final AtomicBoolean deadlineExceeded;
  public final ScheduledFuture deadlineTask;

  /**
   * timeoutMillis sets the overall deadline, while timeoutMillis2 is the timeout for each blocking
   * socket read.
   */
  public AdbConnection(
    pc.b_2 options,
    long timeoutMillis,
    Function1 listener,
    int timeoutMillis2,
    boolean verbose
  ) {
    this.options = options;
    this.listener = listener;
    this.host = "127.0.0.1";
    this.timeoutMillis = timeoutMillis2;
    this.verbose = verbose;
    this.socket = new Socket();
    this.closed = new AtomicBoolean(false);
    this.deadlineExceeded = new AtomicBoolean(false);

    this.deadlineTask = scheduler.schedule(
            new TaskRunner(
            27, this), timeoutMillis, TimeUnit.MILLISECONDS);
  }

  public final void authenticate() throws Exception {
    this.listener.invoke("tcp_connecting");

    // Set before connecting so that the handshake reads already time out.
    this.socket.setSoTimeout(this.timeoutMillis);
    this.socket.connect(new java.net.InetSocketAddress(this.host, 5555), 3000);

    this.listener.invoke("authenticating");

    // Socket streams bound to the socket's timeout, then wrapped for ADB messages.
    pc.e_2 input = new pc.e_2(okio.Okio.source(this.socket));
    pc.e_2 output = new pc.e_2(okio.Okio.sink(this.socket));
    try {
      // If the handshake fails, both writers are closed and session stays null, so openStream then
      // reports that ADB is not authenticated.
      this.session = app.core2.Helpers.connectAdb(input,output, this.options, this.socket,
              this.listener, this.verbose);
    } catch (Throwable e) {
      input.close();
      output.close();
      throw e;
    }

    this.listener.invoke("authorized");
  }

  @Override public final void close() throws IOException {
    // Only the first call tears down; later calls do nothing.
    if (this.closed.compareAndSet(false, true)) {
      // Passing false lets a deadline task that is already running finish without interruption.
      this.deadlineTask.cancel(false);
      this.socket.close();
      pc.a_2 s = this.session;
      if (s != null) s.close();
    }
  }

  public final adb2.AdbStream openStream(String destination) {
    try {
      fg.k_2.f(destination, "destination");
      // Checked before anything is sent, so no stream is opened once the deadline has passed.
      if (this.deadlineExceeded.get()) {
        throw new java.net.SocketTimeoutException("ADB operation deadline exceeded");
      }
      pc.a_2 s = this.session;
      if (s == null) throw new java.lang.IllegalStateException("ADB not authenticated");

      int localId = s.random.nextInt();

      adb2.AdbStreamTable streams = s.streams;
      // Registered before A_OPEN is sent so that the reply for this id has a queue to land in.
      streams.openIds.add(localId);
      streams.queues.putIfAbsent(localId, new java.util.concurrent.ConcurrentHashMap());
      try {

        pc.e_2 writer = s.writer;

        byte[] bytes = destination.getBytes(kotlin.text.Charsets.UTF_8);
        // The payload is the destination plus a trailing zero byte, so "shell:" gives a 7-byte
        // payload.
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(bytes.length + 1);
        buffer.put(bytes);
        buffer.put((byte) 0);

        byte[] payload = buffer.array();

        // A_OPEN
        writer.k(1313165391, localId, 0, payload.length, payload);

        // Waits for A_OKAY, which carries the remote id.
        int remoteId = streams.awaitMessage(localId, 1497451343).b;

        return new adb2.AdbStream(
            streams,
            s.writer,
            s.maxPayloadSize,
            localId,
            remoteId
        );
      } catch (Throwable e) {
        // A failed open leaves no trace of this id in the table.
        streams.openIds.remove(localId);
        streams.queues.remove(localId);
        throw e;
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as SocketTimeoutException pass through even though the method
      // declares none.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
