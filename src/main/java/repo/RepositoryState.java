package repo;

import app.image.ImageState;

/** State of the content repository: RepositoryEmpty or RepositoryReady. */
public abstract class RepositoryState implements ImageState {
}
