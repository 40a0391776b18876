/*
 * Plain JUnit checks of the sort comparators on the contact, figer and friend objects:
 * NameComparator orders contacts by pinyin after those that are app users, an entry with no name
 * sorts first, default-built entries sort without error, and an entry ties with itself under
 * LastUpdateComparator.
 */
package fm.huisheng.fig.pojo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ContacterPojoTest {

	@Test
	public void nameOrderPutsAppUsersFirstThenContactsByPinyin() {
		// Only 李四 and 赵敏 get their first two arguments set; they sort ahead of the rest, Amy's
		// before Zoe's.
		List<ContacterPojo> contacts = new ArrayList<ContacterPojo>(Arrays.asList(
				new ContacterPojo(null, null, "张三", "13800000001", null),
				new ContacterPojo("2", "Zoe", "赵敏", "13800000002", null),
				new ContacterPojo(null, null, "阿明", "13800000003", null),
				new ContacterPojo(null, null, "王五", "13800000004", null),
				new ContacterPojo("5", "Amy", "李四", "13800000005", null),
				new ContacterPojo(null, null, "李雷", "13800000006", null)));

		Collections.sort(contacts, ContacterPojo.NameComparator);

		List<String> order = new ArrayList<String>();
		for (ContacterPojo c : contacts)
			order.add(c.getContactName());
		// a-ming, li-lei, wang-wu, zhang-san: pinyin order, not the characters' code order
		assertEquals(Arrays.asList("李四", "赵敏", "阿明", "李雷", "王五", "张三"), order);
	}

	@Test
	public void orderingsHoldForEntriesWithoutNamesAndForTies() {
		// Only the phone is set, so the contact name stays unset.
		ContacterPojo unnamed = new ContacterPojo();
		unnamed.setPhone("13800000007");
		List<ContacterPojo> contacts = new ArrayList<ContacterPojo>(Arrays.asList(
				new ContacterPojo(null, null, "张三", "13800000001", null), unnamed));
		Collections.sort(contacts, ContacterPojo.NameComparator);
		// The unnamed entry comes before a named one rather than making the sort throw.
		assertEquals(unnamed, contacts.get(0));

		List<FigerPojo> figers = new ArrayList<FigerPojo>(Arrays.asList(new FigerPojo(), new FigerPojo()));
		// Two default-built FigerPojo objects must sort without throwing.
		Collections.sort(figers, FigerPojo.NameComparator);

		FriendPojo friend = new FriendPojo();
		friend.setLastUpdate(100);
		// Comparing an entry with itself gives 0.
		assertEquals(0, FriendPojo.LastUpdateComparator.compare(friend, friend));
	}
}
