package fm.huisheng.fig.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.huisheng.fig.R;

@RunWith(RobolectricTestRunner.class)
public class NicknameValidatorTest {

	// 20 个字符以内 (空格不计), 不能为空
	@Test
	public void lengthAndBlankRules() {
		assertNull(NicknameValidator.validateNickname("一二三四五六七八九十一二三四五六七八九十"));
		assertNull(NicknameValidator.validateNickname("一二三四五 六七八九十一二三四五六七八九十"));
		assertNull(NicknameValidator.validateNickname("Tom-小明_2"));
		assertEquals("昵称不能超过20位", NicknameValidator.validateNickname("一二三四五六七八九十一二三四五六七八九十一"));
		assertEquals("昵称不能为空", NicknameValidator.validateNickname(""));
		assertEquals("昵称不能为空", NicknameValidator.validateNickname("   "));
	}

	// 半角和全角的特殊字符, 以及官方团队的名字
	@Test
	public void illegalCharactersAndTheTeamNameAreRefused() {
		String refused = RuntimeEnvironment.getApplication().getString(R.string.nickname_unallowed_chars);
		for (String name : new String[] { "a<b", "小明?", "小明？", "@小明", "小明，你好", "¥100", "示例团队成员" }) {
			assertEquals(name, refused, NicknameValidator.validateNickname(name));
		}
	}
}
