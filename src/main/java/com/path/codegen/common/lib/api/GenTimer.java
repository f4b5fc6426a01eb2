/*
 * A TimerTask whose run prints a start time, blocks the running thread in a long sleep, then
 * prints a finish time.
 */
package com.path.codegen.common.lib.api;

import java.util.Date;
import java.util.TimerTask;

public class GenTimer extends TimerTask{
	
	@Override
	public void run() {
        System.out.println("Timer task started at:"+new Date());
        completeTask();
        System.out.println("Timer task finished at:"+new Date());
    }

    private void completeTask() {
        try {
            // simulates a long-running task (2000 seconds)
            Thread.sleep(2000000L);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early, and run still goes on to print the finish time.
            e.printStackTrace();
        }
    }
 
}
