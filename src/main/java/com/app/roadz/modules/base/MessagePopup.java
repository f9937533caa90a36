/*
 * Shows a title, a message and an ok button in a new Dialog built around this view, and runs a
 * stored Runnable when ok is tapped. The cancel button only closes the dialog, and it is hidden
 * when its label is empty. Each call to show replaces the stored action and the dialog, so the
 * buttons always act on the most recent call.
 */
package com.app.roadz.modules.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.roadz.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A message in a dialog: a title, a text and an ok button, with a cancel button when it has a
 * text. Ok runs the given action.
 */
@EViewGroup
public class MessagePopup extends LinearLayout {

    @ViewById(R.id.title)
    TextView titleTxt;
    @ViewById(R.id.message)
    TextView message;
    @ViewById(R.id.noBtn)
    TextView noBtn;
    @ViewById(R.id.yesBtn)
    TextView yesBtn;
    @ViewById(R.id.iconImage)
    ImageView iconImage;
    private Dialog dialog;
    private Runnable action;

    public MessagePopup(Context context) {
        this(context, null);
    }

    public MessagePopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.popup_message, this);
    }

    /**
     * Call this before any button is used: it sets the action the yes button runs and the dialog
     * both buttons dismiss.
     */
    public void show(String title, String msg, String ok, String cancel, Runnable action) {
        this.action = action;
        titleTxt.setText(title);
        message.setText(msg);
        yesBtn.setText(ok);
        noBtn.setText(cancel);
        // TextUtils.isEmpty is true for both null and "", so passing either one leaves the popup
        // with only the ok button.
        noBtn.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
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
        // The dialog is closed before the action runs, so any screen or dialog the action opens is
        // not covered by this one.
        dialog.dismiss();
        action.run();
    }
}
