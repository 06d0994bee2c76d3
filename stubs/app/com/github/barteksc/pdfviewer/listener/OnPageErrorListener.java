// Part of the PDFView stand-in (see ../PDFView.java).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
