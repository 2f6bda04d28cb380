/*
 * Turns a LayoutInflater and parent ViewGroup into a ViewBinding; BindingFragment calls it in
 * onCreateView.
 */
package app.ui.controller;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public interface BindingInflater {
    ViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup);
}
