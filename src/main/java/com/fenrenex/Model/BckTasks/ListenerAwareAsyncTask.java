package com.fenrenex.Model.BckTasks;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Uses the <em>Observer Pattern</em> to allow a client Activity to declaratively
 * receive notifications about the status and result of the AsyncTask, without
 * risking having received intermediate or final results while the Activity is
 * paused.
 */
public abstract class ListenerAwareAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result>
{
	private OnCompleteListener<Progress, Result>	_listener	= null;
	private Result									_result		= null;

	/**
	 * Private, so every subclass must go through the constructor that takes an activity and a
	 * listener.
	 */
	private ListenerAwareAsyncTask()
	{
	}

	public ListenerAwareAsyncTask(Activity activity,
			OnCompleteListener<Progress, Result> listener)
	{
		this();
		register(activity, listener);
	}

	/**
	 * Runs on the UI thread. With no listener the result is held until register is next called. A
	 * null result is never held.
	 */
	@Override
	protected final void onPostExecute(Result result)
	{
		if (_listener != null)
			_listener.onComplete(result);
		// cache result if no listener, to deliver it on the next register
		else
			_result = result;
	}

	@Override
	protected final void onProgressUpdate(Progress... values)
	{
		if (_listener != null)
			_listener.onProgress(values);
		// if listener is null, just ignore intermediate progress
	}

	/**
	 * Replaces the listener. A held result is handed to it through runOnUiThread and then cleared.
	 */
	public void register(Activity activity,
			OnCompleteListener<Progress, Result> listener)
	{
		_listener = listener;
		if (_result != null)
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					_listener.onComplete(_result);
					_result = null;
				}
			});
	}

	/**
	 * After this call, progress updates are dropped and the final result is held for the next
	 * register.
	 */
	public void unregister()
	{
		_listener = null;
	}

	/**
	 * Interface for classes that would like to receive notifications about an
	 * AsyncTask's operation status.
	 */
	public interface OnCompleteListener<Progress, Result>
	{
		/**
		 * Callback method invoked on UI thread to report the result of an
		 * AsyncTask.
		 */
		public void onComplete(Result result);

		/**
		 * Callback method invoked on UI thread to report intermediate progress
		 * values of the running AsyncTask.
		 */
		public void onProgress(Progress... values);
	}
}
