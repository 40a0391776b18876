/*
 * Checks that ContactService uploads the address book again after it changes. A first
 * ContactActivity shows its empty view, and a retry finds the one contact who uses the app; after
 * a second phone row is inserted through the content resolver, a fresh ContactActivity lists both
 * matches.
 */
package fm.huisheng.fig.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.R;
import fm.huisheng.fig.TestUtil;
import fm.huisheng.fig.activity.ContactActivity;
import fm.huisheng.fig.activity.ContactActivityTest;
import fm.huisheng.fig.stub.StubUser;
import fm.huisheng.fig.stub.device.StubContacts;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceTest {

	@Before
	public void reset() {
		// Reuses ContactActivityTest's reset so both test classes start from the same state.
		new ContactActivityTest().reset();
	}

	@Test
	public void aChangedAddressBookIsUploadedAgain() throws Exception {
		String phone = ContactActivityTest.newPhone();
		StubUser.register(phone, "secret", "我");
		StubUser amy = StubUser.register(ContactActivityTest.newPhone(), "secret", "Amy");
		StubUser zoe = StubUser.register(ContactActivityTest.newPhone(), "secret", "Zoe");
		StubContacts.install("李四", amy.mobile);
		ContactActivityTest.logIn(phone);
		// The service is created once, before either activity, and must notice the inserted row by
		// itself.
		Robolectric.buildService(ContactService.class).create();

		ContactActivity first = Robolectric.buildActivity(ContactActivity.class).setup().get();
		// The first screen comes up empty, so its retry button is what loads the one match.
		assertTrue(TestUtil.waitFor(() -> first.findViewById(R.id.empty).getVisibility() == View.VISIBLE, 10000));
		first.findViewById(R.id.button_retry).performClick();
		ListView firstList = (ListView) first.findViewById(R.id.contact_list);
		assertTrue(TestUtil.waitFor(() -> firstList.getAdapter().getCount() == 1, 10000));

		ContentValues contact = new ContentValues();
		contact.put(Phone.DISPLAY_NAME, "赵敏");
		contact.put(Phone.NUMBER, zoe.mobile);
		// The row goes in through the content resolver, as any app adding a contact would.
		RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, contact);

		ContactActivity second = Robolectric.buildActivity(ContactActivity.class).setup().get();
		ListView list = (ListView) second.findViewById(R.id.contact_list);
		assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
		// Row 1 shows the name registered on the server, Zoe, not the address-book name.
		assertEquals("Zoe", ContactActivityTest.text(ContactActivityTest.row(list, 1), R.id.name_text));
	}
}
