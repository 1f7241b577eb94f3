/*
 * Builds the stadium-mode screen in code inside the inherited layout's container_view. The window
 * is first set to full brightness and kept on. A white vertical layout then gets the device
 * identifier as a Code 128 barcode image, with the same identifier as text below it. The barcode
 * bitmap is painted pixel by pixel from ZXing's BitMatrix.
 */
package com.obrinex.ttsprts.app.view.activity.fanszone;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;

/**
 * Stadium mode for the reader at the gate: the fan's code (this device's identifier, as sent with
 * poll votes) as a Code 128 barcode under its text, black on white, the screen kept on at full
 * brightness. Leaving clears the keep-on flag (StickersActivity.onBackPressed).
 */
public class BarCodeActivity extends StickersActivity {

    /**
     * These sizes are only requested from the encoder; the bitmap takes the width and height of
     * the matrix it returns.
     */
    private static final int BARCODE_WIDTH = 600;
    private static final int BARCODE_HEIGHT = 240;

    protected void setupFragment() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_FULL changes only this window's brightness, not the system setting.
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The one identifier feeds both the barcode and the text below it, so the reader and a
        // person see the same code.
        String code = TeamSession.getInstance().deviceID(this);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);

        ImageView barcodeView = new ImageView(this);
        try {
            barcodeView.setImageBitmap(barcode(code));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        content.addView(barcodeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView codeView = new TextView(this);
        codeView.setText(code);
        codeView.setTextColor(TTColor.textDark());
        codeView.setGravity(Gravity.CENTER);
        content.addView(codeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout container = findViewById(R.id.container_view);
        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Bitmap barcode(String code) throws WriterException {
        BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT);
        // ARGB_8888 holds pure black and white, and each matrix cell becomes one pixel; at 600 ×
        // 240 that is 144,000 setPixel calls.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Override
    protected String getScreenTitle() {
        // The title is looked up in TTDictionary, so the text shown can differ from this key.
        return TTDictionary.get("MODO ESTADIO");
    }
}
