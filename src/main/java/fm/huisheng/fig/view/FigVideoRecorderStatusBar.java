/*
 * Drives a repeating 50 ms callback on the view's own message queue that runs a ProgressTimerTask,
 * which reports progress back through setCurrentProgress. Each update posts a StatusBarTicker, and
 * onDraw paints the fill and the min mark. startProgress, stopProgress and reset all cancel the
 * previous ticker first, so at most one runs at a time.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fm.huisheng.fig.R;

/**
 * 视频录制进度条: progress in milliseconds, advanced by ProgressTimerTask every 50 ms up to max,
 * with a mark at min, the shortest recording that counts.
 */
public class FigVideoRecorderStatusBar extends View {

	private static final int PERIOD = 50;

	StatusBarListener listener;
	int currentProgress;
	int maxProgress;
	private int minProgress;
	/**
	 * A gap between timer runs longer than this fires onProgressTick. It is the whole length while
	 * recording, and -1 once the maximum is reached, so that run fires it and the recording stops.
	 */
	long tickThreshold;
	boolean completed;
	private Runnable ticker;
	private final Paint paint = new Paint();

	public FigVideoRecorderStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FigVideoRecorderStatusBar);
		maxProgress = a.getInt(R.styleable.FigVideoRecorderStatusBar_max, 10000);
		minProgress = a.getInt(R.styleable.FigVideoRecorderStatusBar_min, 1000);
		a.recycle();
		// Defaults of 10000 and 1000 ms apply when the layout sets no max or min.
		reset();
	}

	public void setOnTimeListener(StatusBarListener listener) {
		this.listener = listener;
	}

	// 停止计时并清零
	public void reset() {
		stopProgress();
		currentProgress = 0;
		completed = false;
		tickThreshold = maxProgress;
		postInvalidate();
	}

	public void startProgress() {
		stopProgress();
		// runs on this view's UI thread, as the listener stops the recording and switches the screen
		final ProgressTimerTask task = new ProgressTimerTask(this);
		ticker = new Runnable() {
			@Override
			public void run() {
				// Re-posting before task.run means a stopProgress made during the run removes the
				// queued next run; posting afterwards would re-arm the timer.
				postDelayed(this, PERIOD);
				task.run();
			}
		};
		postDelayed(ticker, PERIOD);
	}

	public void stopProgress() {
		if (ticker != null) {
			removeCallbacks(ticker);
			ticker = null;
		}
	}

	public boolean hasMinimumDuration() {
		return currentProgress >= minProgress;
	}

	void setCurrentProgress(int progress) {
		// Progress is clamped to max, so 10050 with a max of 10000 becomes 10000, and reaching max
		// sets tickThreshold to -1.
		currentProgress = Math.min(progress, maxProgress);
		if (currentProgress >= maxProgress) {
			tickThreshold = -1;
		}
		post(new StatusBarTicker(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(getResources().getColor(R.color.green));
		// The fill is width × progress / max; on a 720 px bar, 2500 of 10000 ms fills 180 px.
		canvas.drawRect(0, 0, (float) getWidth() * currentProgress / maxProgress, getHeight(), paint);
		paint.setColor(getResources().getColor(R.color.white));
		float minX = (float) getWidth() * minProgress / maxProgress;
		// A 2 px mark centred on the min point, 72 px along a 720 px bar at the defaults.
		canvas.drawRect(minX - 1, 0, minX + 1, getHeight(), paint);
	}
}
