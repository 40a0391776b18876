/*
 * Shows the face templates of the chooser's current type in a ViewPager and keeps
 * RandomFaceChooser's index in step with the page. Each time the view becomes visible it takes the
 * chooser singleton and highlights the type button whose tag equals the chooser's type. It then
 * builds a fresh adapter from the chooser's current list, so a list changed while hidden is picked
 * up on the next show.
 */
package fm.huisheng.fig.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.pojo.FaceTemplate;

import java.util.List;

/**
 * 换脸模板选择: type buttons (tag 0 男神, 1 女神, 2 暴漫) over a pager of the type's templates.
 * Tapping a template confirms it, the close button cancels; both hide the viewer and tell the
 * camera. Templates load each time the viewer is shown; from is the camera mode to go back to.
 */
public class FigChangeFaceViewer extends FrameLayout {

	public int from;
	final Context context;
	RandomFaceChooser chooser;
	final ViewPager templateList;
	private final View[] typeViews;

	public FigChangeFaceViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.subview_change_face_viewer, this);
		// Being clickable, the overlay consumes touches so they do not reach the views beneath it.
		setClickable(true);

		templateList = (ViewPager) findViewById(R.id.change_face_pager);
		templateList.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swiping records the page in the chooser, and loadTemplates reads it back on the
				// next show.
				chooser.setIndex(position);
			}
		});
		typeViews = new View[] { findViewById(R.id.change_face_male),
				findViewById(R.id.change_face_female), findViewById(R.id.change_face_baozou) };
		for (int i = 0; i < typeViews.length; i++) {
			typeViews[i].setTag(i);
			typeViews[i].setOnClickListener(new ChangeFaceItemClickListener(this));
		}
		findViewById(R.id.change_face_close).setOnClickListener(new CamChangeCloseListener(this));
		findViewById(R.id.change_face_tip_layer).setOnClickListener(new HideOnClickListener(this));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			chooser = RandomFaceChooser.getInstance();
			updateTypeViews();
			loadTemplates();
		}
	}

	// 高亮当前类型
	void updateTypeViews() {
		for (int i = 0; i < typeViews.length; i++) {
			typeViews[i].setSelected(i == chooser.getType());
		}
	}

	void loadTemplates() {
		templateList.setAdapter(new ChangeFaceAdapter(this));
		// false jumps to the saved index without animation; this must follow setAdapter, since the
		// pager has no pages before it.
		templateList.setCurrentItem(chooser.getIndex(), false);
	}

	static class ChangeFaceAdapter extends PagerAdapter {

		final FigChangeFaceViewer viewer;
		private final List<FaceTemplate> templates;

		ChangeFaceAdapter(FigChangeFaceViewer viewer) {
			this.viewer = viewer;
			// The list is taken once; later changes to the chooser's list show only after a new
			// adapter is set.
			templates = viewer.chooser.getCurrentList();
		}

		@Override
		public int getCount() {
			return templates.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so identity is the
			// whole check, and destroyItem can cast the key back to a View.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(viewer.context);
			image.setImageDrawable(templates.get(position).getDrawablePhoto(viewer.context));
			image.setOnClickListener(new ConfirmFaceClickListener(this));
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
