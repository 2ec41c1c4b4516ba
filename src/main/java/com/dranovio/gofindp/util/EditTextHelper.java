/*
 * Returns an EditText's text, trimmed of surrounding whitespace only when trim is true.
 */
package com.dranovio.gofindp.util;

import android.widget.EditText;

/**
 * Helper class for EditText view.
 */
public class EditTextHelper {

    public static String getTrimmedText(EditText editText, boolean trim) {
        return trim ? editText.getText().toString().trim() : editText.getText().toString();
    }
}
