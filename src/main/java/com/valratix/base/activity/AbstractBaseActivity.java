/*
 * onCreate fixes the order of setup: onPreInit runs before super.onCreate, then the binding is
 * inflated from the type argument through ClassResolver and set as the content. Next the optional
 * title bar is bound and the status bar coloured. Only then do initData and initListeners run, so
 * both can rely on binding and on titleBarBinding when a title bar exists.
 */
package com.valratix.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.minerix.base.databinding.LayoutTitleBarBinding;
import com.valratix.base.R;

import app.util.statusbar.StatusBarUtils;
import app.viewbinding.ClassResolver;

/**
 * Base for a screen built from a ViewBinding: the binding named as the type argument is inflated
 * and shown, the title bar inside it (id titleBar) is bound with its back button, then the
 * subclass fills the screen in initData and initListeners.
 */
public abstract class AbstractBaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;
    /**
     * Null when the layout has no view with id titleBar.
     */
    public LayoutTitleBarBinding titleBarBinding;

    /**
     * Runs before the activity is created, e.g. to set its theme.
     */
    public void onPreInit(Bundle savedInstanceState) {
    }

    public abstract void initData();

    public abstract void initListeners();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, the point where a theme set here still takes effect.
        onPreInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so a binding of the wrong type would only fail later, where
        // binding is used as VB.
        binding = (VB) ClassResolver.inflateBinding(AbstractBaseActivity.class, this, getLayoutInflater());
        setContentView(binding.getRoot());
        View titleBar = findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBarBinding = LayoutTitleBarBinding.bind(titleBar);
            // The back arrow behaves the same as the system back key.
            titleBarBinding.imageViewBack.setOnClickListener(v -> onBackPressed());
        }
        applyWindowInsets();
        initData();
        initListeners();
    }

    /**
     * White unless a subclass overrides it. It is read once, in applyWindowInsets, during
     * onCreate.
     */
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Colours the status bar with getStatusBarColor.
     */
    public void applyWindowInsets() {
        getWindow().setStatusBarColor(getStatusBarColor());
    }

    /**
     * Dark status bar icons and text when light is set, for a light bar.
     */
    public void setNavigationBarLightMode(boolean light) {
        StatusBarUtils.setStatusBarDark(getWindow(), light);
    }
}
