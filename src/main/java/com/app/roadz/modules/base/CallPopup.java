/*
 * Confirms before calling a phone number. The view inflates popup_call into itself, and show then
 * makes it the content of a new Dialog with the message filled in from the number. No only closes
 * the dialog. Yes closes it and opens the dialer with a tel: URI.
 */
package com.app.roadz.modules.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

/**
 * Asks before calling a phone number; yes opens the dialer with it.
 */
@EViewGroup
public class CallPopup extends LinearLayout {

    private Dialog dialog;
    private String phone;

    public CallPopup(Context context) {
        this(context, null);
    }

    public CallPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.popup_call, this);
    }

    /**
     * show has to run before either button can be tapped, because it sets both phone and dialog.
     */
    public void show(String phone) {
        this.phone = phone;
        ((TextView) findViewById(R.id.message)).setText(getContext().getString(R.string.call_number, phone));
        dialog = new Dialog(getContext());
        dialog.setContentView(this);
        dialog.show();
    }

    @Click(R.id.noBtn)
    void noBtn() {
        dialog.dismiss();
    }

    @Click(R.id.yesBtn)
    void yesBtn() {
        dialog.dismiss();
        // ACTION_DIAL only fills the number into the dialer, so the user still places the call
        // there and no call permission is needed.
        getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
