/*
 * Formats input while typing: once the field reaches three characters, it inserts " - " before the
 * third, so "123" becomes "12 - 3". A third character that is itself a space or dash is dropped.
 */
package com.app.roadz.Utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class NumberTextWatcher implements TextWatcher {

    /**
     * Only its first two characters, a space and a dash, are checked against typed input.
     */
    private static final String space = " - ";

    public NumberTextWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // "12-" loses its dash and becomes "12".
        if (editable.length() > 0 && editable.length() == 3) {
            char c = editable.charAt(editable.length() - 1);
            if (space.charAt(0) == c || space.charAt(1) == c) {
                editable.delete(editable.length() - 1, editable.length());
            }
        }

        if (editable.length() == 3) {
            char c = editable.charAt(editable.length() - 1);
            if (c != space.charAt(0) && c != space.charAt(1)) {
                if (TextUtils.split(editable.toString(), space).length <= 4) {
                    // Inserting re-enters this watcher; at length 6 neither block acts, so it does
                    // not loop.
                    editable.insert(editable.length() - 1, space);
                }
            }
        }
    }

}
