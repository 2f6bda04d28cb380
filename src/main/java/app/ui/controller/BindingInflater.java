package app.ui.controller;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Supplies the binding that BindingFragment inflates and stores on every C call.
 */
public interface BindingInflater {
    n4.a_2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
