/*
 * Drives a ScrollView holding a TextView at a signed speed, stepping it every 30 ms from a
 * java.util.Timer whose task posts each step to the activity's UI thread. downAutoScroll and
 * upAutoScroll change the speed by one pixel per tick, refresh the scroll limit and start the
 * timer if none runs, while moveScrollView applies the speed and keeps the position between 0 and
 * ScrollMax. Pausing drops the timer but keeps the speed, so startAutoScroll can resume it.
 */
package AutoScroll;

import android.app.Activity;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScrolling {

    private ScrollView scroller;
    private TextView myText;
    private Activity screen;
    /**
     * Pixels added to the scroll position on each tick; positive scrolls down, negative scrolls
     * up, and zero holds still.
     */
    private int speedScroll;
    private boolean downOrup = true;
    private int ScrollMax;
    private int scrollPos;
    private int high;  //גובה ה-scroll

    private Timer scrollTimer = null;
    private TimerTask scrollerSchedule;
    private boolean isMotion = false;

    public AutoScrolling(final Activity s, final TextView text, final ScrollView scr) {
        screen = s;
        myText = text;
        scroller = scr;

        // Read once here, so page jumps and the scroll limit use the view's height as it was when
        // this object was built.
        high = scroller.getHeight();
    }

    public void downAutoScroll() {
        downOrup = true;
        // Each call adds one pixel per tick: from 0, two calls give 2, and a later upAutoScroll
        // brings it back to 1.
        speedScroll++;
        if (speedScroll != 0)
            isMotion = true;
        else
            isMotion = false;
        getScrollMaxAmount();
        startAutoScrolling();
    }

    private void getScrollMaxAmount() {
        // Largest scrollY that still shows content; for example, text 2000 px tall in an 800 px
        // view gives 1200.
        ScrollMax = myText.getMeasuredHeight() - high;
    }

    //***********************************************************
    public void startAutoScrolling() {
        // A running timer is left alone, but a new speed still takes effect because each tick
        // reads speedScroll.
        if (scrollTimer == null) {
            scrollTimer = new Timer();
            final Runnable Timer_Tick = new Runnable() {
                public void run() {
                    moveScrollView();
                }
            };
            if (scrollerSchedule != null) //dispose of current running task
            {
                scrollerSchedule.cancel();
                scrollerSchedule = null;
            }
            scrollerSchedule = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its tasks on a background thread, so the view update is handed to
                    // the UI thread.
                    screen.runOnUiThread(Timer_Tick);
                }
            };
            scrollTimer.schedule(scrollerSchedule, 30, 30);
        }
    }

    //**************************************************
    public void moveScrollView() {
        scrollPos = scroller.getScrollY() + speedScroll;
        // Example: scrollY 1195 and speed 10 give 1205, which is clamped to a limit of 1200, and
        // then the timer stops.
        if (scrollPos >= ScrollMax) //check for limits once a value is calculated
        {
            speedScroll = 0;
            scrollPos = ScrollMax;
            stopAutoScrolling();
        } else if (scrollPos < 0) {
            scrollPos = 0;
            speedScroll = 0;
        }
        scroller.scrollTo(0,scrollPos); //scroll by position
    }
    public void startAutoScroll(){
        // The decrement and the increment inside downAutoScroll cancel out, so the old speed
        // resumes in the old direction: 3 becomes 2 and then 3 again.
        if (downOrup){
            speedScroll--;
            downAutoScroll();
        }
        else{
            speedScroll++;
            upAutoScroll();
        }
    }

    public void puseAutoScroll(){
        stopAutoScrolling();
    }

    public void upAutoScroll(){
        downOrup = false;
        speedScroll--;
        if (speedScroll != 0)
            isMotion = true;
        else
            isMotion = false;
        getScrollMaxAmount();
        startAutoScrolling();
    }

    //**************************************************
    public void stopAutoScrolling() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            // A cancelled Timer cannot schedule again, so it is dropped and startAutoScrolling
            // builds a fresh one.
            scrollTimer = null;
        }
    }
    public void nextPageScroll(){
        getScrollMaxAmount();
        // getLineTop(1) is the height of the first line; with an 800 px view, 40 px lines and
        // scrollY 0, the jump lands on 740, so one and a half lines of the old page stay visible.
        scrollPos = (int) (scroller.getScrollY() + high - (myText.getLayout().getLineTop(1)*1.5));
        if (scrollPos > ScrollMax){
            scrollPos = ScrollMax;
        }
        scroller.scrollTo(0, scrollPos);
    }
    public void prevPageScroll(){
        getScrollMaxAmount();
        scrollPos = (int) (scroller.getScrollY() - high + (myText.getLayout().getLineTop(1) * 1.5));
        if (scrollPos < 0){
            scrollPos = 0;
        }
        scroller.scrollTo(0, scrollPos);
    }
    public boolean isMotion(){
        return isMotion;
    }
    //***********************************************************
    public void onDestroy() {
        clearTimerTaks(scrollerSchedule);
        clearTimers(scrollTimer);
        scrollerSchedule = null;
        scrollTimer = null;
    }

    //***********************************************************
    private void clearTimers(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    //***********************************************************
    private void clearTimerTaks(TimerTask timerTask) {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }
}
