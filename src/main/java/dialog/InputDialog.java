/*
 * Text-entry dialog built entirely in code. It also holds addButtons, the Cancel and OK row that
 * ActionSheetDialog reuses. The OK callback reads the field only when pressed, so it sends what
 * the user typed. It calls whichever listener is set at that moment.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, one text field prefilled with the given text, and Cancel and OK. OK hands
 * the field's text to the listener and closes the dialog. The field and the buttons carry the tags
 * "input", "cancel" and "ok".
 */
public class InputDialog extends Dialog {

    public interface InputDialogListener {
        void onRenameConfirmed(String text);
    }

    private InputDialogListener listener;

    public InputDialog(Context context, String title, String text) {
        super(context);
        // 16 dp in pixels, truncated: density 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        root.addView(titleView);

        final EditText input = new EditText(context);
        input.setId(View.generateViewId());
        input.setTag("input");
        input.setSingleLine(true);
        // A null text leaves the field empty.
        input.setText(text);
        // Puts the cursor after the prefilled text; skipped for null because there is no length to
        // use.
        if (text != null) {
            input.setSelection(text.length());
        }
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addButtons(this, root, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The text goes to the listener untrimmed and possibly empty; any checks are
                    // left to the listener.
                    listener.onRenameConfirmed(input.getText().toString());
                }
            }
        });

        setContentView(root);
    }

    /**
     * Adds Cancel and OK (tagged "cancel" and "ok") to a dialog's content; both close it, and OK
     * runs onOk first.
     */
    static void addButtons(final Dialog dialog, LinearLayout root, final Runnable onOk) {
        // Views are made with the dialog's own context, which carries its theme.
        Context context = dialog.getContext();
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setId(View.generateViewId());
        cancel.setTag("cancel");
        // The labels are the platform's own cancel and ok strings, translated by the system.
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setId(View.generateViewId());
        ok.setTag("ok");
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when onOk runs, even if onOk
                // throws.
                dialog.dismiss();
                onOk.run();
            }
        });
        // Zero width with weight 1 each splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
    }

    /**
     * Returns this so a caller can chain it after the constructor.
     */
    public InputDialog setListener(InputDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
