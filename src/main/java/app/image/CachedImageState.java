package app.image;

/** The repository state with no content downloaded yet (repo.RepositoryEmpty): the home screen shows the download screen. */
public interface CachedImageState extends ImageState {
}
