/*
 * Home screen that shows a long train built from four full-screen images inside a horizontal
 * scroll view, which a play/stop button scrolls back and forth while a train sound plays.
 * Scrolling is driven by a Timer whose task hops onto the UI thread every 5 ms and calls
 * moveScrollView, using the scroll limits read at button tap and on touch-down. Touches are
 * inspected in dispatchTouchEvent: a short tap on a coach shows an interstitial ad, and closing it
 * stops scrolling and opens CatListActivity with that coach's index.
 */
package com.lorvomex.preschoollearningapp;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvomex.preschoollearningapp.ads.InterstrialUtils;
import com.lorvomex.preschoollearningapp.base.BaseActivity;
import com.lorvomex.preschoollearningapp.utils.DisplayUtils;
import com.lorvomex.preschoollearningapp.utils.Preferences;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    LinearLayout outerLayout;
    HorizontalScrollView horizontal_scroll;
    ImageView startstopImg, premiumImg;
    /**
     * Measured width of the whole row of train images, read when the button is tapped; together
     * with screenWidth it sets where scrolling turns around.
     */
    private int scrollMax;
    private int scrollPos = 0;
    int[] homeImgArr = {R.drawable.train1, R.drawable.train2, R.drawable.train3, R.drawable.train4};
    /**
     * Direction flag for the ping-pong scroll: true means moving left (back toward the start).
     */
    boolean isReachedToEnd;
    int screenWidth, totalScrollWidth, totalScrollHeight, notrainspace, traincoachwidth;
    private float x1, x2, y;

    private TimerTask scrollerSchedule;
    private Timer scrollTimer = null;

    int currentCoach = 0;

    MediaPlayer trainSoundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideStatusBar();
        // Status bar is hidden before super.onCreate and before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        InterstrialUtils.getSharedInstance().init(MainActivity.this);

        outerLayout = findViewById(R.id.linear);
        horizontal_scroll = findViewById(R.id.horizontal_scroll);
        startstopImg = findViewById(R.id.startstopImg);
        premiumImg = findViewById(R.id.premiumImg);

        trainSoundPlayer= MediaPlayer.create(this, R.raw.trainsound);
        trainSoundPlayer.setLooping(false); // Play once
        for (int i = 0; i < homeImgArr.length; i++) {
            ImageView v = new ImageView(this);
            // Each image is sized to the full screen, so the row is four screens wide and
            // scrollMax is about four times screenWidth.
            v.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()));
            v.setId(i);
            v.setPadding(0, 0, 0, 0);
            v.setClickable(false);
            Glide.with(this).load(homeImgArr[i]).thumbnail(1.0f).diskCacheStrategy(DiskCacheStrategy.ALL).into(v);

            v.setScaleType(ImageView.ScaleType.FIT_XY);
            outerLayout.addView(v);
        }

        startstopImg.setOnClickListener(v -> {
            // The width is read on every tap, after layout has run, so it reflects the measured
            // row.
            getScrollMaxAmount();
            startstopImg.setSelected(!startstopImg.isSelected());
            if (startstopImg.isSelected()) {
                startTrainScroll();
            } else {
                stopTrainScroll();
            }
        });
        startAnimation();
    }

    private void startTrainScroll() {
        startAutoScrolling();
    }

    private void stopTrainScroll() {
        stopAutoScrolling();
    }

    private void getScrollMaxAmount() {
        // With four 1080 px images this gives 4320.
        scrollMax = outerLayout.getMeasuredWidth();
    }

    private void moveScrollView() {
        // screenWidth is filled in on ACTION_DOWN, which the tap on the button passes through
        // first. Example: scrollMax 4320 and screenWidth 1080 turn the train back once scrollPos
        // reaches 3240; after scrollPos drops below 0 the next tick turns it forward again.
        if (scrollPos >= (scrollMax - screenWidth)) {
            isReachedToEnd = true;
        } else if (scrollPos < 0) {
            isReachedToEnd = false;
        }
        // Steps 2 px from the view's actual scroll position in the current direction.
        scrollPos = isReachedToEnd ? (horizontal_scroll.getScrollX() - 2) : (horizontal_scroll.getScrollX() + 2);
        if (scrollPos >= scrollMax) {
            scrollPos = 0;
        }
        Log.e("scrolldebug", scrollPos + "---" + scrollMax);
        horizontal_scroll.scrollTo(scrollPos, 0);
    }

    private void startAutoScrolling() {
        playTrainSound();
        // A second start while running does not add another timer, though the sound still
        // restarts.
        if (scrollTimer == null) {

            scrollTimer = new Timer();


            final Runnable Timer_Tick = new Runnable() {
                public void run() {
                    moveScrollView();
                }
            };

            if (scrollerSchedule != null) {
                scrollerSchedule.cancel();
                scrollerSchedule = null;
            }

            scrollerSchedule = new TimerTask() {

                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the scroll is posted to the UI
                    // thread, where views must be changed.
                    runOnUiThread(Timer_Tick);
                }
            };


            // First tick after 5 ms, then every 5 ms, giving about 400 px of movement per second.
            scrollTimer.schedule(scrollerSchedule, 5, 5);
        }
    }

    private void stopAutoScrolling() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            // Nulled so the next start builds a fresh Timer, since a cancelled Timer cannot accept
            // new tasks.
            scrollTimer = null;
        }
    }

    private void startAnimation() {
        Animation animZoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Animation animZoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        startstopImg.startAnimation(animZoomin);
        premiumImg.startAnimation(animZoomin);
        // The two listeners chain zoom-in and zoom-out on both images so the pulse repeats for as
        // long as the activity lives.
        animZoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startstopImg.startAnimation(animZoomout);
                premiumImg.startAnimation(animZoomout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        animZoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                premiumImg.startAnimation(animZoomin);
                startstopImg.startAnimation(animZoomin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                x1 = ev.getX();

                totalScrollWidth = horizontal_scroll.getChildAt(0).getWidth();
                totalScrollHeight = horizontal_scroll.getChildAt(0).getHeight();
                // Content width divided by the four images gives one screen; each screen holds
                // four coaches. Example: 4320 px wide gives screenWidth 1080 and traincoachwidth
                // 270.
                screenWidth = totalScrollWidth / homeImgArr.length;
                traincoachwidth = screenWidth / 4;
                // index of the coach under the touch point
                currentCoach = (horizontal_scroll.getScrollX() + (int) ev.getX()) / traincoachwidth;
                break;
            }
            case MotionEvent.ACTION_UP: {

                x2 = ev.getX();
                y = ev.getY();
                // The top third of the content height is treated as empty sky, not train.
                notrainspace = Math.round(totalScrollHeight / 3);
                if (Math.abs(x2 - x1) <= 100) { // a tap, not a horizontal swipe

                    // Of the 16 coach indices (0 to 15), only 2 to 14 open a category, and only
                    // when the touch is below the top third.
                    if (currentCoach > 1 && currentCoach < 15 && y > notrainspace) {
                        Log.e("currentcoach ", "" + currentCoach);
                        boolean isFirstTime = new Preferences(MainActivity.this).getBoolean("isFirstTime", true);
                        InterstrialUtils.getSharedInstance().showInterstrialAd(MainActivity.this, isFirstTime, new InterstrialUtils.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // Scrolling stops before leaving so the timer does not keep
                                // running behind the next screen.
                                stopAutoScrolling();
                                Intent in = new Intent(MainActivity.this, CatListActivity.class);
                                in.putExtra("position", currentCoach);
                                startActivity(in);
                            }
                        });

                    }
                }
                break;
            }
        }
        // The event is always passed on, so the scroll view and buttons still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        // Task and timer are cancelled before the player is released, ending all scroll ticks with
        // the activity.
        clearTimerTask(scrollerSchedule);
        clearTimers(scrollTimer);
        scrollerSchedule = null;
        scrollTimer = null;
        stopTrainSound();
        super.onDestroy();
    }

    private void clearTimers(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void clearTimerTask(TimerTask timerTask) {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void playTrainSound() {
        trainSoundPlayer.start();
    }

    private void stopTrainSound() {
        if (trainSoundPlayer!=null) {
            // Stop and release free the native media player; it is not usable afterwards.
            trainSoundPlayer.stop();
            trainSoundPlayer.release();
        }
    }
}
