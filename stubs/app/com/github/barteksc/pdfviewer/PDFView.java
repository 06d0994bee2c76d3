// Stand-in for PDFView (com.github.barteksc:android-pdf-viewer, a renderer on native code): a plain
// view that takes the file, reads its page count, reports the load (first page shown) or the error to
// the listeners, and shows the file's name and page count instead of the rendered pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends AppCompatTextView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageErrorListener onPageError;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        /**
         * The flag is ignored here, while the library draws annotations such as comments and form
         * fields when it is set.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * Runs at once on the calling thread, so the listeners fire before load() returns; the
         * library decodes the document in the background and calls them later.
         */
        public void load() {
            try {
                String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (!content.startsWith("%PDF-")) {
                    throw new IOException(file.getName() + " is not a PDF file");
                }
                int pages = 0;
                for (Matcher m = PAGE.matcher(content); m.find(); ) {
                    pages++;
                }
                setText(file.getName() + " (" + pages + (pages == 1 ? " page)" : " pages)"));
                if (onLoad != null) onLoad.loadComplete(pages);
                if (onPageChange != null) onPageChange.onPageChanged(0, pages);
            } catch (IOException e) {
                setText("");
                if (onPageError != null) onPageError.onPageError(0, e);
            }
        }
    }
}
