/*
 * Fills HistoryUI's historyView and progress fields from the inflated layout and clears them in
 * unbind, which throws if called a second time.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlec.heat.R;

import www.tg.com.tg.widget.HistoryView;

public class HistoryUI_ViewBinding implements Unbinder {
    private HistoryUI host;

    public HistoryUI_ViewBinding(HistoryUI host, View root) {
        this.host = host;
        host.historyView = Utils.findRequiredViewAsType(root, R.id.historyView, "field 'historyView'", HistoryView.class);
        host.progress = Utils.findRequiredViewAsType(root, R.id.progress, "field 'progress'", ProgressBar.class);
    }


    @Override
    public void unbind() {
        HistoryUI host = this.host;
        // host is null only after an earlier unbind.
        if (host == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.host = null;

        host.historyView = null;
        host.progress = null;
    }
}
