/*
 * Remove action for a sending-queue dialog. It deletes the item from the queue by id, reloads the
 * fragment's queue view and dismisses the dialog.
 */
package fm.huisheng.fig.fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.SendingQueueData;

class SendingRemoveListener implements SweetAlertDialog.OnSweetClickListener {
    final CameraPreviewFragment fragment;
    final SendingQueueManager queue;
    final SendingQueueData data;

    SendingRemoveListener(CameraPreviewFragment fragment, SendingQueueManager queueManager, SendingQueueData data) {
        this.fragment = fragment;
        this.queue = queueManager;
        this.data = data;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // Removal uses only the item's id, so any entry with that id is removed.
        this.queue.removeById(data.getId());

        // Reload the sending queue
        fragment.startLoadingTask();
        // The dialog is dismissed only after both queue calls return.
        dialog.dismiss();
    }
}
