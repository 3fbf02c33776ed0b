/*
 * Shows a PDF either from the URI the activity was opened with or, when there is none, from the
 * instruction file bundled in the app's assets. onInitView picks the source, and both loaders
 * configure the PDF viewer the same way: start page, annotation rendering, a scroll handle, page
 * spacing, and this activity as page, load and error listener. For a URI the display name is
 * resolved through the content resolver.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.newlec.heat.R;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class PdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Page index the viewer opens on; 0 is the first page.
     */
    private Integer defaultPage = 0;

    /**
     * Name of the bundled asset that loadAssetPdf opens.
     */
    public String instructionFileName = "NLWIFISTAT_TRTWIFI_Instructs_135x90_issue1_iOS.pdf";
    private Uri documentUri;
    private String displayName;

    private void loadAssetPdf(String name) {
        displayName = name;
        // Always opens the asset named by instructionFileName; the name argument only sets
        // displayName.
        pdfView.fromAsset(instructionFileName)
                .defaultPage(defaultPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    private void loadUriPdf(Uri uri) {
        displayName = resolveFileName(uri);
        // Same viewer settings as loadAssetPdf, so both sources look and behave alike.
        pdfView.fromUri(uri)
                .defaultPage(defaultPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }


    /**
     * The three listener callbacks are registered with the viewer but take no action on page
     * change, load completion or page errors.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable throwable) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.pdf_layout;
    }

    @Override
    protected BaseView getView() {
        return null;
    }

    public String resolveFileName(Uri uri) {
        String name = null;
        // Only content URIs are queried for a display name. Other schemes go straight to the
        // fallback below.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read, and the cursor is closed in finally even if
                    // reading fails.
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        // Falls back to the last path segment when no name was found. Example: a file URI ending
        // in docs/manual.pdf gives "manual.pdf".
        return name == null ? uri.getLastPathSegment() : name;
    }
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        pdfView.setBackgroundColor(Color.LTGRAY);
        Intent intent = getIntent();
        documentUri = intent.getData();

        // A data URI in the launching intent means an external document was opened. Without one
        // the bundled instructions are shown.
        if (documentUri != null) {
            loadUriPdf(documentUri);
        } else {
            loadAssetPdf(instructionFileName);
        }
        setTitle("Instruction download");
    }

    @Override
    protected void onEvent() {

    }
}
