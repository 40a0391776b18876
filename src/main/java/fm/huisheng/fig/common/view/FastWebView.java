/*
 * Subclasses WebView only to set the layer type in its constructor; all other behaviour is
 * WebView's own.
 */
package fm.huisheng.fig.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView drawn on a hardware layer, so scrolling a page redraws it from the GPU.
 */
public class FastWebView extends WebView {

	public FastWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}
}
