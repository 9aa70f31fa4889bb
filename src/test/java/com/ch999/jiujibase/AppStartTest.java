/*
 * Checks that the app's own application class is running, that building MainActivity raises its
 * static activity counter by exactly one, and that the title shows the app name.
 */
package com.ch999.jiujibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ch999.home.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnItsMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JiujiBaseApplication);
        // Reads the counter first, so activities built earlier in the same process do not affect
        // the check.
        int before = JiujiBaseApplication.activityCount;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(before + 1, JiujiBaseApplication.activityCount);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
    }
}
