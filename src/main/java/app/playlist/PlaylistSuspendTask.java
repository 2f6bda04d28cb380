/*
 * Suspendable task whose work is selected by kind; one class serves seven unrelated jobs. They
 * are: a playlist update, a retried query through TaggedHolder, a signed UDP request with timing,
 * a preference write, a streaming JSON decoder, and two more list updates. create copies the task
 * for a new completion, and for kinds 0, 5 and 6 it stores the incoming value as input. f calls
 * create and then invokeSuspend. Kinds 0, 5 and 6 return unit from f whatever invokeSuspend gives,
 * while kinds 1 to 4 return its result. Any throwable from a branch is rethrown unchanged, checked
 * ones included.
 */
package app.playlist;

import android.widget.TextView;

import app.holder.TaggedHolder;
import app.items.ItemState;
import app.items.ViewHolder;
import app.lambdas.SequenceStep;
import app.logs.LogsBinding;
import app.ntp.NtpConfig;
import app.ntp.NtpRequest;
import app.prefs.SuspendPrefs;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import eg.p_2;
import fg.k_2;
import io.ktor.utils.io.t_2;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import json.parse.q_2;
import json.parse.z_2;
import logview.LogAdapter;
import app.sequence.l_2;
import pf.w_2;
import lordador.LordaDorCodec;
import lordador.LordaDorSample;
import ua.callalin.stream.R;
import ua.callalin.stream.ui.logs.LogsActivity;

public final class PlaylistSuspendTask extends vf.i_2 implements p_2 {
    public final int kind;
    /**
     * Not final because create sets it after construction for kinds 0, 5 and 6; the constructor
     * without input leaves it null until then.
     */
    public Object input;
    public final Object target;
    public final Object extra;

    public PlaylistSuspendTask(Object input, Object target, Object extra, tf.c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.input = input;
        this.target = target;
        this.extra = extra;
    }

