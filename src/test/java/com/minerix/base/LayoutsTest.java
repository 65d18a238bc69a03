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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /**
     * Layouts naming view classes that aren't compiled yet: com.xt.common.view.ScanBoxView,
     * circleprogress.CircleProgressView and intercepttoucheventlayout.InterceptTouchEventLayout,
     * com.valratix.lib.view.RatingBar, IconTextView, IconEditText and AutoSizeTextView.
     */
    private static final Set<String> NOT_YET = new HashSet<>(Arrays.asList(
            "activity_battery_information",
            "activity_branch_detail",
            "activity_fence_setting_orgin",
            "activity_fence_territory",
            "activity_qrcode_scan",
            "activity_ride_history_detail",
            "dialog_firmware_update",
            "dialog_new_update",
            "fence_info_item",
            "fragment_condition",
            "fragment_mine",
            "fragment_server_common",
            "layout_bound_car",
            "layout_branch_item",
            "layout_fence_list_item",
            "layout_mine_item"));

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);

    private View inflate(int layout) {
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layout, parent, true);
        return parent;
    }

    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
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
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 100);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            if (NOT_YET.contains(name)) {
                continue;
            }
            try {
                inflateThroughBinding(name);
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            } catch (Exception | LinkageError e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void appVersionViewsKeepTheirNumericIds() {
        View root = inflate(R.layout.activity_app_version);
        assertTrue(root.findViewById(2131297323) instanceof TextView);
        assertEquals(R.id.viewUpdateItem, root.findViewById(2131297099).getId());
    }
}
