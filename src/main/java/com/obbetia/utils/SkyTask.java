/*
 * Runs one piece of background work per instance on a private single-thread executor and reports
 * its course to an optional listener. start and resume each queue a job on that executor, so
 * resumeTask never begins before an earlier runTask has returned. pause and cancel call pauseTask
 * and cancelTask at once on the caller's thread, and the subclass must make the running job notice
 * them. getTaskInfo and deserialize copy the six saved fields to and from SkyTaskInfo, whose
 * toString text is read back by its String constructor.
 */
package com.obbetia.utils;

import com.obbetia.framework.SkyData;
import com.obbetia.logger.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A task that runs in the background: start() runs runTask, resume() runs resumeTask, one after
 * the other on the task's own thread; pause() and cancel() ask the running work to stop. The task
 * tells its SkyTaskListener how it goes through the notify methods.
 */
public abstract class SkyTask {
	/** Hears a task's notices; the task calls it from the thread that does the work. */
	public interface SkyTaskListener {
		void onStart(SkyTask task, String info);

		void onComplete(SkyTask task, float percent, int speed, int restSecond);

		void onFinish(SkyTask task, String result);

		void onFailed(SkyTask task, String error);

		void onPaused(SkyTask task);
	}

	/**
	 * The saved form of a task, which the restore constructors read back. Its text form is that
	 * of SkyData: toString() gives the text that new SkyTaskInfo(String) reads.
	 */
	public static class SkyTaskInfo {
		public int priority;
		public String type;
		public String taskURL;
		public String extraInfo;
		public String fileName;
		public boolean foreGround;

		public SkyTaskInfo() {
		}

		public SkyTaskInfo(String data) {
			SkyData d = new SkyData(data);
			priority = d.getInt("priority");
			type = d.getString("type");
			taskURL = d.getString("taskURL");
			extraInfo = d.getString("extraInfo");
			fileName = d.getString("fileName");
			foreGround = d.getBoolean("foreGround");
		}

		@Override
		public String toString() {
			// Writes the same six keys that the String constructor reads, so toString and that
			// constructor round-trip.
			SkyData d = new SkyData();
			d.add("priority", priority);
			d.add("type", type);
			d.add("taskURL", taskURL);
			d.add("extraInfo", extraInfo);
			d.add("fileName", fileName);
			d.add("foreGround", foreGround);
			return d.toString();
		}
	}

	protected int priority;
	protected String taskType;
	protected boolean foreGround;
	protected String taskURL;
	protected String extraInfo;
	protected String fileName;

	private SkyTaskListener listener = null;
	private final ThreadPoolExecutor worker;

	public SkyTask(int priority, String type, boolean foreground) {
		this.priority = priority;
		this.taskType = type;
		this.foreGround = foreground;
		// One core thread, one maximum thread and an unbounded queue: jobs run strictly one at a
		// time in submission order. The thread takes the task type held when the thread is made,
		// so it may not match a type set later by deserialize.
		worker = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "SkyTask-" + SkyTask.this.taskType);
					}
				});
		// Lets the only thread end after 5 seconds idle, so an idle task holds no thread; the next
		// execute starts a new one.
		worker.allowCoreThreadTimeOut(true);
	}

	/** Restores what the saved form holds. */
	protected void deserialize(SkyTaskInfo info) {
		priority = info.priority;
		taskType = info.type;
		foreGround = info.foreGround;
		taskURL = info.taskURL;
		extraInfo = info.extraInfo;
		fileName = info.fileName;
	}

	/** Restores the text form of SkyTaskInfo. */
	protected void deserialize(String data) {
		deserialize(new SkyTaskInfo(data));
	}

	/** The saved form of this task, which the restore constructors read back. */
	public SkyTaskInfo getTaskInfo() {
		SkyTaskInfo info = new SkyTaskInfo();
		info.priority = priority;
		info.type = taskType;
		info.foreGround = foreGround;
		info.taskURL = taskURL;
		info.extraInfo = extraInfo;
		info.fileName = fileName;
		return info;
	}

	public void setTaskListener(SkyTaskListener listener) {
		this.listener = listener;
	}

	/**
	 * Queued, not run: it returns at once, and if a job is still running, runTask waits behind it.
	 */
	public void start() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				runTask();
			}
		});
	}

	/**
	 * Runs pauseTask directly on the caller's thread, not on the worker, so it can reach a job
	 * that is busy on the worker.
	 */
	public void pause() {
		pauseTask();
	}

	/**
	 * resumeTask is queued behind any job still on the worker, so it begins only after the paused
	 * runTask has returned.
	 */
	public void resume() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				resumeTask();
			}
		});
	}

	public void cancel() {
		cancelTask();
	}

	protected abstract void runTask();

	protected abstract void pauseTask();

	protected abstract void resumeTask();

	protected abstract void cancelTask();

	/**
	 * With no listener set, every notice is dropped; the same holds for the notify methods below.
	 */
	protected void notifyStart(String info) {
		if (listener != null) {
			listener.onStart(this, info);
		}
	}

	protected void notifyComplete(float percent, int speed, int restSecond) {
		if (listener != null) {
			listener.onComplete(this, percent, speed, restSecond);
		}
	}

	protected void notifyFinish(String result) {
		if (listener != null) {
			listener.onFinish(this, result);
		}
	}

	/**
	 * Logs every failure with the task type and URL, even when no listener is set.
	 */
	protected void notifyFailed(String error) {
		Logger.e("task " + taskType + " " + taskURL + " failed: " + error);
		if (listener != null) {
			listener.onFailed(this, error);
		}
	}

	protected void notifyPaused() {
		if (listener != null) {
			listener.onPaused(this);
		}
	}
}
