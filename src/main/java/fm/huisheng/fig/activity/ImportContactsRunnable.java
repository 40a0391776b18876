/*
 * When run, opens the contact-import guide screen from the third sign-up step.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;

class ImportContactsRunnable implements Runnable {

	final SignUpNew3 owner;

	ImportContactsRunnable(SignUpNew3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent intent = new Intent(owner, ImportContacterGuide.class);
		owner.startActivity(intent);
	}
}
