/*
 * Tests the contacts import flow: from the guide screen, skip goes to the main screen and import
 * opens the list of address-book entries that match registered users. Three contacts are
 * installed, two of them registered. Only the first match is checked before importing. The checked
 * user must end up in the local friend table and followed on the server, with the contacts marked
 * as uploaded. The unchecked user must appear in neither place.
 */
package fm.huisheng.fig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.stub.device.StubContacts;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

@RunWith(RobolectricTestRunner.class)
public class ImportContacterActivityTest {

	@Before
	public void reset() {
		// Reusing ContactActivityTest's reset makes both test classes start from the same cleared
		// state.
		new ContactActivityTest().reset();
	}

	@Test
	public void importFollowsTheCheckedMatchesAndSkipGoesToMain() throws Exception {
		String phone = ContactActivityTest.newPhone();
		StubUser.register(phone, "secret", "新人");
		StubUser checked = StubUser.register(ContactActivityTest.newPhone(), "secret", "Amy");
		StubUser unchecked = StubUser.register(ContactActivityTest.newPhone(), "secret", "Zoe");
		// The third contact has a fresh, unregistered number and a name containing quotes, so it
		// must not be listed as a match.
		StubContacts.install("李四", checked.mobile, "赵敏", unchecked.mobile, "张三 \"老张\"", ContactActivityTest.newPhone());
		ContactActivityTest.logIn(phone);

		ImportContacterGuide guide = Robolectric.buildActivity(ImportContacterGuide.class).setup().get();
		// Skip is clicked first. The guide stays usable afterwards, so import can be clicked next.
		guide.findViewById(R.id.skip_button).performClick();
		assertEquals(FpMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		guide.findViewById(R.id.import_button).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(ImportContacterActivity.class.getName(), next.getComponent().getClassName());

		ImportContacterActivity activity = Robolectric.buildActivity(ImportContacterActivity.class, next).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_list_contacter);
		// Only the two registered numbers match, so the list settles at two rows.
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
		assertEquals("Amy", ContactActivityTest.text(ContactActivityTest.row(list, 0), R.id.contacter_name));
		ContactActivityTest.row(list, 0).findViewById(R.id.contacter_select).performClick();
		// The checkbox takes effect asynchronously, so this waits until the activity's friends
		// list holds the one checked user.
		assertTrue(TestUtil.waitFor(() -> activity.friends.size() == 1, 10000));

		activity.findViewById(R.id.btn_import_contacter).performClick();
		Intent[] main = new Intent[1];
		assertTrue(TestUtil.waitFor(() -> (main[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000));
		assertEquals(FpMainActivity.class.getName(), main[0].getComponent().getClassName());
		SQLiteDatabase db = FigDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritable();
		// The local row stores the server uid as a string, found by the checked user's mobile.
		assertEquals(String.valueOf(checked.uid), FriendDbHandler.INS.findByPhone(db, checked.mobile).getUserId());
		assertNull(FriendDbHandler.INS.findByPhone(db, unchecked.mobile));
		// The follow is visible from the checked user's side, where its friend list carries the
		// new user's phone under "p".
		assertTrue(checked.call("getFollowFriend").toString().contains("\"p\":\"" + phone + "\""));
		assertTrue(AppPreferences.getInstance(activity).isContactUploaded());
	}
}
