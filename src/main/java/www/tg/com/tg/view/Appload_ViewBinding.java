/*
 * Binds Appload's version label, tips label and update text, and sends taps on the update text to
 * onclick. Unbind nulls the three fields and detaches the single listener, and it may be called
 * only once.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class Appload_ViewBinding implements Unbinder {
    private Appload target;

    private View updateTextView;

    public Appload_ViewBinding(final Appload target, View source) {
        this.target = target;

        View view;
        target.curentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'curentVersion'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        // The update text is both a field and the click source, so one lookup feeds both, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.update_text, "field 'update_text' and method 'onclick'");
        target.update_text = Utils.castView(view, R.id.update_text, "field 'update_text'", TextView.class);
        updateTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Appload target = this.target;
        // Guards against a second unbind, which would find target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.curentVersion = null;
        target.tips = null;
        target.update_text = null;

        updateTextView.setOnClickListener(null);
        updateTextView = null;
    }
}
