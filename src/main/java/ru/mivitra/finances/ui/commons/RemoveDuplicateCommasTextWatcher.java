/*
 * Keeps at most one comma in the watched edit text. After each change it drops every comma after
 * the first and puts the cursor at the end. Writing the cleaned text back fires this watcher
 * again; that second pass sees identical text and stops.
 */
package ru.mivitra.finances.ui.commons;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class RemoveDuplicateCommasTextWatcher implements TextWatcher {

    private final EditText mTextEdit;

    public RemoveDuplicateCommasTextWatcher(EditText textEdit) {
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

        String newText = removeDuplicateCommas(oldText);
        // Without this check, setText would re-enter afterTextChanged endlessly.
        if (isSameText(oldText, newText)) {
            return;
        }
        setText(newText);
        moveCursorToEnd();
    }

    /**
     * Only the first comma in the whole string survives, wherever the others are: "1,2,,3" becomes
     * "1,23".
     */
    private String removeDuplicateCommas(String s) {
        StringBuilder sb = new StringBuilder();
        boolean foundComma = false;
        for (int i = 0, len = s.length(); i < len; i++) {
            char character = s.charAt(i);
            if (',' == character) {
                if (!foundComma) {
                    sb.append(character);
                    foundComma = true;
                }
            } else {
                sb.append(character);
            }
        }
        return sb.toString();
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

        // The cursor goes to the end even when the edit was made in the middle of the text.
        int position = text.length();
        mTextEdit.setSelection(position);
    }
}
