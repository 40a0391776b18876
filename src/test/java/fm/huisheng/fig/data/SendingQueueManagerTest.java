/*
 * Tests the sending queue's retry rules, using a logged-in account with one connected friend from
 * FpShareActivityTest.logInWithFriends. insertRow creates rows the way SendMessageUpImageListener
 * leaves them, and ids lists row ids by status. A row is aged by rewriting its updated_time in
 * seconds. The first test runs CheckSendingStatusTask once and the second dispatches a single row.
 * Both then wait for the friend to receive the resend and for the server's ack to clear the row.
 * tearDown closes the friend and the chat so each setUp logs in afresh.
 */
package fm.huisheng.fig.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.FpShareActivityTest;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.SendingQueueData;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.task.CheckSendingStatusTask;
import fm.huisheng.fig.task2.SendMessageUpImageListener;
import fm.huisheng.fig.util.SoundPlayer;

// status: 1 upload failed, 0 sent and waiting for the server's ack, 2 unacknowledged too long
@RunWith(RobolectricTestRunner.class)
public class SendingQueueManagerTest {

	StubUser friend;
	SendingQueueManager queue;

	@Before
	public void setUp() throws Exception {
		friend = FpShareActivityTest.logInWithFriends("小红")[0];
		queue = SendingQueueManager.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		friend.close();
		ChatConnectionManager.instance.disconnect();
	}

	// a row of a picture already uploaded to url, as SendMessageUpImageListener leaves it
	long insertRow(int status, String url) {
		// No recipients are given to the listener; it is used only to build the message for url
		// addressed to the friend.
		WSImagePojo msg = new SendMessageUpImageListener(new ArrayList<FriendPojo>(), "/sdcard/a.jpg", 0, 0)
				.createImagePojo(url, friend.uid);
		return queue.insert(SendingQueueData.create(Arrays.asList(String.valueOf(friend.uid)), msg, status,
				"/sdcard/a.jpg", url, "小红"), msg.getCUid());
	}

	List<Long> ids(Integer... statuses) {
		List<Long> ids = new ArrayList<Long>();
		for (SendingQueueData row : queue.listByStatus(Arrays.asList(statuses))) {
			ids.add(row.getId());
		}
		return ids;
	}

	@Test
	public void checkFailsRowsUnacknowledgedOver30SecondsAndResendsTheOthers() throws Exception {
		long late = insertRow(0, "http://media.example/w/late.jpg");
		insertRow(0, "http://media.example/w/fresh.jpg");
		ContentValues old = new ContentValues();
		// 31 seconds old is just past the 30-second limit; the fresh row keeps its insert time.
		old.put("updated_time", System.currentTimeMillis() / 1000 - 31);
		queue.update(late, old);
		List<Intent> alerts = new ArrayList<Intent>();
		// Collects local broadcasts of the show-alert action so the test can check the failed row
		// raised an alert.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				alerts.add(intent);
			}
		}, new IntentFilter("fm.fig.BROADCAST_SHOW_ALERT"));

		// Sounds are allowed so that playing send_failed can be observed.
		FpShareActivityTest.allowSounds();
		new CheckSendingStatusTask().run();

		// Only the late row moves to status 2; the fresh one stays at 0 and is resent.
		assertEquals(Arrays.asList(late), ids(2));
		JsonObject[] resent = new JsonObject[1];
		assertTrue(TestUtil.waitFor(() -> (resent[0] = FpShareActivityTest.received(friend, "send_msg")) != null, 10000));
		assertEquals("http://media.example/w/fresh.jpg", resent[0].get("url").getAsString());
		// The server's ack removes the fresh row, leaving the late row alone at status 2.
		assertTrue(TestUtil.waitFor(() -> ids(0).isEmpty(), 10000));
		assertEquals(Arrays.asList(late), ids(0, 1, 2));
		assertTrue(alerts.size() >= 1);
		assertTrue(shadowOf(SoundPlayer.getInstance()).wasResourcePlayed(R.raw.send_failed));
		// The late row is marked failed without being sent again.
		assertNull(FpShareActivityTest.received(friend, "send_msg"));
	}

	@Test
	public void dispatchResendsAFailedRowUntilTheAckRemovesIt() throws Exception {
		long failed = insertRow(2, "http://media.example/w/again.jpg");
		ContentValues old = new ContentValues();
		// A status 2 row 40 seconds old, as the check would leave it.
		old.put("updated_time", System.currentTimeMillis() / 1000 - 40);
		queue.update(failed, old);
		SendingQueueData row = queue.listByStatus(Arrays.asList(2)).get(0);

		// dispatch resends the row despite its failed status, using its original cuid.
		queue.dispatch(row);

		// the server's ack may already have removed the row: only the resend and the ack are checked
		JsonObject[] resent = new JsonObject[1];
		assertTrue(TestUtil.waitFor(() -> (resent[0] = FpShareActivityTest.received(friend, "send_msg")) != null, 10000));
		assertEquals(row.getWSImagePojo().getCUid(), resent[0].get("cuid").getAsString());
		assertTrue(TestUtil.waitFor(FpShareActivityTest::queueEmpty, 10000));
	}
}
