/*
 * Checks the launch flow with Robolectric. The application is an Applications, and the splash puts
 * one view in its content. It starts AppActivity between two and three seconds after setup, then
 * finishes. Creating the game from that intent hands the game activity to lqap.dm.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void splashStartsTheGameWithPaySetUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Applications);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewGroup content = start.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());

        // No activity has started at two seconds; one more second of looper time makes the launch
        // happen.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(start).peekNextStartedActivity());
        shadowOf(start.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // The message carries the activity's toString, so it matches only if dm received this
        // exact game instance.
        assertTrue(ShadowLog.getLogsForTag("lqap").stream().anyMatch(l -> l.msg.equals("dm " + game)));
    }
}
