/*
 * Full-screen barcode scanner built on the ZXing embedded library. Every lifecycle callback and
 * saved state is forwarded to a CaptureManager bound to the scanner view, and the manager starts a
 * single decode on creation. Both the close button and the up navigation act as back.
 */
package ru.mivitra.finances.ui.scanner.FinancesScanner;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.mivitra.finances.R;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

public class FinancesScannerActivity extends AppCompatActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_activity_scanner);

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);

	    // The null return satisfies the Kotlin helper's function type.
	    ViewUtilsKt.setOnClick(findViewById(R.id.close), ()->{
		    onBackPressed();
		    return null;
	    });

        // Scan options are read from the launching intent and saved state before decode() starts
        // scanning. Reversing the two calls would start scanning without those options.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the CaptureManager restore its own state in initializeFromIntent after recreation.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key press first. Only keys it does not handle fall through to
        // the default activity handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
