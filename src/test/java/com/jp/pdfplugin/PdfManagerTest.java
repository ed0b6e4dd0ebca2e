/*
 * Checks PdfManager.showPDF with a bare FrameLayout: the asset is loaded into a PDFView that
 * becomes the container's only child, and an asset that cannot be found still yields a PDFView
 * with no pages.
 */
package com.jp.pdfplugin;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: a PDF from the assets shown in the game's container. */
@RunWith(RobolectricTestRunner.class)
public class PdfManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheAssetInTheContainer() {
        FrameLayout container = new FrameLayout(app);
        // An existing child, so the count of 1 below shows that showPDF replaces what the
        // container held rather than adding beside it.
        container.addView(new View(app));
        PdfManager.showPDF(app, "example.pdf", container);
        assertEquals(1, container.getChildCount());
        // The example asset must report two pages by the time showPDF returns.
        assertEquals(2, ((PDFView) container.getChildAt(0)).getPageCount());
    }

    @Test
    public void aMissingAssetLeavesAnEmptyViewer() {
        FrameLayout container = new FrameLayout(app);
        PdfManager.showPDF(app, "missing.pdf", container);
        assertEquals(0, ((PDFView) container.getChildAt(0)).getPageCount());
    }
}
