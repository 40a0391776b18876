/*
 * Title bar that inflates its own layout and reads its TopBar attributes for the centre title, the
 * back button's visibility and icon, and the background. By default, tapping the back button
 * finishes the hosting activity. The left title shares whichever click listener is given to the
 * back button.
 */
package fm.huisheng.fig.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fm.huisheng.fig.R;

public class TopBar extends RelativeLayout implements View.OnClickListener {

	ImageButton backButton;
	TextView titleView;
	TextView centerTitleView;
	RelativeLayout barLayout;

	public TopBar(Context context) {
		super(context);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In the layout editor, construction stops here, so nothing is inflated and all child
		// fields stay null.
		if (isInEditMode()) {
			return;
		}

		LayoutInflater.from(context).inflate(R.layout.top_bar, this, true);

		backButton = (ImageButton) findViewById(R.id.barbtn_left);
		titleView = (TextView) findViewById(R.id.tv_titleleft);
		centerTitleView = (TextView) findViewById(R.id.tv_titlecenter);
		barLayout = (RelativeLayout) findViewById(R.id.fragment_bar_layout);

		TypedArray a = getContext()
				.obtainStyledAttributes(attrs, R.styleable.TopBar);
		// The attributes are read by index: 0 is the title, 1 the back button's visibility (shown
		// by default), 2 the back icon, and 3 the background resource (fp_green by default).
		CharSequence title = a.getText(0);
		if (title != null) {
			centerTitleView.setText(title);
		}

		backButton.setVisibility(a.getBoolean(1, true) ? View.VISIBLE
				: View.GONE);

		Drawable backButtonDrawable = a.getDrawable(2);
		if (backButtonDrawable != null) {
			backButton.setImageDrawable(backButtonDrawable);
		}

		setBgRes(a.getResourceId(3, R.color.fp_green));

		a.recycle();

		// The bar is its own default listener. onClick reacts only to the back button, so taps on
		// the left title do nothing until another listener replaces this one.
		setLeftBtnOnClickListener(this);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setCenterTitle(String title) {
		centerTitleView.setText(title);
	}

	public void setLeftBtnOnClickListener(OnClickListener listener) {
		backButton.setOnClickListener(listener);
		titleView.setOnClickListener(listener);
	}

	public void setBgRes(int res) {
		barLayout.setBackgroundResource(res);
	}

	@Override
	public void onClick(View v) {
		// The context is cast to Activity here, so the bar must be hosted by an Activity.
		if (v == backButton) {
			Log.v("TAG", "mLeftBtn");
			((Activity) getContext()).finish();
		}
	}

}
