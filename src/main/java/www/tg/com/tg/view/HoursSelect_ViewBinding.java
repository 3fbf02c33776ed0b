/*
 * Fills HoursSelect's two check box fields from the layout by id and clears them in unbind, which
 * throws on a second call.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class HoursSelect_ViewBinding implements Unbinder {
    private HoursSelect host;

    public HoursSelect_ViewBinding(HoursSelect host, View root) {
        this.host = host;

        // If either id is missing or is not a CheckBox, binding fails here rather than leaving a
        // null field.
        host.hours_12 = Utils.findRequiredViewAsType(root, R.id.radioBTN_12, "field 'hours_12'", CheckBox.class);
        host.hours_24 = Utils.findRequiredViewAsType(root, R.id.radioBTN_24, "field 'hours_24'", CheckBox.class);
    }


    @Override
    public void unbind() {
        HoursSelect host = this.host;
        if (host == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.host = null;
        host.hours_12 = null;
        host.hours_24 = null;
    }
}
