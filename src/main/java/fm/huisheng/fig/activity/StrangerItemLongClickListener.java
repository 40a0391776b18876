/*
 * Long-pressing a stranger row opens a cancelable dialog with add and delete options, which
 * StrangerMenuListener handles using that row's position.
 */
package fm.huisheng.fig.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class StrangerItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final StrangerMessageActivity owner;

	StrangerItemLongClickListener(StrangerMessageActivity activity) {
		this.owner = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View convertView,
			int position, long id) {
		String[] arr = new String[] { "添加", "删除" };
		new AlertDialog.Builder(owner).setTitle("请选择操作")
				.setItems(arr, new StrangerMenuListener(this, position))
				.setCancelable(true).setNegativeButton("取消", null).create()
				.show();
		// Returning true consumes the long press, so the normal item click does not also fire.
		return true;
	}
}
