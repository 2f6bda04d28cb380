/*
 * Ready state wrapping the repository's content; two ready states are equal when their contents
 * are equal, a null content matching null and hashing to 0.
 */
package repo;

/** Content is downloaded; state is the repository's content. */
public final class RepositoryReady extends RepositoryState {
    public final Object state;

    public RepositoryReady(Object state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RepositoryReady && java.util.Objects.equals(state, ((RepositoryReady) other).state);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(state);
    }
}
