/*
 * Inflates a ViewBinding subtype from a given LayoutInflater.
 */
package app.viewbinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

public interface BindingFactory<LAYOUT extends ViewBinding> {
    LAYOUT inflate(LayoutInflater layoutInflater);
}
