package com.minerix.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt step, the generated R classes and Robolectric's resources are joined. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void readsAppResourceByItsId() {
        assertEquals("电动摩托", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
