/*
 * Robolectric tests for the item screen, CatDetailsActivity. They check the item name, the zoom
 * animation that starts after a delay, when the arrows hide and return, which sound plays, how the
 * arrows step through a category and stop at both ends, and that stopping leaves nothing
 * scheduled. Every MediaPlayer source is reported as 1000 ms long, and the clock is moved in 16 ms
 * steps so frames are drawn one at a time.
 */
package com.lorvomex.preschoollearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CatDetailsActivityTest {

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) means a duration of 1000 ms with no preparation delay, so the players
        // can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // frames come every 16 ms of the clock, so the animation chain can be seen step by step
        ShadowChoreographer.setPostFrameCallbackDelay(16);
    }

    /** Lets the clock run in frame-sized steps, so that each frame is drawn. */
    private static void idle(long millis) {
        // Runs ceil(millis / 16) steps. idle(400) is 25 steps (400 ms), and idle(500) is 32 steps
        // (512 ms).
        for (long step = 0; step < millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static ActivityController<CatDetailsActivity> open(int primaryId, int secondaryId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CatDetailsActivity.class);
        in.putExtra("primary_id", primaryId);
        in.putExtra("secondary_id", secondaryId);
        // setup() runs create, start, postCreate, resume and visible, so the screen's timers are
        // already posted when this returns.
        return Robolectric.buildActivity(CatDetailsActivity.class, in).setup();
    }

    private static void assertArrows(CatDetailsActivity activity, int visibility) {
        assertEquals(visibility, activity.prevImg.getVisibility());
        assertEquals(visibility, activity.nextImg.getVisibility());
    }

    @Test
    public void showsNamesSpeaksAndAnimatesTheItem() throws InterruptedException {
        // Category 3 is numbers, and index 2 is its third item, "Three".
        ActivityController<CatDetailsActivity> controller = open(3, 2);
        CatDetailsActivity activity = controller.get();
        assertEquals("Three", activity.itemName.getText().toString());
        // At about 400 ms the item is not yet animating and both arrows show.
        idle(400);
        assertNull(activity.img_center.getAnimation());
        assertArrows(activity, View.VISIBLE);

        // By about 912 ms the animation is running, the arrows are hidden and no player exists
        // yet.
        idle(500);
        assertNotNull(activity.img_center.getAnimation());
        assertArrows(activity, View.GONE);
        assertNull(activity.itemSoundPlayer);

        // About 3.1 s in, number_3 is playing, the animation has been cleared and the arrows are
        // back.
        idle(2200);
        assertEquals(R.raw.number_3, shadowOf(activity.itemSoundPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.itemSoundPlayer).getState());
        assertNull(activity.img_center.getAnimation());
        assertArrows(activity, View.VISIBLE);
        // Picasso decodes the picture on its own thread: give it real time, with the clock going on
        for (int i = 0; i < 250 && activity.img_center.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(16);
        }
        assertNotNull(activity.img_center.getDrawable());

        // After pause and stop, a second of clock must leave the looper idle with no task queued.
        // Any callback the screen does not remove on stop would fail this.
        controller.pause().stop();
        idle(1000);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        controller.destroy();
        // END is the state a player enters after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.itemSoundPlayer).getState());
    }

    @Test
    public void arrowsStepThroughTheCategoryAndStopAtBothEnds() {
        // Index 9 is the last of the ten numbers.
        CatDetailsActivity last = open(3, 9).get();
        idle(3100);
        MediaPlayer spoken = last.itemSoundPlayer;
        // Next at the last item changes nothing: the name stays "Ten" and no new player is made.
        last.nextImg.performClick();
        idle(3100);
        assertEquals("Ten", last.itemName.getText().toString());
        assertSame(spoken, last.itemSoundPlayer);
        // Prev changes the name at once, before the clock runs. Its sound follows later, and the
        // old player is released.
        last.prevImg.performClick();
        assertEquals("Nine", last.itemName.getText().toString());
        idle(3100);
        assertEquals(R.raw.number_9, shadowOf(last.itemSoundPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(spoken).getState());

        // The same check at the first item, with the prev arrow.
        CatDetailsActivity first = open(3, 0).get();
        idle(3100);
        spoken = first.itemSoundPlayer;
        first.prevImg.performClick();
        idle(3100);
        assertEquals("One", first.itemName.getText().toString());
        assertSame(spoken, first.itemSoundPlayer);
        first.nextImg.performClick();
        assertEquals("Two", first.itemName.getText().toString());
    }

    @Test
    public void toucanPlaysItsOwnSound() {
        // Category 5 is birds. Index 23 is the 24th picture, so its sound is bird_24.
        CatDetailsActivity activity = open(5, 23).get();
        assertEquals("Toucan", activity.itemName.getText().toString());
        idle(3100);
        assertEquals(R.raw.bird_24, shadowOf(activity.itemSoundPlayer).getSourceResId());
    }
}
