/*
 * Inflates every layout file in the module's res/layout folder. It prefers the generated
 * ViewBinding class, so the binding's id lookups and casts run too, and falls back to plain
 * inflation through R.layout when no binding class is found. Failures are collected across all
 * layouts and compared with an empty string in one assertion, so a single run lists every broken
 * layout. A second test checks that two views of one layout still carry fixed numeric ids.
 */
package com.minerix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout of src/main/res/layout inflates, through its ViewBinding class where that compiles,
 * so the ids and view types that the binding looks up are checked too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    /**
     * Inflates into a FrameLayout parent so the root's layout params apply. It returns the parent,
     * so findViewById searches the whole inflated tree.
     */
    private View inflate(int layout) {
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layout, parent, true);
        return parent;
    }

    private static Class<?> bindingClass(String layout) {
        // Builds the class name the way ViewBinding names it: activity_app_version becomes
        // ActivityAppVersion, and Binding is then appended.
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        // The first package that holds the class wins. If neither package holds it, the method
        // returns null and the caller inflates plainly.
        for (String pkg : new String[] {"com.minerix.base.databinding.", "com.minerix.common.databinding."}) {
            try {
                return Class.forName(pkg + name + "Binding");
            } catch (ClassNotFoundException e) {
                // not in this package, or not compiled yet
            }
        }
        return null;
    }

    private void inflateThroughBinding(String layout) throws Exception {
        Class<?> binding = bindingClass(layout);
        if (binding == null) {
            inflate(R.layout.class.getField(layout).getInt(null));
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        try {
            // a <merge> layout's binding has only inflate(inflater, parent)
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        } catch (NoSuchMethodException e) {
            // Bindings of non-merge layouts take an attachToParent flag. false applies the
            // parent's params but leaves the view detached.
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // A relative path, so the test must run with the module folder as its working directory.
        String[] files = new File("src/main/res/layout").list();
        // Guards against a wrong or empty folder letting the test pass with nothing inflated.
        assertTrue(files.length > 100);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            // Strips the .xml suffix, assuming every file in the folder is a layout XML.
            String name = file.substring(0, file.length() - ".xml".length());
            // Reflection wraps the binding's own exception in InvocationTargetException, so its
            // cause is what gets recorded. LinkageError catches binding or view classes that fail
            // to load.
            try {
                inflateThroughBinding(name);
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            } catch (Exception | LinkageError e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty string makes the failure message list every failed layout.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void appVersionViewsKeepTheirNumericIds() {
        View root = inflate(R.layout.activity_app_version);
        // Looks the views up by literal resource ids, so the test fails if R assigns different
        // values.
        assertTrue(root.findViewById(2131297323) instanceof TextView);
        assertEquals(R.id.viewUpdateItem, root.findViewById(2131297099).getId());
    }
}
