/*
 * Singleton empty state; the private constructor keeps INSTANCE unique, so comparing with == is
 * enough.
 */
package repo;

import app.image.CachedImageState;

/** No content downloaded yet. */
public final class RepositoryEmpty extends RepositoryState implements CachedImageState {
    public static final RepositoryEmpty INSTANCE = new RepositoryEmpty();

    private RepositoryEmpty() {
    }

    @Override
    public String toString() {
        return "RepositoryEmpty";
    }
}
