/*
 * Reads every activity the package declares in its manifest and starts each one with a url extra
 * that points at the rule's server. The test passes only if each activity gets through create,
 * start and resume without throwing and returns an instance.
 */
package com.braritra.online.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.braritra.online.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /**
     * The rule runs the server, so requests the screens send while starting have somewhere to go.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityStartsWithAUrl() throws Exception {
        // GET_ACTIVITIES is needed for the activities array to be filled.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.braritra.online", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // Class.forName throws if a declared name has no class, and that fails the test.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", backend.server.baseUrl() + "app/index.php?i=3");
            // The activity's name is the assertion message, so a failure names the screen that
            // broke.
            assertNotNull(info.name, Robolectric.buildActivity(type, intent).setup().get());
        }
    }
}
