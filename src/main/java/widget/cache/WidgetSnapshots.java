/*
 * Keeps an on-disk cache of widget page snapshots under base/.nx-widget-snapshots-v1. Each
 * generation directory, named "g-" plus 36 hex-or-dash characters, holds a properties manifest
 * plus one content file and one "_type" file per URL, both named by a hash of the canonical URL;
 * an "index-<key>" file holds the name of the generation currently serving a root URL.
 * writeSnapshot writes a staged generation's manifest, re-reads it with full verification, then
 * moves a new index over the old one. openSnapshot follows an index and validates the target with
 * readSnapshot. pruneObsolete deletes indexes and generations that are not listed in the
 * retained-v1 state, not counted in openCounts and not in activeStages.
 */
package widget.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import media.integrity.ContentFile;
import media.integrity.OpenFile;
import media.integrity.ReceiptFiles;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.Pair;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import snapshot.SnapshotInfo;

public final class WidgetSnapshots {
   /**
    * Shared instance whose monitor guards openCounts and activeStages. SnapshotHandle.close
    * synchronizes on it, and the synchronized instance methods take the same monitor when they are
    * called through it.
    */
   public static final WidgetSnapshots lock = new WidgetSnapshots();
   /**
    * Regex.matches requires the whole string to match, so this accepts exactly 64 lowercase hex
    * characters; it is used for entry digests, index-file suffixes and retained keys.
    */
   public static final Regex snapshotKeyPattern = new Regex("[a-f0-9]{64}");
   /**
    * Generation directory names: "g-" followed by exactly 36 lowercase hex digits or dashes, the
    * length of a UUID string; no slash or dot can appear.
    */
   public static final Regex stagePattern = new Regex("g-[a-f0-9-]{36}");
   /**
    * Only these response headers are written to a manifest or read back from one; all other
    * headers are dropped.
    */
   public static final Set headerNames = ArraysKt.toSet(new String[]{"content-security-policy", "referrer-policy", "x-content-type-options"});
   /**
    * Maps a canonical generation directory path to its open-handle count; pruneObsolete keeps any
    * generation, and any index naming it, whose path is present.
    */
   public static final LinkedHashMap openCounts = new LinkedHashMap();
   /**
    * Canonical paths of generations still being staged; pruneObsolete skips them, and
    * writeSnapshot removes a stage once an index names it.
    */
   public static final LinkedHashSet activeStages = new LinkedHashSet();

