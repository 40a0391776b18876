/*
 * Confirm action for a sending-queue dialog. It dispatches the item to the queue, reloads the
 * fragment's queue view and dismisses the dialog.
 */
package fm.huisheng.fig.fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.SendingQueueData;

class SendingConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final CameraPreviewFragment fragment;
    final SendingQueueManager queue;
    final SendingQueueData data;

    SendingConfirmListener(CameraPreviewFragment fragment, SendingQueueManager queueManager, SendingQueueData data) {
        this.fragment = fragment;
        this.queue = queueManager;
        this.data = data;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Dispatch comes before the reload so that the reloaded queue reflects this item's new
        // state.
        queue.dispatch(this.data);

        // Reload the sending queue
        fragment.startLoadingTask();
        // The dialog is dismissed only after both queue calls return.
        dialog.dismiss();
    }
}
