/*
 * Inflates the ViewBinding named by a generic argument of the factory's class; it returns null
 * when no inflater is given.
 */
package app.viewbinding;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

public final class BindingInflater {
    public static ViewBinding inflate(BindingFactory factory, LayoutInflater layoutInflater) {
        if (layoutInflater == null) return null;
        return (ViewBinding) ClassResolver.inflateBinding(BindingFactory.class, factory, layoutInflater);
    }
}
