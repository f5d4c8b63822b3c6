/*
 * Runs every registered task periodically on the main thread through a lazily created singleton.
 * The constructor starts a self-reposting Handler loop: each tick executes all tasks, refreshes
 * AppInfo.logInterval from intervalProvider when set, and reposts itself with that delay.
 */
package com.drateto.a.network;

import android.os.Handler;
import android.os.Looper;

import com.drateto.core.AppInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class RequestScheduler {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance.
	 */
	private static volatile RequestScheduler instance;
	private Handler handler;

    /**
     * Keyed by name, so putting under an existing key replaces that task; Hashtable synchronizes
     * each call for callers on other threads.
     */
    public Hashtable<String, ScheduledTask> tasks = new Hashtable<String, ScheduledTask>();

	IntervalProvider intervalProvider;
	
	private RequestScheduler() {
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// 执行所有定时任务
                if (tasks != null && tasks.size() > 0) {
                    // A snapshot copy lets tasks be added or removed mid-tick without
                    // ConcurrentModificationException; a throwing task is printed and the rest
                    // still run.
                    for (Map.Entry<String, ScheduledTask> entry : new ArrayList<Map.Entry<String, ScheduledTask>>(tasks.entrySet())) {
                        try {
                            ScheduledTask task = entry.getValue();
                            task.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
				
				if (intervalProvider != null) {
					AppInfo.logInterval = intervalProvider.getInterval();
				}
				handler.postDelayed(this, AppInfo.logInterval);
			}
		}, 0);
	}
	
	public static RequestScheduler getInstance() {
		if(instance == null){
			synchronized (RequestScheduler.class) {
				if(instance == null){
					instance = new RequestScheduler();
				}
			}
		}
		
		return instance;
	}

	/**
	 * 定时执行的任务
	 * 
	 */
	public interface ScheduledTask {
		/**
		 * 执行任务
		 */
		public void execute();
	}

	/**
	 * 获取执行间隔（毫秒）
	 * 
	 */
	public interface IntervalProvider {
		public int getInterval();
	}

}
