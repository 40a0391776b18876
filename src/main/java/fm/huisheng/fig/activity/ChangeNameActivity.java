/*
 * Shows an editor pre-filled from the "username" intent extra, with a save button. NameWatcher and
 * ChangeNameClickListener, both given this activity, drive the editor and the button. onResult
 * hands the server reply to UpdateNameResultRunnable on the UI thread, and MobclickAgent is told
 * of each resume and pause.
 */
package fm.huisheng.fig.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.task2.EditResultCallback;

public class ChangeNameActivity extends BaseActivity implements EditResultCallback{

	EditText nameEdit;
	private Button saveButton;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_name);
		
		initState();
		initViews();
	}
	
	private void initState() {
		
	}

	private void initViews() {
		
		nameEdit = (EditText) findViewById(R.id.change_name_editText);
		nameEdit.setText(getIntent().getStringExtra("username"));
		nameEdit.addTextChangedListener(new NameWatcher(this));

		saveButton = (Button) findViewById(R.id.user_name_save_button);
		saveButton.setOnClickListener(new ChangeNameClickListener(this));
		// The button is enabled at start even when the extra is empty; only updateSaveButton turns
		// it off.
		saveButton.setEnabled(true);
	}

	final void updateSaveButton() {
		String editName = nameEdit.getText().toString();
		if(StringUtils2.isEmpty(editName)){
			saveButton.setEnabled(false);
		}else{
			saveButton.setEnabled(true);
		}
	}
	
	
	
	

	@Override
	public void onResult(int resposeCode, BaseResponse baseResponse) {
		// The result is posted with runOnUiThread so the runnable can touch views whatever thread
		// delivers the reply.
		runOnUiThread(new UpdateNameResultRunnable(this, baseResponse));
	}
	

}
