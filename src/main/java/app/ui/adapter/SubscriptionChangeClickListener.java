/*
 * Shows the subscribed-packages fragment's footer and fills its headline with a question naming
 * the tapped package, with the quoted title colored red. The adapter's listener is cast to
 * SubscribedPackagesFragment, so it must be that fragment.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.renlabex.v2_mkiddo.model.SubscribedPackage;

import app.ui.SubscribedPackagesFragment;
import app.util.StringHelper;

public class SubscriptionChangeClickListener implements View.OnClickListener {
    public final SubscribedPackageAdapter adapter;
    public final int position;

    public SubscriptionChangeClickListener(SubscribedPackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SubscribedPackage subscribedPackage = adapter.items.get(position);
        SubscribedPackagesFragment fragment = (SubscribedPackagesFragment) adapter.listener;
        fragment.footerView.setVisibility(View.VISIBLE);
        String title = "\"" + subscribedPackage.getTittle() + "\"";
        String message = StringHelper.concatThree("Currently , you are Subscribing ", title, " plan.Do you want to change from this?");
        SpannableString spannable = new SpannableString(message);
        // the quoted title starts right after the 32-character prefix
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 32, title.length() + 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.headlineText.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
