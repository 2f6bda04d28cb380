package widget.cache;

/**
 * The content inventory (downloader and content store) as its users hold it; its web cache side
 * is fl.ContentSource.
 */
public interface MediaDownloader {
}
