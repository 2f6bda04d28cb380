package adb2;

import java.io.EOFException;
import java.io.IOException;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import pc.c_2;
import pc.e_2;

/**
 * Sorts the messages read from the transport into one queue per open stream (local id) and
 * command. Whoever waits reads the next message from the transport itself.
 */
public final class AdbStreamTable {
    public static final int A_CLSE = 0x45534c43;

    public final Set<Integer> openIds = ConcurrentHashMap.newKeySet();
    public final ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, Queue<c_2>>> queues = new ConcurrentHashMap<>();
    public final e_2 reader;

    public AdbStreamTable(e_2 reader) {
        this.reader = reader;
    }

    /**
     * Returns the next message with this command for the stream. A CLSE for the stream ends the wait
     * with EOFException.
     */
    public final synchronized c_2 awaitMessage(int localId, int command) throws IOException {
        while (true) {
            ConcurrentHashMap<Integer, Queue<c_2>> byCommand = queues.get(localId);
            if (byCommand == null) {
                throw new EOFException("ADB stream " + localId + " is closed");
            }
            Queue<c_2> queue = byCommand.get(command);
            c_2 message = queue == null ? null : queue.poll();
            if (message != null) {
                return message;
            }
            Queue<c_2> closes = byCommand.get(A_CLSE);
            if (closes != null && !closes.isEmpty()) {
                throw new EOFException("ADB stream " + localId + " closed by the device");
            }
            // Replies name this side's id in arg1; messages for streams no longer open are dropped.
            c_2 next = reader.g();
            ConcurrentHashMap<Integer, Queue<c_2>> target = openIds.contains(next.c) ? queues.get(next.c) : null;
            if (target != null) {
                target.computeIfAbsent(next.a, key -> new ConcurrentLinkedQueue<>()).add(next);
            }
        }
    }
}
