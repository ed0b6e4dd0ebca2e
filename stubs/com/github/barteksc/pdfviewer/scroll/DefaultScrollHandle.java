/*
 * Stand-in for the android-pdf-viewer library, whose native PDF renderer does not load on this
 * machine: only the members the project calls.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
