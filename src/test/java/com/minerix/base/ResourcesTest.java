package com.minerix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.animation.AnimationUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt step, the generated R classes and Robolectric's resources are joined. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    interface Resolver {
        void resolve(int id) throws Exception;
    }

    interface Way {
        void run() throws Exception;
    }

    @Test
    public void everyResourceOfTheGeneratedRResolves() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources res = context.getResources();
        List<String> broken = new ArrayList<>();
        resolveAll(R.string.class, res::getString, broken);
        resolveAll(R.color.class, context::getColorStateList, broken);
        resolveAll(R.dimen.class, id -> res.getValue(id, new TypedValue(), true), broken);
        resolveAll(R.mipmap.class, id -> check(context.getDrawable(id) != null), broken);
        // aapt puts the animators that it takes out of an animated vector under drawable
        resolveAll(R.drawable.class, id -> anyOf(() -> check(context.getDrawable(id) != null),
                () -> AnimatorInflater.loadAnimator(context, id)), broken);
        resolveAll(R.anim.class, id -> anyOf(() -> AnimationUtils.loadAnimation(context, id),
                () -> AnimatorInflater.loadAnimator(context, id),
                () -> AnimationUtils.loadInterpolator(context, id)), broken);
        resolveAll(R.raw.class, id -> {
            try (InputStream in = res.openRawResource(id)) {
                check(in.read() != -1);
            }
        }, broken);
        resolveAll(R.menu.class, id -> res.getXml(id).close(), broken);
        assertEquals("[]", broken.toString());

        assertEquals("电动摩托", context.getString(R.string.app_name));
        assertEquals("电量：80%", String.format(context.getString(R.string.str_power_battery_level_format), "80"));
        for (String asset : new String[]{"license.html", "policy.html", "new_province.json"}) {
            try (InputStream in = context.getAssets().open(asset)) {
                assertTrue(asset, in.read() != -1);
            }
        }
    }

    static void resolveAll(Class<?> type, Resolver resolver, List<String> broken) throws IllegalAccessException {
        for (Field field : type.getFields()) {
            try {
                resolver.resolve(field.getInt(null));
            } catch (Exception | Error e) {
                broken.add(type.getSimpleName() + "." + field.getName() + ": " + e);
            }
        }
    }

    /** Passes when one of the ways resolves the resource, else throws what the first way threw. */
    static void anyOf(Way... ways) throws Exception {
        Exception first = null;
        for (Way way : ways) {
            try {
                way.run();
                return;
            } catch (Exception e) {
                if (first == null) first = e;
            }
        }
        throw first;
    }

    static void check(boolean resolved) {
        if (!resolved) throw new IllegalStateException("not resolved");
    }
}
