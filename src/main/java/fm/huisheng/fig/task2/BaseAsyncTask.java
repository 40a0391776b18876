/*
 * Base for AsyncTasks that must not wait on each other. executeParallel uses the shared thread
 * pool on Honeycomb and later, and plain execute on older releases.
 */
package fm.huisheng.fig.task2;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public abstract class BaseAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	@SuppressLint("NewApi")
	public final AsyncTask executeParallel(Params... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		} else {
			return execute(params);
		}
	}
}
