/*
 * Runs a one-shot countdown that calls the registered listener's onIdleJump after TIMERESPONSE
 * milliseconds, which is 4000. A single shared instance holds the listener set by startManager
 * plus the current Timer and task. startTimer cancels any earlier pair before scheduling, so only
 * the latest countdown can fire, and stopManager cancels it outright.
 */
package com.ixtafen.mcdonalds.android.managers.loyaltycard;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class IdleManager {
    private static IdleManager me;

    private NextProgramTimerTask task;
    private Context context;
    public OnIdleListener listener;

    private static int TIMERESPONSE = 4000;

    public static IdleManager getInstance() {
        if (me == null) {
            me = new IdleManager();
        }
        return me;
    }

    public void startManager(Context context, OnIdleListener listener) {
        this.context = context;
        this.listener = listener;
    }


    private Timer timerNextProgram;

    /**
     * The callback fires on the Timer's own background thread, not on the thread that called
     * startTimer.
     */
    public void startTimer() {
        stopTimer();
        task = new NextProgramTimerTask();
        timerNextProgram = new Timer();
        timerNextProgram.schedule(task, TIMERESPONSE);
    }

    private void stopTimer() {

        if (task != null) {
            task.cancel();
            task = null;
        }

        if (timerNextProgram != null) {
            timerNextProgram.cancel();
            timerNextProgram = null;
        }
    }

    public void stopManager() {
        stopTimer();
    }

    public class NextProgramTimerTask extends TimerTask {

        public NextProgramTimerTask() {
        }

        @Override
        public void run() {
            // The listener is null until startManager is called, and in that case the task does
            // nothing.
            if (listener != null) {
                listener.onIdleJump();
            }
        }

    }

    public interface OnIdleListener {
        public void onIdleJump();
    }
}
