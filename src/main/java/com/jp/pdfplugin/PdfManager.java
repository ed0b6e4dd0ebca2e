/*
 * Shows a PDF from the app's assets inside a given container by replacing the container's children
 * with a new PDFView that fills it. The view is set up through the library's fluent builder: it
 * starts at the first page, renders annotations, has a scroll handle and 10 dp spacing, and fits
 * pages both ways.
 */
package com.jp.pdfplugin;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class PdfManager {

    public static void showPDF(Context context, String name, ViewGroup container) {
        try {
            // An empty or null name, or a null container, returns before the container's existing
            // views are touched.
            if (TextUtils.isEmpty(name) || container == null) {
                return;
            }
            // Clearing first means repeated calls leave only the newest PDF view in the container.
            container.removeAllViews();
            PDFView pdfView = new PDFView(context, null);
            pdfView.fromAsset(name)
                    .defaultPage(0)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {

                        }
                    })
                    .enableAnnotationRendering(true)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {

                        }
                    })
                    .scrollHandle(new DefaultScrollHandle(context))
                    .spacing(10) // in dp
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {

                        }
                    })
                    .pageFitPolicy(FitPolicy.BOTH)
                    .load();
            container.addView(pdfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Throwable thr) {
            // Failures are only printed; if the error comes after removeAllViews, the container is
            // left empty.
            thr.printStackTrace();
        }
    }
}
