/*
 * An IllegalStateException that carries an integer code fixed by its constructor. The no-argument
 * form sets 3, both message-only forms set 6, the task-name form sets 4, the format form sets 8,
 * and two forms take the code directly. getCause reads that code.
 */
package app.util.coroutine;

public final class ConcurrentStateException extends IllegalStateException {
    /**
     * Matches the value that getCause checks before it hides the cause.
     */
    public static final int CODE_WITHOUT_CAUSE = 0;
    public final int code;

    public ConcurrentStateException() {
        super();
        code = 3;
    }

    public ConcurrentStateException(String message) {
        super(message);
        code = 6;
    }

    /**
     * With taskName "load", the message becomes "Concurrent load attempts".
     */
    public ConcurrentStateException(String taskName, Throwable cause) {
        super("Concurrent " + taskName + " attempts", cause);
        code = 4;
    }

    public ConcurrentStateException(String message, boolean flag) {
        super(message);
        code = 6;
    }

    public ConcurrentStateException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConcurrentStateException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * The message is built at construction: format "%d items" with args {3} gives "3 items".
     */
    public ConcurrentStateException(String format, Object[] args) {
        super(String.format(format, args));
        code = 8;
    }

    // Code 0 never reports a cause.
    @Override
    public Throwable getCause() {
        switch (code) {
            case 0:
                return null;
            default:
                return super.getCause();
        }
    }
}
