/*
 * Displays a QR code for the string passed in the ID extra, and uses that string's Account field,
 * read as JSON, as the toolbar title. onCreate parses the title first, then hands the same raw
 * string to encodeQr, which renders a black-on-white bitmap. If the extra is not JSON, the title
 * stays at its default but the code is still drawn.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

import org.json.JSONObject;


public class QRcode extends AppCompatActivity {

    int backColor = Color.WHITE;
    int foreColor = Color.BLACK;
    /**
     * Requested pixel size passed to the encoder.
     */
    int qrWidth = 600;
    int qrHeight = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrCode);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.homeIcon);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("");
        TextView mTitle = toolbar.findViewById(R.id.toolbarTitle);
        mTitle.setText("Mobile Banking");

        // May be null; then the JSON parse lands in the catch, encodeQr returns null, and the
        // image stays empty.
        String tempData = getIntent().getStringExtra("ID");
        String AccName = "";

        try {
            JSONObject obj = new JSONObject(tempData);
            AccName = obj.getString("Account");
            mTitle.setText(AccName);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        ImageView imageView = findViewById(R.id.qrImage);
        try {
            imageView.setImageBitmap(encodeQr(tempData));
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * A BitmapDrawable hands back its own bitmap without drawing; any other drawable is drawn onto
     * a new ARGB canvas of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        // Drawables with no intrinsic size report -1, and clamping to 1 keeps createBitmap from
        // rejecting a zero or negative size.
        if(width <= 0) width = 1;
        int height = drawable.getIntrinsicHeight();
        if(height <= 0) height = 1;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns null for null input or for content the writer rejects with IllegalArgumentException;
     * a WriterException goes to the caller.
     */
    Bitmap encodeQr(String contentsToEncode) throws com.google.zxing.WriterException {
        if (contentsToEncode == null) return null;
        Hashtable<EncodeHintType, String> hints = null;

        String format = BarcodeFormat.QR_CODE.toString();

        BitMatrix result;

        try {
            MultiFormatWriter writer = new MultiFormatWriter();

            hints = new Hashtable<>();
            // UTF-8 lets non-ASCII text, such as Cyrillic names, encode correctly.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            result = writer.encode(contentsToEncode, BarcodeFormat.valueOf(format), qrWidth, qrHeight, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // Size is read back from the matrix instead of being assumed to equal qrWidth by qrHeight.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) sits at y * width + x, matching the stride passed to
            // setPixels. Example: with width 600, (5, 2) is index 1205.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? foreColor : backColor;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

}
