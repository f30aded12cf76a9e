/*
 * Stand-in for card.io's CardIOActivity (io.card:android-sdk; its camera scanner is native code):
 * instead of scanning, the card's number (and its expiry when asked for) are typed in, and the
 * card comes back as the scan's result under EXTRA_SCAN_RESULT.
 */
package io.card.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks only for the number and, when required, the expiry. The CVV, postal-code and confirmation
 * extras are ignored, unlike card.io, which honours them.
 */
public class CardIOActivity extends Activity {

    public static final String EXTRA_SCAN_RESULT = "io.card.payment.scanResult";
    public static final String EXTRA_REQUIRE_EXPIRY = "io.card.payment.requireExpiry";
    public static final String EXTRA_REQUIRE_CVV = "io.card.payment.requireCVV";
    public static final String EXTRA_REQUIRE_POSTAL_CODE = "io.card.payment.requirePostalCode";
    public static final String EXTRA_SUPPRESS_CONFIRMATION = "io.card.payment.suppressConfirmation";
    public static final int RESULT_CARD_INFO = 13274384;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText number = new EditText(this);
        number.setHint("Card number");
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(number);
        EditText expiry = new EditText(this);
        expiry.setHint("MM/YY");
        expiry.setInputType(InputType.TYPE_CLASS_DATETIME);
        if (getIntent().getBooleanExtra(EXTRA_REQUIRE_EXPIRY, false)) layout.addView(expiry);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            String[] parts = expiry.getText().toString().split("/");
            int month = parts.length == 2 ? parseOr(parts[0]) : 0;
            int year = parts.length == 2 ? 2000 + parseOr(parts[1]) : 0;
            CreditCard card = new CreditCard(number.getText().toString(), month, year, null, null);
            setResult(RESULT_CARD_INFO, new Intent().putExtra(EXTRA_SCAN_RESULT, card));
            finish();
        });
        layout.addView(done);
        setContentView(layout);
    }

    private static int parseOr(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
