/*
 * Shared inflater for the download overlay binding: inflate calls
 * FragmentOverlayDownloadBinding.inflate, and a() builds a descriptor that sets this inflater's
 * equality and hash.
 */
package overlay.download;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.controller.BindingInflater;

import databinding.FragmentOverlayDownloadBinding;

import fg.PendingIncident;
import fg.h;

import pf.ConfigJobHolder;

public final class DownloadOverlayInflater implements BindingInflater, h {
    /**
     * Single instance that the fragment stores and returns from getInflater.
     */
    public static final DownloadOverlayInflater instance = new DownloadOverlayInflater();

    // Reference to the binding's inflate function; equality and hashing are based on it.
    @Override
    public final ConfigJobHolder a() {
        return new PendingIncident(3, FragmentOverlayDownloadBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lua/callalin/stream/databinding/FragmentOverlayDownloadBinding;",
                0);
    }

    @Override
    public final n4.a_2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentOverlayDownloadBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final boolean equals(Object obj) {
        // An object must implement both interfaces to be compared, so one implementing only h is
        // never equal, even with a matching descriptor.
        if (obj instanceof BindingInflater && obj instanceof h) {
            return a().equals(((h) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // a() builds a fresh descriptor on each call, so hash and equality both rest on the
        // descriptor's own equals and hashCode, which keeps the two consistent.
        return a().hashCode();
    }
}
