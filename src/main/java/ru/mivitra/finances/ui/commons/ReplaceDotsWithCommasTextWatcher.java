/*
 * Turns every dot in the watched edit text into a comma and then moves the cursor to the end; for
 * example, "12.5" becomes "12,5".
 */
package ru.mivitra.finances.ui.commons;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ReplaceDotsWithCommasTextWatcher implements TextWatcher {

    private final EditText mTextEdit;

    public ReplaceDotsWithCommasTextWatcher(EditText textEdit) {
        mTextEdit = textEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        String oldText = s.toString();
        // Text without dots is left alone; this also ends the nested call that setText below
        // fires, since the rewritten text has no dots.
        if (!containsDot(oldText)) {
            return;
        }
        String newText = replaceDotsWithCommas(oldText);
        if (isSameText(oldText, newText)) {
            return;
        }
        setText(newText);
        moveCursorToEnd();
    }

    private boolean containsDot(String s) {
        return s.contains(".");
    }

    private String replaceDotsWithCommas(String s) {
        // replaceAll takes a regular expression, so the dot is escaped to match only a literal
        // dot.
        return s.replaceAll("\\.", ",");
    }

    private boolean isSameText(String s1, String s2) {
        return s1.equals(s2);
    }

    private void setText(String text) {
        mTextEdit.setText(text);
    }

    private void moveCursorToEnd() {
        Editable text = mTextEdit.getText();
        if (null == text) {
            return;
        }

        int position = text.length();
        mTextEdit.setSelection(position);
    }
}
