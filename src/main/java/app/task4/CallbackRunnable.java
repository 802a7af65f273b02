/*
 * Runnable that passes its stored task argument to a TaskExecutor when run.
 */
package app.task4;

import app.executor.TaskExecutor;

import app.tasks.TaskArgument;

public final class CallbackRunnable
	implements Runnable
{

	public final int mButtonId;
	public final TaskExecutor mCallback;
	public final TaskArgument mTaskArgument;

	@Override
	public final void run() {
		// Button id 0 and every other id make the same execute call.
		switch(mButtonId) {
			case 0:
				mCallback.execute(mTaskArgument);
				return;
			default:
				mCallback.execute(mTaskArgument);
				return;
		}
	}


	public CallbackRunnable(TaskExecutor callback, TaskArgument taskArgument, int buttonId)
	{
		mButtonId = buttonId;
		mCallback = callback;
		mTaskArgument = taskArgument;
	}
}
