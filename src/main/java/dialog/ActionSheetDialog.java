/*
 * Builds its layout in code: a title, two masked password fields and the Cancel and OK row from
 * InputDialog.addButtons. The OK callback captures both fields and reads them only when pressed.
 * It also looks the listener up at that moment, so setListener may be called after construction,
 * and with no listener OK just closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newlec.heat.R;

/**
 * Asks for the old and the new password. OK hands both to the listener and closes the dialog. The
 * fields and the buttons carry the tags "old", "new", "cancel" and "ok".
 */
public class ActionSheetDialog extends Dialog {

    public interface PasswordChangeListener {
        void onPasswordChanged(String oldPwd, String newPwd);
    }

    private PasswordChangeListener listener;

    public ActionSheetDialog(Context context) {
        super(context);
        // 16 dp in pixels, truncated: density 2.625 gives 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.change_pwd);
        titleView.setTextSize(18);
        root.addView(titleView);

        // Generated ids let each field keep its text when the dialog's view state is saved and
        // restored.
        final EditText oldInput = addPasswordField(context, root, "old", "Old password");
        final EditText newInput = addPasswordField(context, root, "new", "New password");

        // addButtons dismisses the dialog before this runs; the captured fields still hold their
        // text.
        InputDialog.addButtons(this, root, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Both texts go to the listener unchecked, empty ones included; any validation
                    // is up to the listener.
                    listener.onPasswordChanged(oldInput.getText().toString(), newInput.getText().toString());
                }
            }
        });

        setContentView(root);
    }

    private EditText addPasswordField(Context context, LinearLayout root, String tag, String hint) {
        EditText field = new EditText(context);
        field.setId(View.generateViewId());
        field.setTag(tag);
        field.setHint(hint);
        field.setSingleLine(true);
        // The password variation takes effect only together with the TEXT class; it masks the
        // characters.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * Returns this so the call can be chained between the constructor and show().
     */
    public ActionSheetDialog setListener(PasswordChangeListener listener) {
        this.listener = listener;
        return this;
    }
}
