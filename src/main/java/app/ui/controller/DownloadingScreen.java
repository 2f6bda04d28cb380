/*
 * Singleton Screen for the download step. Its name, which appears in the screen-change log, is
 * InitialDownloading, while toString gives Downloading; equality is by class alone, with a fixed
 * hashCode.
 */
package app.ui.controller;

public final class DownloadingScreen extends Screen {
    public static final DownloadingScreen downloading = new DownloadingScreen("InitialDownloading");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadingScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 201827348;
    }

    @Override
    public final String toString() {
        return "Downloading";
    }

    public DownloadingScreen(String str) {
        super(str);
    }
}
