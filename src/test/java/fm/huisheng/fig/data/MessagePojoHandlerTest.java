/*
 * Seeds three stored users with relationships 0, 1 and 2 and saves six image messages, then
 * follows getAllUnreadCount through a duplicate save, a single delete, a per-user delete and a
 * logout. Only messages addressed to the logged-in account 7 from a friend or stranger count. So a
 * and b (from 11) and c (from 12) give 3. d is from a deleted friend, e from an unstored user and
 * f addressed to 8, so none of them count.
 */
package fm.huisheng.fig.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

@RunWith(RobolectricTestRunner.class)
public class MessagePojoHandlerTest {

	Application app = RuntimeEnvironment.getApplication();
	SQLiteDatabase db;

	@Test
	public void unreadCountIsMessagesToMeFromFriendsAndStrangers() {
		AppPreferences.instance = null;
		FigDatabase.reset();
		AppPreferences prefs = AppPreferences.getInstance(app);
		prefs.saveLogin(7, "13900000007", "86", "我", "secret", "cookie", "", false);
		db = FigDatabase.getInstance(app).getWritable();
		FriendDbHandler.INS.insertOrUpdate(new FriendPojo("11", "好友", "", "13900000011", null, false, 0, 0), db);
		FriendDbHandler.INS.insertOrUpdateWithRelationship(new FriendPojo("12", "陌生人", "", "13900000012", null, false, 0, 0), db, 1);
		FriendDbHandler.INS.insertOrUpdateWithRelationship(new FriendPojo("13", "已删除", "", "13900000013", null, false, 0, 0), db, 2);
		save("a", 11, 7);
		save("b", 11, 7);
		save("c", 12, 7);
		save("d", 13, 7); // from a deleted friend
		save("e", 14, 7); // from someone not stored
		save("f", 11, 8); // addressed to another account

		assertEquals(3, MessagePojoHandler.INS.getAllUnreadCount());
		save("a", 11, 7); // the same message again
		// Saving cuid "a" a second time adds nothing, so the count stays 3.
		assertEquals(3, MessagePojoHandler.INS.getAllUnreadCount());
		MessagePojoHandler.INS.deleteMessage(db, "a");
		// Deleting "a" leaves b and c; deleting all of user 11's messages then leaves only c.
		assertEquals(2, MessagePojoHandler.INS.getAllUnreadCount());
		MessagePojoHandler.INS.deleteMessagesByUser("11");
		assertEquals(1, MessagePojoHandler.INS.getAllUnreadCount());

		prefs.clearLogin();
		// With no login there is no account to match "to", so nothing counts.
		assertEquals(0, MessagePojoHandler.INS.getAllUnreadCount());
	}

	void save(String cuid, int from, int to) {
		// Same frame shape as ChatHandlerTest builds; the url is derived from the cuid.
		String frame = "{\"action\":\"send_msg\",\"cuid\":\"" + cuid + "\",\"expire\":8,\"from\":" + from + ",\"to\":" + to
				+ ",\"meta\":0,\"msg_type\":\"image\",\"ts\":1,\"v\":1,\"url\":\"http://media.example/" + cuid + "\"}";
		MessagePojoHandler.INS.saveMessage(WsMessageParser.INS.parseImageMessage(frame), db);
	}
}
