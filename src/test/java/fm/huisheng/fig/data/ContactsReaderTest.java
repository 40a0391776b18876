/*
 * Installs a stub address book and checks what ContactsReader keeps and in what order. "+86" and
 * spaces are stripped. Duplicates, the account's own number, empty names, landlines and foreign
 * numbers are dropped. The remaining entries keep their input order.
 */
package fm.huisheng.fig.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.pojo.ContacterData;
import fm.huisheng.fig.stub.device.StubContacts;
import fm.huisheng.fig.util.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ContactsReaderTest {

	@Test
	public void stripsPlus86AndSpacesDropsInvalidDuplicateAndOwnNumbers() {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.instance = null;
		// The saved login's mobile 13900000009 is the own number the reader must skip.
		AppPreferences.getInstance(app).saveLogin(1, "13900000009", "86", "我", "secret", "cookie", null, false);
		StubContacts.install(
				"张三", "+86 138 0000 0001",
				"张三另一个", "13800000001", // same number in another form: the first name stays
				"自己", "13900000009",
				"", "13800000002",
				"座机", "010-12345678",
				"国外", "+1 415 555 0100",
				"李四", "139 0000 0002");

		List<ContacterData> book = ContactsReader.INSTANCE.readContacts(app);

		// Of the seven entries only 张三 and 李四 remain, both as bare 11-digit numbers.
		assertEquals(2, book.size());
		assertEquals("张三", book.get(0).getContactName());
		assertEquals("13800000001", book.get(0).getPhone());
		assertEquals("李四", book.get(1).getContactName());
		assertEquals("13900000002", book.get(1).getPhone());
	}
}
