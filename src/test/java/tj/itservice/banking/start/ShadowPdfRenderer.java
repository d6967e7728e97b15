/*
 * Reads the whole file as text, takes one page size from the first MediaBox, and pairs each page
 * object with the next content stream to collect that page's literal strings in order. Each page
 * shadow finds its document's shadow through the PdfRenderer it was built with, so size and text
 * come from that one parse. Rendering scales the layout by the bitmap's width over the page width.
 */
package tj.itservice.banking.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in for android.graphics.pdf.PdfRenderer, whose pdfium code cannot run under
 * Robolectric: reads the document's pages (MediaBox and the text that their uncompressed content
 * streams show, as the replacement server writes them) and draws each page white with its lines
 * of text. Registered in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * The [^s] keeps the /Type /Pages tree node from counting as a page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page[^s]");
    /**
     * Captures only the upper-right corner, so [0 0 595 842] gives 595 by 842.
     */
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)");
    /**
     * Lazy matching stops each stream at its own endstream, and DOTALL lets the content span
     * lines.
     */
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL);
    /**
     * A literal string holds escaped characters or any character other than a backslash or a
     * closing parenthesis, so "a\)b" is read whole.
     */
    private static final Pattern TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)");

    @RealObject private PdfRenderer real;
    private final List<List<String>> pages = new ArrayList<>();
    /**
     * Page size in points when the file has no MediaBox.
     */
    private int width = 595, height = 842;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf;
        try (InputStream in = new FileInputStream(input.getFileDescriptor())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // ISO-8859-1 maps every byte to one char, so binary stream data cannot fail to decode.
            pdf = out.toString(StandardCharsets.ISO_8859_1.name());
        }
        if (!pdf.startsWith("%PDF")) throw new IOException("not a PDF");
        Matcher box = BOX.matcher(pdf);
        // Only the first MediaBox is read, and every page gets that size.
        if (box.find()) {
            width = (int) Float.parseFloat(box.group(1));
            height = (int) Float.parseFloat(box.group(2));
        }
        Matcher page = PAGE.matcher(pdf), stream = STREAM.matcher(pdf);
        // The nth page takes the nth stream, and pages left without a stream get no lines.
        while (page.find()) {
            List<String> lines = new ArrayList<>();
            if (stream.find()) {
                Matcher text = TEXT.matcher(stream.group(1));
                while (text.find()) lines.add(text.group(1).replaceAll("\\\\(.)", "$1"));
            }
            pages.add(lines);
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Goes through the Page constructor, which ShadowPage intercepts, so the page is tied to
        // this renderer.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void finalize() {
    }

    /** A page of the document: its size, and its text drawn on white. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shares the parent shadow's parsed pages and size.
            this.document = org.robolectric.shadow.api.Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return document.width;
        }

        @Implementation
        protected int getHeight() {
            return document.height;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // For a 1190-pixel-wide bitmap on a 595-point page, scale is 2.0, so text is 24 px
            // with a left margin of 100 and baselines at 124, 156 and so on; clip, transform and
            // mode are ignored.
            float scale = bitmap.getWidth() / (float) document.width;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * scale);
            float y = 62 * scale;
            // An index outside the parsed pages throws IndexOutOfBoundsException here.
            for (String line : document.pages.get(index)) {
                canvas.drawText(line, 50 * scale, y, paint);
                y += 16 * scale;
            }
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
