/*
 * Styles and handles the terms phrase at the end of the contact hint. It is drawn in the pic_desc
 * color without an underline. A tap opens WebPageActivity with the terms page address under "url"
 * and the protocol title string under "title".
 */
package fm.huisheng.fig.common.view.contact;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import fm.huisheng.fig.R;
import fm.huisheng.fig.activity.WebPageActivity;

class TermsClickableSpan extends ClickableSpan
{
    final ContactFriendView owner;

    TermsClickableSpan(ContactFriendView owner)
    {
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        ds.setColor(this.owner.getResources().getColor(R.color.pic_desc));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget)
    {
        Intent intent = new Intent(this.owner.activity, WebPageActivity.class);
        intent.putExtra("url", "http://terms.example/info/official/terms?rc=androidapp");
        intent.putExtra("title", this.owner.activity.getString(R.string.title_fig_protocol));
        this.owner.activity.startActivity(intent);
    }
}
