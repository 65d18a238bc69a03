/*
 * Pairs a Fragment class with its argument Bundle for a menu entry; the constructor leaves the
 * menu resource id at 0 until set.
 */
package com.minerix.base.bean;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

public class FramentMenuBean {
    @IdRes
    public int menuId;

    public Class<? extends Fragment> fragmentClass;

    public Bundle args;

    public FramentMenuBean(Class<? extends Fragment> fragmentClass, Bundle args) {
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