   public static String canonicalUrl(String url) {
      try {
         URI uri = new URI(StringsKt.substringBefore(url, '#', url)).normalize();
         if (ArraysKt.toSet(new String[]{"http", "https"}).contains(uri.getScheme())) {
            String host = uri.getHost();
            if (host != null && !StringsKt.isBlank(host) && uri.getUserInfo() == null) {
               return uri.toASCIIString();
            }
         }

         throw new IOException("Unsupported widget resource URL");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * True once any regular file in the snapshots directory is named "index-" plus a 64-hex key; a
    * missing or unlistable directory, where listFiles returns null, gives false. The generation
    * the index names is not checked.
    */
   public static boolean hasSnapshotIndex(File base) {
      File[] files = FilesKt.resolve(base, ".nx-widget-snapshots-v1").listFiles();
      if (files == null) {
         return false;
      } else {
         for (File file : files) {
            if (file.isFile()) {
               String name = file.getName();
               if (StringsKt.startsWith(name, "index-", false)) {
                  String indexName = file.getName();
                  if (snapshotKeyPattern.matches(StringsKt.removePrefix(indexName, "index-"))) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   /**
    * Hashes the canonical URL's UTF-8 bytes with ReceiptFiles.sha256Hex; the result names both
    * index files and per-entry content files, and canonicalUrl failures propagate.
    */
   public static String urlKey(String url) {
      Object[] locks = ReceiptFiles.locks;
      byte[] bytes = canonicalUrl(url).getBytes(Charsets.UTF_8);
      return ReceiptFiles.sha256Hex(bytes);
   }

   /**
    * Parses and validates one generation's manifest for the given root, returning null on any
    * mismatch. Failures while loading the properties, and unsupported URLs reported by
    * canonicalUrl, propagate as exceptions instead.
    */
   public static SnapshotInfo readSnapshot(File directory, String root, boolean verify) throws IOException {
      File manifest = FilesKt.resolve(directory, "manifest");
      if (manifest.isFile()) {
         long manifestLength = manifest.length();
         // The manifest must be between 1 and 2,000,000 bytes inclusive before it is parsed.
         if (1L <= manifestLength && manifestLength < 2000001L) {
            Properties properties = new Properties();
            FileInputStream stream = new FileInputStream(manifest);
            try {
               properties.load(stream);
            } catch (Throwable thrown) {
               CloseableKt.closeFinally(stream, thrown);
               throw thrown;
            }

            stream.close();
            // Both the format and the stored root must match, so a manifest written for another
            // root URL is rejected.
            if (Objects.equals(properties.getProperty("format"), "1") && Objects.equals(properties.getProperty("root"), root)) {
               String countValue = properties.getProperty("count");
               if (countValue != null) {
                  Integer count = StringsKt.toIntOrNull(countValue);
                  if (count != null) {
                     int entryCount = count;
                     // Accepts counts from 1 to 256 inclusive; an unparsable count gives null.
                     if (1 <= entryCount && entryCount < 257) {
                        LinkedHashMap entries = new LinkedHashMap();
                        long totalSize = 0L;

                        // Reads keys i.url, i.size, i.sha256, i.mime and i.header.<name> for i
                        // from 0 to count-1; a missing required key rejects the whole snapshot.
                        for (int i = 0; i < entryCount; i++) {
                           String urlValue = properties.getProperty(i + ".url");
                           if (urlValue == null) {
                              return null;
                           }

                           String url = canonicalUrl(urlValue);
                           String sizeValue = properties.getProperty(i + ".size");
                           if (sizeValue == null) {
                              return null;
                           }

                           Long parsedSize = StringsKt.toLongOrNull(sizeValue);
                           if (parsedSize == null) {
                              return null;
                           }

                           long size = parsedSize;
                           String sha256 = properties.getProperty(i + ".sha256");
                           if (sha256 == null) {
                              return null;
                           }

                           String mime = properties.getProperty(i + ".mime");
                           // Each size must be from 1 byte to 64 MiB (67,108,864 bytes), and
                           // sha256 must be 64 lowercase hex characters.
                           if (mime == null || 1L > size || size >= 67108865L || !snapshotKeyPattern.matches(sha256)) {
                              return null;
                           }

                           totalSize += size;
                           // The running total is capped at 64 MiB too, so two 40 MiB entries fail
                           // on the second. A URL that repeats after canonicalization is also
                           // rejected.
                           if (totalSize > 67108864L || entries.containsKey(url)) {
                              return null;
                           }

                           // The content file is named by the URL key, and its MIME type sits in
                           // the sibling "<key>_type" file.
                           ContentFile files = entryFiles(directory, url);
                           File contentFile = files.file;

                           try {
                              // A null result from ContentFile.open, or an IOException or
                              // SecurityException thrown by it, rejects the entry; a successful
                              // handle is closed at once.
                              OpenFile opened = files.open();
                              if (opened == null) {
                                 return null;
                              }

                              opened.close();
                           } catch (IOException | SecurityException e) {
                              return null;
                           }

                           // The content length must equal the manifest size, and readContent must
                           // return exactly the manifest MIME type.
                           if (contentFile.length() != size || !Objects.equals(files.readContent(), mime)) {
                              return null;
                           }

                           // With verify set, the content is fingerprinted through
                           // ReceiptFiles.computeFingerprint and compared with the manifest
                           // sha256, which reads every entry in full; openSnapshot passes its
                           // caller's flag through.
                           if (verify) {
                              Object[] locks = ReceiptFiles.locks;
                              if (!Objects.equals(ReceiptFiles.computeFingerprint(contentFile).sha256, sha256)) {
                                 return null;
                              }
                           }

                           ArrayList pairs = new ArrayList();

                           // Only allowed header names are looked up, so unknown header keys in
                           // the manifest are ignored.
                           for (String headerName : (Set<String>)headerNames) {
                              String headerValue = properties.getProperty(i + ".header." + headerName);
                              Pair pair;
                              if (headerValue != null) {
                                 pair = new Pair(headerName, headerValue);
                              } else {
                                 pair = null;
                              }

                              if (pair != null) {
                                 pairs.add(pair);
                              }
                           }

                           Map headers = MapsKt.toMap(pairs);

                           // Any kept value longer than 16,384 characters, or containing CR or LF,
                           // rejects the snapshot, so each stored value stays on a single header
                           // line.
                           for (String headerValue : (Collection<String>)headers.values()) {
                              if (headerValue.length() > 16384 || StringsKt.contains(headerValue, '\r', false) || StringsKt.contains(headerValue, '\n', false)) {
                                 return null;
                              }
                           }

                           entries.put(url, new SnapshotEntry(url, size, sha256, mime, headers));
                        }

                        // The root URL must itself be an entry whose MIME type is exactly
                        // text/html.
                        SnapshotEntry rootEntry = (SnapshotEntry)entries.get(root);
                        String rootMime;
                        if (rootEntry != null) {
                           rootMime = rootEntry.mime;
                        } else {
                           rootMime = null;
                        }

                        if (!Objects.equals(rootMime, "text/html")) {
                           return null;
                        }

                        return new SnapshotInfo(directory, root, entries);
                     }
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * Pairs the content file and its "<key>_type" file for url inside directory.
    */
   public static ContentFile entryFiles(File directory, String url) {
      String key = urlKey(url);
      return new ContentFile(FilesKt.resolve(directory, key), FilesKt.resolve(directory, key.concat("_type")));
   }

   /**
    * Reads retained-v1 from the given directory and returns a pair of current and previous key
    * sets; an absent file gives null, which makes pruneObsolete do nothing. A non-file, a file
    * over 20,000 bytes, or a missing or invalid key list throws.
    */
   public static Pair readRetention(File directory) throws IOException {
      File stateFile = FilesKt.resolve(directory, "retained-v1");
      if (!stateFile.exists()) {
         return null;
      }

      if (!stateFile.isFile() || stateFile.length() > 20000L) {
         throw new IOException("Invalid widget retention state");
      }

      Properties properties = new Properties();
      FileInputStream stream = new FileInputStream(stateFile);
      try {
         properties.load(stream);
      } catch (Throwable thrown) {
         CloseableKt.closeFinally(stream, thrown);
         throw thrown;
      }

      stream.close();
      Set current = readKeySet(properties, "current");
      Set previous = readKeySet(properties, "previous");
      return new Pair(current, previous);
   }

   /**
    * Splits a comma-separated property into a set, dropping empty parts, so an empty value gives
    * an empty set and "k,,k" gives one key. More than 128 distinct keys, or any key that is not 64
    * lowercase hex, throws; a missing property throws as well.
    */
   public static final Set readKeySet(Properties properties, String name) throws IOException {
      String value = properties.getProperty(name);
      if (value == null) {
         throw new IOException("Missing retention state");
      } else {
         Iterable parts = StringsKt.split(value, new char[]{','}, false, 0);
         ArrayList nonEmpty = new ArrayList();

         for (Object part : parts) {
            if (((String)part).length() > 0) {
               nonEmpty.add(part);
            }
         }

         Set keys = CollectionsKt.toSet(nonEmpty);
         if (keys.size() <= 128) {
            for (String key : (Set<String>)keys) {
               if (!snapshotKeyPattern.matches(key)) {
                  throw new IOException("Invalid retained widget key");
               }
            }

            return keys;
         } else {
            throw new IOException("Invalid retained widget key");
         }
      }
   }

   /**
    * True only for https URLs on one fixed host with no explicit port and no user info, whose path
    * exactly equals one of the listed widget paths. A query string does not affect the result, and
    * any parse failure returns false.
    */
   public static boolean isWidgetUrl(String url) {
      try {
         URI uri = new URI(url);
         if (Objects.equals(uri.getScheme(), "https")
            && Objects.equals(uri.getHost(), "panel.example")
            && uri.getPort() == -1
            && uri.getUserInfo() == null
            && ArraysKt.toSet(
                  new String[]{"/container/widget", "/html/widget", "/text/widget", "/qrcode/widget", "/image/widget", "/clock/widget", "/weather/widget", "/rss/widget", "/ticker/widget"}
               )
               .contains(uri.getPath())) {
            return true;
         }
      } catch (Exception e) {
         // Malformed URLs are not widget URLs.
      }

      return false;
   }

   /**
    * Commits a staged generation. The stage must sit directly in the snapshots directory and be
    * named like a generation, or this throws. Only the manifest and the index are written here;
    * the entry content and type files must already be in stage, since verification reads and
    * hashes them.
    */
   public final synchronized void writeSnapshot(File base, File stage, String rootUrl, List entries) {
      try {
         if (Objects.equals(stage.getParentFile(), FilesKt.resolve(base, ".nx-widget-snapshots-v1"))) {
            Regex stageFilter = stagePattern;
            String stageName = stage.getName();
            if (stageFilter.matches(stageName)) {
               String root = canonicalUrl(rootUrl);
               Properties properties = new Properties();
               properties.setProperty("format", "1");
               properties.setProperty("root", root);
               // readSnapshot later rejects an empty list, more than 256 entries, or duplicate
               // canonical URLs, so such lists fail at verification after the manifest has been
               // written.
               properties.setProperty("count", String.valueOf(entries.size()));
               int index = 0;

               int nextIndex;
               for (Iterator iterator = entries.iterator(); iterator.hasNext(); index = nextIndex) {
                  Object item = iterator.next();
                  nextIndex = index + 1;
                  // Throws if the running int index overflows on a huge list.
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  SnapshotEntry entry = (SnapshotEntry)item;
                  // URLs are canonicalized again so the stored values match the keys readSnapshot
                  // computes.
                  properties.setProperty(index + ".url", canonicalUrl(entry.url));
                  properties.setProperty(index + ".size", String.valueOf(entry.size));
                  properties.setProperty(index + ".sha256", entry.sha256);
                  properties.setProperty(index + ".mime", entry.mime);
                  Map headers = entry.headers;
                  // Headers outside headerNames are dropped before they are written.
                  LinkedHashMap keptHeaders = new LinkedHashMap();

                  for (Map.Entry header : (Set<Map.Entry>)headers.entrySet()) {
                     if (headerNames.contains((String)header.getKey())) {
                        keptHeaders.put(header.getKey(), header.getValue());
                     }
                  }

                  for (Map.Entry header : (Set<Map.Entry>)keptHeaders.entrySet()) {
                     String key = (String)header.getKey();
                     String value = (String)header.getValue();
                     properties.setProperty(index + ".header." + key, value);
                  }
               }

               FileOutputStream manifestStream = new FileOutputStream(FilesKt.resolve(stage, "manifest"));
               try {
                  properties.store(manifestStream, null);
                  // The manifest is fsynced before verification and before any index names this
                  // generation.
                  manifestStream.getFD().sync();
               } catch (Throwable thrown) {
                  CloseableKt.closeFinally(manifestStream, thrown);
                  throw thrown;
               }

               manifestStream.close();
               // Re-reads the stage with full hash verification; the generation becomes reachable
               // only after it passes every check openSnapshot would apply.
               if (readSnapshot(stage, root, true) == null) {
                  throw new IOException("Widget snapshot verification failed");
               }

               // The generation name is written to a temp ".part" file in the snapshots directory,
               // synced, then moved over the root's index with ReceiptFiles.moveAtomically.
               File indexFile = FilesKt.resolve(FilesKt.resolve(base, ".nx-widget-snapshots-v1"), "index-" + urlKey(root));
               File partFile = File.createTempFile("index-", ".part", indexFile.getParentFile());

               try {
                  FileOutputStream indexStream = new FileOutputStream(partFile);
                  try {
                     byte[] bytes = stage.getName().getBytes(Charsets.UTF_8);
                     indexStream.write(bytes);
                     indexStream.getFD().sync();
                  } catch (Throwable thrown) {
                     CloseableKt.closeFinally(indexStream, thrown);
                     throw thrown;
                  }

                  indexStream.close();
                  Object[] locks = ReceiptFiles.locks;
                  ReceiptFiles.moveAtomically(partFile, indexFile);
               } finally {
                  // Removes the temp file when writing or moving fails; a false result from delete
                  // is ignored.
                  partFile.delete();
               }

               // The stage stops being protected by activeStages only after the index has been
               // replaced.
               activeStages.remove(stage.getCanonicalPath());
               return;
            }
         }

         throw new IOException("Invalid widget snapshot stage");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Follows the root's index to a generation and validates it with readSnapshot; every failure,
    * including an unsupported URL or an I/O error, yields null. The index must be 1 to 64 bytes
    * and match the generation pattern exactly, so it can only resolve to a direct child of the
    * snapshots directory.
    */
   public final synchronized SnapshotInfo openSnapshot(File base, String rootUrl, boolean verify) {
      SnapshotInfo snapshot = null;

      try {
         String root = canonicalUrl(rootUrl);
         File snapshotsDir = FilesKt.resolve(base, ".nx-widget-snapshots-v1");
         File indexFile = FilesKt.resolve(snapshotsDir, "index-" + urlKey(root));
         if (indexFile.isFile()) {
            long length = indexFile.length();
            if (1L <= length && length < 65L) {
               String generation = FilesKt.readText(indexFile, Charsets.UTF_8);
               if (stagePattern.matches(generation)) {
                  snapshot = readSnapshot(FilesKt.resolve(snapshotsDir, generation), root, verify);
               }
            }
         }
      } catch (Exception e) {
         // Unreadable or invalid snapshots count as missing.
      }

      return snapshot;
   }

   /**
    * Deletes index files and generation directories no longer needed, and does nothing when
    * retained-v1 is absent. It keeps indexes whose key is retained or whose generation is open,
    * plus generations named by retained indexes, generations with open handles and active stages.
    */
   public final synchronized void pruneObsolete(File base) throws IOException {
      File snapshotsDir = FilesKt.resolve(base, ".nx-widget-snapshots-v1");
      Pair retention = readRetention(snapshotsDir);
      if (retention == null) {
         return;
      }

      // Union of the current and previous keys; a retained key with no index file is simply never
      // matched.
      Set retainedKeys = SetsKt.plus((Set)retention.getFirst(), (Iterable)retention.getSecond());
      Set retainedGenerations = new LinkedHashSet();
      File[] files = snapshotsDir.listFiles();
      Iterable indexFiles;
      if (files != null) {
         ArrayList found = new ArrayList();
         indexFiles = found;

         for (File file : files) {
            String name = file.getName();
            if (StringsKt.startsWith(name, "index-", false)) {
               Regex keyFilter = snapshotKeyPattern;
               String indexName = file.getName();
               if (keyFilter.matches(StringsKt.removePrefix(indexName, "index-"))) {
                  found.add(file);
               }
            }
         }
      } else {
         indexFiles = CollectionsKt.emptyList();
      }

      ArrayList retainedIndexes = new ArrayList();

      for (Object item : indexFiles) {
         String name = ((File)item).getName();
         if (retainedKeys.contains(StringsKt.removePrefix(name, "index-"))) {
            retainedIndexes.add(item);
         }
      }

      // Each retained index must be a 1 to 64 byte file holding a valid generation name, or the
      // prune throws before anything is deleted.
      for (File indexFile : (ArrayList<File>)retainedIndexes) {
         if (indexFile.isFile()) {
            long length = indexFile.length();
            if (1L <= length && length < 65L) {
               String generation = FilesKt.readText(indexFile, Charsets.UTF_8);
               if (!stagePattern.matches(generation)) {
                  throw new IOException("Invalid retained widget generation");
               }

               retainedGenerations.add(generation);
               continue;
            }
         }

         throw new IOException("Invalid retained widget index");
      }

      ArrayList obsoleteIndexes = new ArrayList();

      for (Object item : indexFiles) {
         File indexFile = (File)item;
         String name = indexFile.getName();
         if (!retainedKeys.contains(StringsKt.removePrefix(name, "index-"))) {
            // Indexes pointing at a generation that is still open are kept.
            if (indexFile.isFile()) {
               long length = indexFile.length();
               if (1L <= length && length < 65L) {
                  String generation = FilesKt.readText(indexFile, Charsets.UTF_8);
                  // An open generation is detected by its canonical path, the same key
                  // SnapshotHandle.close updates.
                  if (stagePattern.matches(generation) && openCounts.containsKey(FilesKt.resolve(snapshotsDir, generation).getCanonicalPath())) {
                     continue;
                  }
               }
            }

            obsoleteIndexes.add(item);
         }
      }

      // Indexes are removed before generations, and the first failed delete throws, leaving the
      // remaining deletions undone.
      for (File indexFile : (ArrayList<File>)obsoleteIndexes) {
         if (!indexFile.delete()) {
            throw new IOException("Cannot remove obsolete widget index");
         }
      }

      // Listed again after index removal, and a null listing is treated as empty.
      File[] currentFiles = snapshotsDir.listFiles();
      if (currentFiles == null) {
         currentFiles = new File[0];
      }

      ArrayList generations = new ArrayList();

      for (File file : currentFiles) {
         Regex stageFilter = stagePattern;
         String name = file.getName();
         if (stageFilter.matches(name)) {
            generations.add(file);
         }
      }

      // A generation survives if a retained index names it, it has open handles, or it is an
      // active stage; any other directory matching the pattern is deleted.
      for (File generationDir : (ArrayList<File>)generations) {
         if (!retainedGenerations.contains(generationDir.getName())
            && !openCounts.containsKey(generationDir.getCanonicalPath())
            && !activeStages.contains(generationDir.getCanonicalPath())) {
            // The canonical path must equal the snapshots directory's canonical path plus the
            // entry's name, so a linked generation that resolves elsewhere throws instead of being
            // deleted recursively.
            if (!Objects.equals(generationDir.getCanonicalFile(), new File(snapshotsDir.getCanonicalFile(), generationDir.getName()))) {
               throw new IOException("Unexpected widget cache link");
            }

            // A failed recursive delete throws, and some of the generation's files may already be
            // gone.
            if (!FilesKt.deleteRecursively(generationDir)) {
               throw new IOException("Cannot remove obsolete widget generation");
            }
         }
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
