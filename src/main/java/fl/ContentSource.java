package fl;

import java.io.File;
import java.net.URL;

import media.integrity.ContentFile;

/**
 * The content inventory seen as a web cache: maps a URL under a content directory to its cache
 * file pair.
 */
public interface ContentSource {
    ContentFile run(File dir, URL url);

    // The inventory directory; each content item's files are under <dir>/<id>.
    File contentDirectory();
}
