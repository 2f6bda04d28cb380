/*
 * A single shared inflater that creates FragmentOverlayDownloadBinding from a LayoutInflater and a
 * parent. a() returns a value built from the binding class, the method name "inflate" and that
 * method's three-argument signature. equals and hashCode both use that value.
 */
package ui.overlay;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.controller.BindingInflater;

import databinding.FragmentOverlayDownloadBinding;

import fg.h;
import fg.j_2;

import n4.a_2;

import pf.c_2;

public final class OverlayDownloadBindingFactory implements BindingInflater, h {
    public static final OverlayDownloadBindingFactory INSTANCE = new OverlayDownloadBindingFactory();

    @Override // app.ui.controller.BindingInflater
    public final a_2 inflate2(LayoutInflater inflater, ViewGroup parent) {
        // Delegates to the binding's two-argument inflate.
        return FragmentOverlayDownloadBinding.inflate(inflater, parent);
    }

    @Override // fg.h
    public final c_2 a() {
        return new j_2(3, FragmentOverlayDownloadBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lua/callalin/stream/databinding/FragmentOverlayDownloadBinding;", 0);
    }

    @Override
    public final boolean equals(Object p0) {
        // Equal only to an object that implements both BindingInflater and h and whose a() result
        // is equal to this one's.
        return (p0 instanceof BindingInflater) && (p0 instanceof h)
                ? this.a().equals(((h) p0).a())
                : false;
    }

    @Override
    public final int hashCode() {
        // Hashes the a() value, so it stays consistent with equals.
        return this.a().hashCode();
    }
}
