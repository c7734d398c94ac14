/*
 * Robolectric tests for the launcher screen (Principal) and the playback screen (Som). They check
 * the minute buttons, the banners, and how the sound stops and restarts. Som is started through
 * startPlaying, which waits until its MediaPlayer is actually playing. Timing-dependent checks go
 * through await, which polls for up to five seconds, and through logged, which counts matching
 * messages under the LOCAIS tag.
 */
package com.renrevo.sondforbabes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.ads.AdView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void describeSound() {
        // Every data source reports a 3000 ms duration and no preparation delay, so prepare and
        // playback proceed without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void homeButtonsOpenSomWithTheirCounts() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renrevo.sondforbabes");
        assertEquals(Principal.class.getName(), launch.getComponent().getClassName());
        Principal home = Robolectric.buildActivity(Principal.class, launch).setup().get();
        int[] buttons = {R.id.bt_mim1, R.id.bt_mim5, R.id.bt_mim10, R.id.bt_mim20,
                R.id.bt_mim30, R.id.bt_mim40, R.id.bt_mim50, R.id.bt_mim60};
        int[] minutes = {1, 5, 10, 20, 30, 40, 50, 60};
        // Expected Som.getCountador() value per button, paired by index with minutes; for example,
        // the 1 min button gives 2 and the 60 min button gives 77.
        int[] counts = {2, 7, 13, 26, 39, 51, 64, 77};
        for (int i = 0; i < buttons.length; i++) {
            Button button = home.findViewById(buttons[i]);
            assertEquals(minutes[i] + " min", button.getText().toString());
            button.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(Som.class.getName(), started.getComponent().getClassName());
            assertEquals(counts[i], Som.getCountador());
        }
    }

    @Test
    public void bothScreensShowTheirBanner() {
        ActivityController<Principal> home = Robolectric.buildActivity(Principal.class).setup();
        assertTrue(((ViewGroup) home.get().findViewById(R.id.admob_layout)).getChildAt(0) instanceof AdView);
        ActivityController<Som> som = startPlaying();
        assertTrue(((ViewGroup) som.get().findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
        som.destroy();

        // A banner that failed to build leaves adView null; Android requires super.onDestroy() anyway.
        home.get().adView = null;
        // Setting mCalled to false first means the later check can only pass if this destroy
        // reached super.onDestroy(), not an earlier lifecycle call.
        ReflectionHelpers.setField(home.get(), "mCalled", false);
        home.destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(home.get(), "mCalled"));
    }

    @Test
    public void reminderRestartsTheSound() {
        ActivityController<Som> som = startPlaying();
        // Som must start playback again by itself; the test fails after five seconds if it stays
        // paused.
        som.get().mediaPlayer.pause();
        await(() -> som.get().mediaPlayer.isPlaying());
        som.destroy();
    }

    @Test
    public void stopAndLeavingStopTheSound() {
        ActivityController<Som> som = startPlaying();
        // The second menu item is the stop action; the later destroys check that leaving stops
        // playback even when adView is null.
        shadowOf(som.get()).clickMenuItem(Menu.FIRST + 1);
        assertFalse(som.get().mediaPlayer.isPlaying());
        som.destroy();

        som = startPlaying();
        som.destroy();
        assertFalse(som.get().mediaPlayer.isPlaying());

        som = startPlaying();
        som.get().adView = null;
        som.destroy();
        assertFalse(som.get().mediaPlayer.isPlaying());
    }

    @Test
    public void playStartsOneNewSession() {
        Som.setCountador(2);
        ActivityController<Som> som = startPlaying();
        await(() -> logged("Time's up!") == 1);
        MediaPlayer first = som.get().mediaPlayer;
        first.pause();
        // After pausing the first player, the play item must begin a fresh count and swap in a new
        // player, leaving the old one released (END).
        shadowOf(som.get()).clickMenuItem(Menu.FIRST);
        await(() -> logged("Counting 1 ") == 2);
        assertEquals(0, logged("Counting 2 "));
        await(() -> som.get().mediaPlayer != first);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        som.destroy();
    }

    /**
     * setup() can return before the player exists or plays, so this polls rather than asserting
     * immediately.
     */
    private static ActivityController<Som> startPlaying() {
        ActivityController<Som> som = Robolectric.buildActivity(Som.class).setup();
        await(() -> som.get().mediaPlayer != null && som.get().mediaPlayer.isPlaying());
        return som;
    }

    private static long logged(String start) {
        // The trailing space in prefixes like "Counting 1 " stops them from also matching
        // "Counting 10".
        return ShadowLog.getLogsForTag("LOCAIS").stream().filter(log -> log.msg.startsWith(start)).count();
    }

    private static void await(BooleanSupplier condition) {
        // Rechecks the condition every 10 ms and fails with "timed out" after 5000 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure so the wait cannot end with the condition
                // unmet.
                throw new AssertionError(e);
            }
        }
    }
}
