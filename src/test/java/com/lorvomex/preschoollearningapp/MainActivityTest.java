/*
 * Robolectric tests for the home screen, MainActivity: a horizontally scrolled train four screens
 * wide, split into sixteen equal coach slots. The tests reach the screen only through touch events
 * dispatched at computed window coordinates. The paused choreographer freezes the button
 * animations until finish drives them. They cover the start/stop ride with its sound, the turn
 * back at the far end, coach taps that open CatListActivity after the ad path, and touches that
 * must open nothing.
 */
package com.lorvomex.preschoollearningapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lorvomex.preschoollearningapp.utils.DisplayUtils;
import com.lorvomex.preschoollearningapp.utils.Preferences;

import org.junit.After;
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
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // No frames run by themselves, so each pulse animation stays where it is until finish
        // moves it past its end.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        // Starts from the manifest's launcher intent, as a user's launch would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle(100);
    }

    @After
    public void tearDown() {
        // Some tests destroy the activity themselves; this keeps teardown from repeating it.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, float x, float y) {
        // The down and up events carry the same timestamp, so their time apart is zero.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * With fromX equal to toX this is a tap. The edge test shows that a 101 px move is not treated
     * as one.
     */
    private void swipe(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
        idle(50);
    }

    private void tapCoach(int coach, float y) {
        // One sixteenth of the train per coach. On a 480 px screen the train is 1920 px wide and a
        // coach is 120 px, so coach 2's centre is 300 minus the scroll offset.
        int coachWidth = activity.outerLayout.getWidth() / 16;
        float x = coach * coachWidth + coachWidth / 2f - activity.horizontal_scroll.getScrollX();
        swipe(x, x, y);
    }

    private void tapStartStop() {
        int[] at = new int[2];
        // Window coordinates match what dispatchTouchEvent expects, so the tap lands on the
        // button's centre.
        activity.startstopImg.getLocationInWindow(at);
        float x = at[0] + activity.startstopImg.getWidth() / 2f, y = at[1] + activity.startstopImg.getHeight() / 2f;
        swipe(x, x, y);
    }

    /** Lets the ride's timer tick in real time, then runs what it posted. */
    private void ride(long millis) throws InterruptedException {
        Thread.sleep(millis);
        idle(50);
    }

    /** Runs an animation past its end, as the frames would. */
    private static void finish(Animation animation) {
        // The first call starts the animation at now. The second, one millisecond past its
        // duration, ends it and fires its end listener; idle then runs anything that listener
        // posted.
        long now = SystemClock.uptimeMillis();
        animation.getTransformation(now, new Transformation());
        animation.getTransformation(now + animation.getDuration() + 1, new Transformation());
        idle(50);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFullScreenWithFourTrainPicturesAndPulsingButtons() {
        // Set by hideStatusBar before the content was added.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(4, activity.outerLayout.getChildCount());
        for (int i = 0; i < 4; i++) {
            View train = activity.outerLayout.getChildAt(i);
            assertEquals(DisplayUtils.getScreenWidth(), train.getWidth());
            assertEquals(DisplayUtils.getScreenHeight(), train.getHeight());
        }
        assertEquals(4 * DisplayUtils.getScreenWidth(), activity.outerLayout.getWidth());
        // the pulse goes on: the end of zoom in starts zoom out on both buttons, and back
        Animation zoomIn = activity.startstopImg.getAnimation();
        assertSame(zoomIn, activity.premiumImg.getAnimation());
        finish(zoomIn);
        Animation zoomOut = activity.startstopImg.getAnimation();
        assertNotSame(zoomIn, zoomOut);
        assertSame(zoomOut, activity.premiumImg.getAnimation());
        finish(zoomOut);
        assertSame(zoomIn, activity.startstopImg.getAnimation());
        assertSame(zoomIn, activity.premiumImg.getAnimation());
        assertFalse(zoomIn.hasEnded());
    }

    @Test
    public void startStopTogglesTheRideAndItsSound() throws InterruptedException {
        // The first tap selects the button and starts the trainsound player.
        tapStartStop();
        assertTrue(activity.startstopImg.isSelected());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.trainSoundPlayer).getState());
        assertEquals(R.raw.trainsound, shadowOf(activity.trainSoundPlayer).getSourceResId());
        ride(100);
        int moved = activity.horizontal_scroll.getScrollX();
        // The test expects the ride to move the scroll forward in even steps.
        assertTrue("scrolled to " + moved, moved > 0 && moved % 2 == 0);

        tapStartStop();
        assertFalse(activity.startstopImg.isSelected());
        // The first wait lets a tick that was already posted land. After that the position must
        // hold.
        ride(50);
        int stoppedAt = activity.horizontal_scroll.getScrollX();
        ride(100);
        assertEquals(stoppedAt, activity.horizontal_scroll.getScrollX());
        // Start/stop never opens another screen.
        assertNull(nextStarted());

        controller.pause().stop().destroy();
        // Destroying the screen releases the train sound.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.trainSoundPlayer).getState());
    }

    @Test
    public void rideTurnsBackAtTheEnd() throws InterruptedException {
        // The rightmost scroll offset. On a 480 px screen this is 1920 - 480 = 1440.
        int end = activity.outerLayout.getWidth() - activity.horizontal_scroll.getWidth();
        activity.horizontal_scroll.scrollTo(end, 0);
        tapStartStop();
        ride(100);
        int back = activity.horizontal_scroll.getScrollX();
        tapStartStop();
        // Started at the end, the ride has come back to somewhere strictly between 0 and the end.
        assertTrue("at " + back + " of " + end, back < end && back > 0);
    }

    @Test
    public void coachTapsOpenTheirCategoryOnceTheAdIsClosed() throws InterruptedException {
        // A point two thirds of the way down, inside the part of a coach that responds to taps.
        float below = activity.outerLayout.getHeight() * 2 / 3f;
        // The flag defaults to true, so no ad is shown: the list opens at once with position 2,
        // and the flag is then false.
        tapCoach(2, below);
        Intent first = nextStarted();
        assertEquals(CatListActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(2, first.getIntExtra("position", -1));
        assertFalse(new Preferences(activity).getBoolean("isFirstTime", true));

        // the second time the ad is shown; once it is closed the ride stops and the list opens
        activity.horizontal_scroll.scrollTo(activity.outerLayout.getWidth(), 0);
        tapStartStop();
        tapCoach(14, below);
        // The ad closes at once in these tests, so the list for coach 14 (the months, through
        // CatListActivity's final branch) opens at once.
        assertEquals(14, nextStarted().getIntExtra("position", -1));
        // The ad close path has also stopped the ride.
        ride(50);
        int stoppedAt = activity.horizontal_scroll.getScrollX();
        ride(100);
        assertEquals(stoppedAt, activity.horizontal_scroll.getScrollX());
    }

    @Test
    public void edgeCoachesTopThirdAndSwipesOpenNothing() {
        float below = activity.outerLayout.getHeight() * 2 / 3f;
        // Coaches 0 and 1 open nothing, and neither does a touch in the top quarter.
        tapCoach(1, below);
        tapCoach(0, below);
        tapCoach(3, activity.outerLayout.getHeight() / 4f);
        int coachWidth = activity.outerLayout.getWidth() / 16;
        // A 101 px drag within coach 2 counts as a swipe, not a tap.
        swipe(coachWidth * 2.5f, coachWidth * 2.5f + 101, below);
        activity.horizontal_scroll.scrollTo(activity.outerLayout.getWidth(), 0);
        // Coach 15, the last slot, opens nothing either.
        tapCoach(15, below);
        assertNull(nextStarted());
        // The flag is still true, because no touch reached the ad path.
        assertTrue(new Preferences(activity).getBoolean("isFirstTime", true));
    }
}
