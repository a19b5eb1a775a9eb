/*
 * Checks that Robolectric loads the app's resources by reading the app_name string and expecting
 * "SiBi".
 */
package com.synerel.sibi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildWiringTest {
    @Test
    public void appResourcesAreLoaded() {
        assertEquals("SiBi", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
