/*
 * Runnable that carries a face-comparison score. PhotoProcessTask starts it on its own thread so
 * the report runs alongside the rest of photo processing; faceTemplate is read from the fragment
 * when it runs.
 */
package fm.huisheng.fig.fragment;

import fm.huisheng.fig.task2.FaceComparator;

/*
 * Reports the computed photo score in the background.
 */
class FacePkRunnable implements Runnable {
    final PhotoProcessTask outer;
    final FaceComparator task;
    final int score;

    FacePkRunnable(PhotoProcessTask outer, FaceComparator task, int score) {
        this.outer = outer;
        this.task = task;
        this.score = score;
    }

    @Override
    public void run() {
        this.task.reportPhotoScore(this.score, this.outer.fragment.faceTemplate);
    }
}
