package app.errors;

import java.util.ArrayList;
import java.util.Locale;

import common.RandomRange;
import lazy.LazyValue;
import lazy.MessageKey;

/**
 * Base class for exceptions that are expected to provide localized content.
 */
public abstract class LocalizedArgumentException
    extends IllegalArgumentException {
    
    /** Message patterns and their arguments. */
    public final LazyValue context;
    
    /**
     * Create a new exception instance given the pattern.
     *
     * @param pattern The source pattern.
     * @param args    The arguments of the pattern.
     */
    public LocalizedArgumentException(MessageKey pattern,
        Object... args) {
        // super() is given no message text; both message getters below are overridden to format
        // the context instead.
        super();
        this.context = new LazyValue(0);
        ((ArrayList) this.context.patterns).add(pattern);
        ((ArrayList) this.context.arguments).add(RandomRange.asList(args));
    }
    
    @Override
    public final String getLocalizedMessage() {
        final LazyValue context = this.context;
        return context.format(Locale.getDefault());
    }
    
    /**
     * Always formats with Locale.US, so this text does not follow the device locale;
     * getLocalizedMessage does.
     */
    @Override
    public final String getMessage() {
        return this.context.format(Locale.US);
    }
}
