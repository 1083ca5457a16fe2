/*
 * Checks the application's static instance and its preference and global-data helpers, using the
 * app that Robolectric creates before the test.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicatiomTest {

    @Test
    public void helpers() {
        BaseApplicatiom app = (BaseApplicatiom) RuntimeEnvironment.getApplication();
        // FeedbackDialog reaches the helpers through this static field, so it must point at the
        // running app.
        assertEquals(app, BaseApplicatiom.mPetsApplication);
        // onCreate has loaded the shapes and marked it.
        assertEquals("save", app.getSharePreference("sqlite"));

        app.saveToSharePreference("key", "value");
        // Saving null keeps the earlier value rather than replacing it.
        app.saveToSharePreference("key", null);
        assertEquals("value", app.getSharePreference("key"));
        assertNull(app.getSharePreference("missing"));

        app.saveGloabData("int", 3);
        app.saveGloabData("str", "text");
        assertEquals(3, app.getGloabIntData("int"));
        // A read of the wrong type falls back to a default: 0 for an int read of a string, an
        // empty string for a string read of an int, and null for a missing key.
        assertEquals(0, app.getGloabIntData("str"));
        assertEquals("text", app.getGloabStrngData("str"));
        assertEquals("", app.getGloabStrngData("int"));
        assertNull(app.getGloabData("missing"));

        assertEquals("official", app.getChannel());
    }
}
