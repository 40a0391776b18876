/*
 * Shows a guide screen that offers to import contacts or skip to the main screen, above an
 * agreement line whose terms phrase is clickable. onCreate inflates the layout, and initViews
 * wires both buttons and the span. onClick logs an analytics event and then routes each button to
 * its next activity. Back goes to StartActivity instead of simply finishing.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;

public class ImportContacterGuide extends BaseActivity implements
    View.OnClickListener {

  TextView agreementText;
  Button importButton;
  Button skipButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_import_guide);
    initViews();

  }

  @Override
  public void onResume() {
    super.onResume();
    // The onResume and onPause analytics calls are paired, so session timing covers only the
    // visible period. The entry event fires on every resume, not just on first creation.
    MobclickAgent.onResume(this);
    MobclickAgent.onEvent(this, "kFilterEnterImportGuide");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, StartActivity.class);
    // CLEAR_TOP finishes any activities above an existing StartActivity in the task, so going back
    // does not stack a second copy. super.onBackPressed is never called.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  private void initViews() {
    agreementText = (TextView) findViewById(R.id.agreement_text);
    importButton = (Button) findViewById(R.id.import_button);
    skipButton = (Button) findViewById(R.id.skip_button);
    importButton.setOnClickListener(this);
    skipButton.setOnClickListener(this);

    String text = getResources().getString(R.string.import_guide_agreement);
    String terms = "服务及隐私条款";
    // Every occurrence of the phrase is removed first, so it appears exactly once wherever the
    // resource placed it. Example: if 20 characters remain, the 7-character phrase occupies 20 to
    // 27, which is the span range.
    text = text.replace(terms, "");
    // the terms text is always appended at the end and made clickable
    SpannableString spannable = new SpannableString(text + terms);
    spannable.setSpan(new AgreementClickSpan(this), text.length(), text.length()
        + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    agreementText.setText(spannable);
    // LinkMovementMethod makes the TextView dispatch taps to AgreementClickSpan. Without it the
    // span is drawn but never receives clicks.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());

  }

  @Override
  public void onClick(View v) {
    Intent intent;
    // Both buttons share this listener, so the view is matched by identity.
    if (v == importButton) {
      MobclickAgent.onEvent(this, "kFilterEnterImportContact");
      intent = new Intent(this, ImportContacterActivity.class);
      startActivity(intent);
    } else if (v == skipButton) {
      MobclickAgent.onEvent(this, "kFilterSkipImport");
      MobclickAgent.onEvent(this, "kFilterEnterCameraPage");
      intent = new Intent(this, FpMainActivity.class);
      startActivity(intent);
    }
  }

}