    public PlaylistSuspendTask(Object target, Object extra, tf.c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final tf.c_2 create(Object value, tf.c_2 completion) {
        switch (kind) {
            case 0: {
                // Kind 0 turns value into input, so the list given at call time replaces whatever
                // input the old task held.
                PlaylistSuspendTask task = new PlaylistSuspendTask(target, extra, completion, 0);
                task.input = value;
                return task;
            }
            case 1:
                // Kinds 1 to 4 ignore value and carry their original input into the copy.
                return new PlaylistSuspendTask(input, target, extra, completion, 1);
            case 2:
                return new PlaylistSuspendTask(input, target, extra, completion, 2);
            case 3:
                return new PlaylistSuspendTask(input, target, extra, completion, 3);
            case 4:
                return new PlaylistSuspendTask(input, target, extra, completion, 4);
            case 5: {
                PlaylistSuspendTask task = new PlaylistSuspendTask(target, extra, completion, 5);
                task.input = value;
                return task;
            }
            default: {
                PlaylistSuspendTask task = new PlaylistSuspendTask(target, extra, completion, 6);
                task.input = value;
                return task;
            }
        }
    }

    @Override
    public final Object f(Object value, Object completion) {
        switch (kind) {
            case 0: {
                // The fresh task runs once with unit as its result; its return value is dropped,
                // so callers always get unit.
                PlaylistSuspendTask task = (PlaylistSuspendTask) create(value, (tf.c_2) completion);
                w_2 unit = w_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((PlaylistSuspendTask) create(value, (tf.c_2) completion)).invokeSuspend(w_2.a);
            case 2:
                return ((PlaylistSuspendTask) create(value, (tf.c_2) completion)).invokeSuspend(w_2.a);
            case 3:
                return ((PlaylistSuspendTask) create(value, (tf.c_2) completion)).invokeSuspend(w_2.a);
            case 4:
                return ((PlaylistSuspendTask) create(value, (tf.c_2) completion)).invokeSuspend(w_2.a);
            case 5: {
                PlaylistSuspendTask task = (PlaylistSuspendTask) create(value, (tf.c_2) completion);
                w_2 unit = w_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlaylistSuspendTask task = (PlaylistSuspendTask) create(value, (tf.c_2) completion);
                w_2 unit = w_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            w_2 unit = w_2.a;
            switch (kind) {
                case 0: {
                    List items = (List) input;
                    pf.a_2.e(result);
                    PlaylistFragment fragment = (PlaylistFragment) target;
                    TextView titleView = fragment.getBinding().titleView;
                    // The title gets the real item count; for example, 12 items give the
                    // playlist_title string formatted with 12.
                    titleView.setText(fragment.t(R.string.playlist_title, new Object[]{Integer.valueOf(items.size())}));
                    PlaylistAdapter adapter = (PlaylistAdapter) extra;
                    adapter.differ.b(items);
                    // Focus moves into the list after the new items are handed over, so D-pad
                    // navigation starts there.
                    fragment.getBinding().recyclerView.requestFocus();
                    return unit;
                }
                case 1: {
                    pf.a_2.e(result);
                    TaggedHolder holder = (TaggedHolder) input;
                    NtpRequest request = (NtpRequest) target;
                    InetAddress address = (InetAddress) extra;
                    // The port comes from request.config, which must be an NtpConfig or the cast
                    // fails.
                    int port = ((NtpConfig) request.config).port;
                    // A failed first attempt is retried once; the last attempt's error is thrown.
                    int attempt = 0;
                    // The loop body runs at most once. On success its result returns at once; on
                    // failure attempt becomes 1, and control falls to the final call below, whose
                    // exception is not caught here.
                    while (attempt < 1) {
                        try {
                            return holder.query(request, address, port);
                        } catch (Exception e) {
                            attempt++;
                        }
                    }
                    return holder.query(request, address, port);
                }
                case 2: {
                    pf.a_2.e(result);
                    // A fresh 16-byte random nonce is made for each request, and the same nonce is
                    // later given to verify together with the response.
                    byte[] nonce = new byte[16];
                    LordaDorCodec.random.nextBytes(nonce);
                    String group = (String) input;
                    String key = (String) target;
                    // Request: magic, version, group and nonce, followed by their signature.
                    byte[] payload;
                    try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        try (DataOutputStream out = new DataOutputStream(stream)) {
                            // A fixed int marker comes first, then version byte 1. writeUTF
                            // prefixes group with its 2-byte length, so a group whose encoded form
                            // exceeds 65535 bytes throws UTFDataFormatException.
                            out.writeInt(1314411601);
                            out.writeByte(1);
                            out.writeUTF(group);
                            out.write(nonce);
                        }
                        payload = stream.toByteArray();
                    }
                    byte[] signature = LordaDorCodec.sign(key, payload);
                    // The signature is appended after the payload. For example, a 40-byte payload
                    // and a 32-byte signature give a 72-byte packet with the signature at offset
                    // 40.
                    byte[] packetData = Arrays.copyOf(payload, payload.length + signature.length);
                    System.arraycopy(signature, 0, packetData, payload.length, signature.length);
                    long startTime = System.nanoTime();
                    LordaDorSample sample;
                    try (DatagramSocket socket = new DatagramSocket()) {
                        // Only receive waits, for up to 3000 ms. With no reply, a
                        // SocketTimeoutException leaves this branch and, through rethrow, the
                        // task.
                        socket.setSoTimeout(3000);
                        socket.send(new DatagramPacket(packetData, packetData.length, InetAddress.getByName((String) extra), 1124));
                        byte[] buffer = new byte[512];
                        // A reply longer than 512 bytes is cut to 512, and packet.getLength gives
                        // the number of bytes actually kept.
                        DatagramPacket packet = new DatagramPacket(buffer, 512);
                        socket.receive(packet);
                        // Elapsed time is taken in milliseconds and clamped at 0, so a negative
                        // nanoTime difference cannot move the times backwards.
                        long roundTrip = (System.nanoTime() - startTime) / 1000000L;
                        if (roundTrip < 0L) {
                            roundTrip = 0L;
                        }
                        byte[] response = Arrays.copyOf(packet.getData(), packet.getLength());
                        // verify gets the trimmed reply along with the group, nonce and key used
                        // for the request; a null result means the reply was rejected.
                        LordaDorSample received = LordaDorCodec.verify(response, group, nonce, key);
                        if (received == null) {
                            throw new SecurityException("Invalid authenticated LAN time response");
                        }
                        // Half the round trip is added to the received times.
                        long half = roundTrip / 2;
                        // maxTime plus half is capped at Long.MAX_VALUE instead of wrapping
                        // negative. For example, a 40 ms round trip gives half 20, so time and
                        // maxTime each gain 20 ms.
                        long maxTime = received.maxTime <= Long.MAX_VALUE - half ? received.maxTime + half : Long.MAX_VALUE;
                        sample = new LordaDorSample(received.time + half, maxTime, received.leaderId, received.source, received.flag);
                    }
                    return sample;
                }
                case 3:
                    pf.a_2.e(result);
                    // commit writes synchronously, and its boolean, true on success, becomes the
                    // task's result.
                    return ((SuspendPrefs) input).prefs.edit().putString((String) target, (String) extra).commit();
                case 4: {
                    pf.a_2.e(result);
                    t_2 channel = (t_2) input;
                    be.a_2 stream = new be.a_2(0, channel);
                    yd.a_2 deserializer = oi.g_2.e((yd.a_2) target);
                    jh.d_2 json = (jh.d_2) extra;
                    eh.a_2 serializer = (eh.a_2) oi.g_2.L(json.b, deserializer);
                    h4.b_2 reader = new h4.b_2(stream);
                    char[] buffer = new char[16384];
                    z_2 lexer = new z_2(reader, buffer);
                    jh.b_2 mode;
                    // The 8 token is consumed here, before any iterator is built, so the iterator
                    // starts just after it.
                    if (lexer.x() == 8) {
                        lexer.g((byte) 8);
                        mode = jh.b_2.ARRAY_WRAPPED;
                    } else {
                        mode = jh.b_2.WHITESPACE_SEPARATED;
                    }
                    int ordinal = mode.ordinal();
                    Object iterator;
                    // Ordinal 0 gets a q_2 iterator and ordinal 1 a kh.p_2 iterator. Ordinal 2
                    // fails because the format must already be settled, and any other ordinal
                    // throws d9.a_2.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new d9.a_2(7);
                            }
                            throw new IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.");
                        }
                        iterator = new kh.p_2(json, lexer, serializer);
                    } else {
                        iterator = new q_2(json, lexer, serializer);
                    }
                    return l_2.E(new SequenceStep(1, iterator));
                }
                case 5: {
                    List items = (List) input;
                    pf.a_2.e(result);
                    ((LogAdapter) target).differ.b(items);
                    LogsBinding binding = ((LogsActivity) extra).binding;
                    // A null binding is reported to k_2.j by name, and if that call returns, throw
                    // null raises a NullPointerException.
                    if (binding == null) {
                        k_2.j("binding");
                        throw null;
                    }
                    ((DpadRecyclerView) binding.recyclerView).g0(items.size() - 1);
                    return unit;
                }
                default: {
                    List items = (List) input;
                    pf.a_2.e(result);
                    ItemState itemState = (ItemState) target;
                    // extra must be a ViewHolder whose binding is an OverlayBottomBinding; focus
                    // then moves to that binding's list.
                    itemState.differ.b(items);
                    ((app.databinding.OverlayBottomBinding) ((ViewHolder) extra).getBinding()).recyclerView.requestFocus();
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as IOException from the socket and stream code, leave here
            // as they are, not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as an unchecked type, so any Throwable, checked or not, is thrown as is, and
     * the method never returns. The RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
