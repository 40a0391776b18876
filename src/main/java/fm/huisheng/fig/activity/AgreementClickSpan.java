/*
 * Gives a span of text on the contact-import guide a custom color with no underline. When the span
 * is tapped, it opens the in-app web page screen on the user agreement and passes the page address
 * and a localized title as intent extras.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import fm.huisheng.fig.R;

class AgreementClickSpan extends ClickableSpan {
    AgreementClickSpan(ImportContacterGuide _guide) {
        guide = _guide;
    }

    final ImportContacterGuide guide;

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color comes from the guide activity's resources, so the span needs that activity
        // each time it is drawn.
        ds.setColor(guide.getResources().getColor(R.color.sign_up_tag_text));
        ds.setUnderlineText(false);

    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(guide, WebPageActivity.class);
        // The keys "url" and "title" must match the keys the receiving activity reads.
        intent.putExtra("url",
                "http://app.example/info/official/terms?rc=androidapp");
        intent.putExtra("title",
                guide.getString(R.string.user_agreement));
        guide.startActivity(intent);
    }
}
