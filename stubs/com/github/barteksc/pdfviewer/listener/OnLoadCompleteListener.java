/*
 * Stand-in for the android-pdf-viewer library, whose native PDF renderer does not load on this
 * machine: only the members the project calls.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
