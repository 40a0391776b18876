package fm.huisheng.fig;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fm.huisheng.fig.activity.ChooseCountryActivity;
import fm.huisheng.fig.activity.LoginActivity;
import fm.huisheng.fig.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzH6ShotTmp {
	@Test
	public void shots() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		TestUtil.waitFor(() -> false, 2300);
		StartApp.show(start, "/tmp/h6-start.png");
		start.findViewById(R.id.login_button).performClick();
		Intent i = shadowOf(start).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
		StartApp.show(login, "/tmp/h6-login.png");
		login.findViewById(R.id.txt_contry_code).performClick();
		TestUtil.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 5000);
		ChooseCountryActivity c = Robolectric.buildActivity(ChooseCountryActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		StartApp.show(c, "/tmp/h6-country.png");
	}
}
