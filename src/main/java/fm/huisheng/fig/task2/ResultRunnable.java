/*
 * Runnable posted to a handler that hands an ImageUploadThread's result code and path or URL to
 * that thread's listener.
 */
package fm.huisheng.fig.task2;

class ResultRunnable implements Runnable{
    final ImageUploadThread owner;
    final int code;
    final String value;
    
    ResultRunnable(ImageUploadThread owner, int code, String value) {
        this.owner = owner;
        this.code = code;
        this.value = value;
    }
    
    @Override
    public void run() {
        owner.listener.onUploadResult(code, value);
    }
    
}
