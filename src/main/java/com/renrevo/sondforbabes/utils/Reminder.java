/*
 * Resumes a given MediaPlayer once, after a delay in seconds converted to milliseconds, on its own
 * Timer thread; the task cancels that timer after firing so the thread ends.
 */
package com.renrevo.sondforbabes.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class Reminder {

    Timer timer;
    MediaPlayer mediaPlayer;

    public Reminder(int seconds, MediaPlayer mp) {
    	timer = new Timer();
        timer.schedule(new RemindTask(), seconds*1000);
        
        mediaPlayer=mp;
    }

    class RemindTask extends TimerTask {
       
        @Override
        public void run() {
            Log.d("LOCAIS", "Time's up!");
            mediaPlayer.start();

            // Stop the Timer.
            timer.cancel(); 
        }
    }

    
}
