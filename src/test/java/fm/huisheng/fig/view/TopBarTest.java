package fm.huisheng.fig.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fm.huisheng.fig.R;

@RunWith(RobolectricTestRunner.class)
public class TopBarTest {

	@Test
	public void readsStyledAttributesFromTheApk() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.title, "标题")
				.addAttribute(R.attr.leftBtnVisible, "false")
				.build();
		TopBar bar = new TopBar(activity, attrs);

		assertEquals("标题", ((TextView) bar.findViewById(R.id.tv_titlecenter)).getText().toString());
		assertEquals(View.GONE, bar.findViewById(R.id.barbtn_left).getVisibility());
		assertEquals(activity.getResources().getColor(R.color.fp_green),
				((ColorDrawable) bar.findViewById(R.id.fragment_bar_layout).getBackground()).getColor());
	}
}
