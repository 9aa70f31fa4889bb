/*
 * Follows the tools route through an agreement gate. Before acceptance, the tools screen starts
 * the agreement screen and finishes itself. After the agree button is clicked, a second route
 * keeps the tools screen open with two tabs, a two-page pager and no dialog, and its back button
 * finishes it. The acceptance must persist across activities, because the second tools screen is a
 * new instance.
 */
package com.ch999.lib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.ch999.home.view.MainActivity;
import com.ch999.jiujibase.R;
import com.ch999.lib.tools.view.Ch999ToolsActivity;
import com.google.android.material.tabs.TabLayout;
import com.scorpio.mylib.Routers.Router;

import agreement.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Ch999ToolsActivityTest {

    @Test
    public void toolsOpenByRouteOnlyAfterTheUserAcceptsTheAgreement() {
        // A real MainActivity is the launching screen for both routes, so the gate is checked from
        // it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Not yet agreed: the tools screen sends the user to the agreement screen and closes.
        Activity tools = openTools(main);
        assertTrue(tools.isFinishing());
        Intent next = shadowOf(tools).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

        // The user accepts on the agreement screen.
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        agreement.findViewById(R.id.btnAgree).performClick();
        assertTrue(agreement.isFinishing());

        // Opened again, the tools screen stays and shows its two tabs, with no agreement prompt.
        tools = openTools(main);
        // Idling lets tab and pager setup posted to the main looper finish before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tools.isFinishing());
        // A null latest dialog means no dialog was created at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        TabLayout tabs = tools.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("概览", tabs.getTabAt(0).getText().toString());
        assertEquals(2, ((ViewPager2) tools.findViewById(R.id.viewPager)).getAdapter().getItemCount());

        tools.findViewById(R.id.backButton).performClick();
        assertTrue(tools.isFinishing());
    }

    /**
     * Routes from main, asserts the route resolves to Ch999ToolsActivity, and builds that activity
     * from the intent; the assertion fails early if the route resolves elsewhere.
     */
    private static Activity openTools(Activity main) {
        new Router.Builder().url("app/native/tools/overviews").context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Ch999ToolsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Ch999ToolsActivity.class, intent).setup().get();
    }
}
