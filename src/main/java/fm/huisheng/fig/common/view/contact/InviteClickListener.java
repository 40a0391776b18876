/*
 * Click handler for a contact row's action icon, whose outcome depends on the contact's getIsFiger
 * flag. When the flag is set and the contact is not yet a friend, the adapter's addFriendAt
 * follows them and the icon changes. When the flag is not set, an SMS composer opens addressed to
 * the contact's phone.
 */
package fm.huisheng.fig.common.view.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.pojo.ContacterPojo;

class InviteClickListener implements View.OnClickListener {

	private final ContacterPojo contacter;

	private final int position;
	final ContactFriendAdapter owner;
	
	InviteClickListener(ContactFriendAdapter contactFriendAdapter, ContacterPojo contacter, int position) {
		this.owner = contactFriendAdapter;
		this.contacter = contacter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (contacter.getIsFiger()) {
			if(!contacter.getIsFriend()) {
				owner.addFriendAt(position);
				ImageView icon = (ImageView) v;
				icon.setImageResource(R.drawable.icon_added);
			}
		} else {
			String phoneNumber = contacter.getPhone();
			// ACTION_SENDTO with an smsto Uri targets messaging apps and prefills the recipient;
			// the sms_body extra prefills the message with the user's id.
			Uri uri = Uri.parse( "smsto:" + phoneNumber);
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);

			String content = "我的疯拍号是 " + owner.owner.contactPrefs.getUserId() + ", 快来和我一起玩疯拍吧！ http://invite.example/?rc=android";
			it.putExtra("sms_body", content);
			owner.owner.activity.startActivity(it);
			
		}
	}

}
