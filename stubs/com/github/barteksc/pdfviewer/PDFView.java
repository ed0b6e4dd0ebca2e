/*
 * Stand-in for the android-pdf-viewer library, whose native PDF renderer does not load on this
 * machine: only the members the project calls. load() reads the asset, counts its pages (the
 * "/Type /Page" objects), calls the listeners and draws one blank sheet per page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private final Paint paint = new Paint();
    private int pageCount;
    private int currentPage;
    private int spacing;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints one blank white sheet per counted page, stacked to fill the view (height 1000,
        // spacing 10, 3 pages gives sheets 320 tall); the library renders each page's content.
        canvas.drawColor(Color.GRAY);
        if (pageCount == 0) {
            return;
        }
        paint.setColor(Color.WHITE);
        float height = (getHeight() - spacing * (pageCount + 1)) / (float) pageCount;
        for (int i = 0; i < pageCount; i++) {
            float top = spacing + i * (height + spacing);
            canvas.drawRect(spacing, top, getWidth() - spacing, top + height, paint);
        }
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /**
         * Ignored here, like scrollHandle and pageFitPolicy; the library acts on each.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            PDFView.this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public void load() {
            // Reads and counts on the calling thread and never calls onPageError; the library
            // decodes in a background task.
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                Matcher pages = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
                int count = 0;
                while (pages.find()) {
                    count++;
                }
                pageCount = count;
            } catch (Exception e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            currentPage = Math.min(defaultPage, Math.max(pageCount - 1, 0));
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pageCount);
            }
            invalidate();
        }
    }
}
