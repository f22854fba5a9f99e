/*
 * Static text helpers, so every caller handles whitespace in field input the same way.
 */
package app.text;

import android.widget.TextView;

public final class TextHelpers {

    private TextHelpers() {
    }

    /**
     * The field's text with surrounding whitespace removed, so "  0917 " gives "0917".
     */
    public static String getText(TextView field) {
        return field.getText().toString().trim();
    }
}
