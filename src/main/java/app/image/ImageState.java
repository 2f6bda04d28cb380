package app.image;

/** The content repository state as the home screen's screen choice reads it (repo.RepositoryState). */
public interface ImageState {
}
