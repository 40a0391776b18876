/*
 * Reads the device contacts off the main thread into the activity's contactDataList. It then posts
 * ContactImportCallback to the given handler, so the result is handled on that handler's thread.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import fm.huisheng.fig.data.ContactsReader;

class ContactImportThread extends Thread{
    ContactImportThread(ImportContacterActivity _parent, Handler _handler) {
        parent = _parent;
        handler = _handler;
    }

    final ImportContacterActivity parent;
    final Handler handler;

    @Override
    public void run() {
        parent.contactDataList = ContactsReader.INSTANCE.readContacts(parent);
        // The post happens after the assignment, so the callback always sees the list just read.
        handler.post(new ContactImportCallback(this));
    }
}
