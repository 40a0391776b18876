/*
 * Started by onOpen to replay what failed while the socket was down. Queued status-update JSON
 * strings are sent verbatim in insertion order, and the queue is then cleared. Each failed image
 * cuid is matched against waiting sending-queue entries and resent through sendImageMessage.
 */
package fm.huisheng.fig.chat;

import android.util.Log;

import fm.huisheng.fig.data.SendingQueueManager;
import fm.huisheng.fig.pojo.SendingQueueData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ResendThread extends Thread {
    final ChatWebSocketClient client;

    ResendThread(ChatWebSocketClient client) {
        super();
        this.client = client;
    }

    @Override
    public void run() {
        Log.d("Chat", "onOpen resend Thread Running");
        // Sent through the client directly rather than through sendStatusUpdate, so a message that
        // fails now is not queued again.
        if (client.owner.resendMsgQueue != null && client.owner.resendMsgQueue.size() > 0) {
            Iterator<String> it = client.owner.resendMsgQueue.iterator();
            while (it.hasNext()) {
                String msg = it.next();
                Log.d("Chat", "resend one msg: " + msg);
                client.send(msg);
            }
            // clear the queue after send
            client.owner.resendMsgQueue.clear();
        }
        // do send the img in failed queue again
        if (client.owner.sendFailedCUids != null && client.owner.sendFailedCUids.size() > 0) {
            List<Integer> status = new ArrayList<Integer>();
            status.add(Integer.valueOf(0));
            // Only entries listed with status 0 are candidates; a failed cuid with no such entry
            // leaves the set without being resent.
            List<SendingQueueData> waitingQueue = SendingQueueManager.getInstance().listByStatus(status);
            if (waitingQueue != null) {
                ArrayList<SendingQueueData> clonedSendingQueue = (ArrayList<SendingQueueData>) ((ArrayList<SendingQueueData>) waitingQueue).clone();
                // a copy: sendImageMessage adds the cuid again when the socket is closed, for the next open
                for (String cuid : client.owner.sendFailedCUids.toArray(new String[0])) {
                    // Removed before its entries are resent, so a re-add made by a failing resend
                    // survives this loop.
                    client.owner.sendFailedCUids.remove(cuid);
                    for (SendingQueueData data : clonedSendingQueue) {
                        // Every matching entry is resent, so two entries with the same cuid are
                        // each sent once.
                        if (data.getWSImagePojo() != null && cuid.equals(data.getWSImagePojo().getCUid())) {
                            Log.d("Chat", "resend image in sendMsgFailedQueue: " + data.getMsg());
                            client.owner.sendImageMessage(data.getWSImagePojo());
                        }
                    }
                }
            }
        }
    }
}
