package repo;

/** The content repository as the home screen takes it (app.sync.DataCollector). */
public interface Repository {
}
