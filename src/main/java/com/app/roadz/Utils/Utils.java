package com.app.roadz.Utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.User.SignUp.SignUpActivity_;
import com.app.roadz.modules.base.MessagePopup_;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens.
 */
public class Utils {

    /** What a field must hold. */
    public enum Type {
        text, email, phone
    }

    /** The list as JSON text, as the prefs keep lists. */
    public static String ConvertToString(List<?> list) {
        return new Gson().toJson(list);
    }

    /**
     * Whether the field holds a filled in value of its type; a refused one is told in a toast and
     * marked by the validation icon, when the field has one.
     */
    public static boolean Valed(Activity activity, EditText editText, ImageView validation, Type type) {
        String value = editText.getText().toString().trim();
        String refusal = null;
        if (value.isEmpty()) {
            refusal = activity.getString(R.string.please_enter, editText.getHint());
        } else if (type == Type.email && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            refusal = activity.getString(R.string.invalid_email);
        } else if (type == Type.phone && !value.matches("\\+?[0-9]{8,15}")) {
            refusal = activity.getString(R.string.invalid_mobile);
        }
        if (validation != null) {
            validation.setVisibility(refusal == null ? View.GONE : View.VISIBLE);
        }
        if (refusal != null) {
            MainApplication.Toast(refusal);
        }
        return refusal == null;
    }

    /** Loads the image at the url, showing the progress until it is there or has failed. */
    public static void loadImage(String url, ImageView image, ProgressBar progress) {
        if (TextUtils.isEmpty(url)) {
            progress.setVisibility(View.GONE);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        Picasso.get().load(url).error(R.mipmap.ic_launcher).into(image, new Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /** A price with its three decimals, as the KD is written: 12.5 gives "12.500". */
    public static String doublefmt(double value) {
        return String.format(Locale.ENGLISH, "%.3f", value);
    }

    /** Shows a message in a dialog; ok runs the action, cancel (shown when it has a text) closes it. */
    public static void ShowMessagePopup(String title, String message, String ok, String cancel, Activity activity,
                                        LayoutInflater inflater, Runnable action) {
        MessagePopup_.build(activity).show(title, message, ok, cancel, action);
    }

    /** Tells a guest that this needs a logged in user, and offers the sign-up. */
    public static void LoginDialog(Context context) {
        MessagePopup_.build(context).show(context.getString(R.string.login_prompt),
                context.getString(R.string.login_needed), context.getString(R.string.login_prompt),
                context.getString(R.string.signup_later), () -> SignUpActivity_.intent(context).start());
    }
}
