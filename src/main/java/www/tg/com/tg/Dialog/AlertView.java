/*
 * Shows a dialog as an overlay view inside an activity's content frame, either centred (Alert) or
 * anchored to the bottom (ActionSheet). The constructor runs in a fixed order: setData gathers the
 * button titles, initViews inflates the layout, builds the buttons for the style and sets gravity,
 * initAnimations loads show and dismiss animations for that gravity, and the onCreated hook runs
 * last. show attaches the overlay and animates the content in. Each button reports its position to
 * the OnItemClickListener (cancel reports -1) and then calls dismiss, which animates the content
 * out and detaches the overlay afterwards.
 */
package www.tg.com.tg.Dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.newlec.heat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alert.ButtonAdapter;
import alert.OnDismissListener;
import alert.OnItemClickListener;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private Context context;

    private String title;
    private String message;
    private String cancelTitle;
    private List<String> destructiveTitles;
    private List<String> otherTitles;

    /**
     * Destructive titles first, then other titles; for an Alert with fewer than two of those, the
     * cancel title is inserted at index 0.
     */
    private ArrayList<String> buttonTitles = new ArrayList<>();

    private Style style = Style.Alert;
    private int gravity = Gravity.CENTER;

    /**
     * One instance reused by initViews, which sets its gravity and margins per style.
     */
    private final FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);

    private ViewGroup header, contentContainer, rootContainer, outmostContainer;
    private Animation showAnimation, dismissAnimation;

    private OnItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    /**
     * Set while the dismiss animation runs so further dismiss calls are ignored; cleared once the
     * overlay is removed.
     */
    private boolean isDismissing;

    public AlertView(String title, String message, String cancelButtonTitle, String[] destructiveButtonTitles,
                     String[] otherButtonTitles, Context context, Style style, final OnItemClickListener itemClickListener) {
        this.context = context;

        // style must be set before setData, which checks it to decide whether the cancel title
        // joins buttonTitles.
        if (style != null)
            this.style = style;
        this.itemClickListener = itemClickListener;

        setData(title, message, cancelButtonTitle, destructiveButtonTitles, otherButtonTitles);

        initViews();
        initAnimations();
        onCreated();
    }

    protected void setData(String title, String message, String cancelTitle, String[] destructiveTitles, String[] otherTitles) {
        this.title = title;
        this.message = message;
        if (destructiveTitles != null) {
            this.destructiveTitles = Arrays.asList(destructiveTitles);
            buttonTitles.addAll(this.destructiveTitles);
        }
        if (otherTitles != null) {
            this.otherTitles = Arrays.asList(otherTitles);
            buttonTitles.addAll(this.otherTitles);
        }
        if (cancelTitle != null) {
            this.cancelTitle = cancelTitle;
            // Example: cancel "No" with one other title "Yes" gives [No, Yes]; with two others [A,
            // B] the cancel is not inserted and initListView adds it as a footer instead. An
            // ActionSheet never inserts it.
            if (style == Style.Alert && buttonTitles.size() < 2) { // Alert取消按钮直接添加
                buttonTitles.add(0, cancelTitle);
            }
        }
    }

    /**
     * Empty hook run last in the constructor, after views and animations exist, so overrides can
     * use them.
     */
    protected void onCreated() {

    }

    /**
     * Only the content container animates in; the outer overlay appears at once.
     */
    private void showView(View v) {
        rootContainer.addView(v);
        contentContainer.startAnimation(showAnimation);
    }

    public void dismiss() {
        if (isDismissing)
            return;

        // Each call installs a fresh listener on the shared dismissAnimation, replacing any
        // earlier one.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 要在动画结束后执行
                rootContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing isDismissing after removal lets the same AlertView be shown and
                        // dismissed again.
                        rootContainer.removeView(outmostContainer);
                        isDismissing = false;
                        if (dismissListener != null)
                            dismissListener.onDismissed(AlertView.this);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.startAnimation(dismissAnimation);
        isDismissing = true;
    }

    /**
     * Reads gravity, which initViews sets, so the constructor runs initAnimations after initViews
     * to match the dialog's position.
     */
    public Animation createShowAnimation() {
        int anim = AnimationFactory.create(gravity, true);
        return AnimationUtils.loadAnimation(context, anim);
    }

    public Animation createDismissAnimation() {
        int anim = AnimationFactory.create(gravity, false);
        return AnimationUtils.loadAnimation(context, anim);
    }

    protected void initAnimations() {
        showAnimation = createShowAnimation();
        dismissAnimation = createDismissAnimation();
    }

    /**
     * An ActionSheet keeps cancel out of the list: it has its own text view whose listener always
     * reports -1, shown and labelled only when a cancel title exists.
     */
    protected void initActionSheet(LayoutInflater layoutInflater) {
        ViewGroup vgAlert = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview_actionsheet, contentContainer);
        initHeader(vgAlert);
        initListView();
        TextView tvAlertCancel = contentContainer.findViewById(R.id.tvAlertCancel);
        tvAlertCancel.setTextColor(context.getResources().getColor(R.color.pink));
        if (cancelTitle != null) {
            tvAlertCancel.setVisibility(View.VISIBLE);
            tvAlertCancel.setText(cancelTitle);
        }
        tvAlertCancel.setOnClickListener(new ButtonClickListener(-1));
    }

    protected void initAlert(LayoutInflater layoutInflater) {
        ViewGroup vgAlert = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview_alert, contentContainer);
        initHeader(vgAlert);
        // Two or fewer buttons are laid out in a row; more than two use the vertical list. A cancel
        // that setData left out of buttonTitles counts as one of them.
        if (buttonTitles.size() <= 2 && (cancelTitle == null || buttonTitles.get(0) == cancelTitle)) {
            // The row layout is a ViewStub inflated only on this path; the vertical stub stays
            // uninflated.
            ViewStub vsHVButtons = contentContainer.findViewById(R.id.viewStubHorizontal);
            vsHVButtons.inflate();
            ViewGroup loHButtons = contentContainer.findViewById(R.id.loAlertButtons);
            // position reported to the listener; the cancel button does not count
            int position = 0;
            // Trace for [No, Yes] with cancel No: No gets -1, position goes to -1 and back to 0,
            // so Yes reports 0. Without a cancel, [Cancel, Confirm] report 0 and 1.
            for (int i = 0; i < buttonTitles.size(); i++) {
                // A divider goes before every button except the first, with its width taken from
                // the divider dimension.
                if (i != 0) {
                    View divierView = new View(context);
                    divierView.setBackgroundColor(context.getResources().getColor(R.color.bgColor_divier));
                    loHButtons.addView(divierView,
                            new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.size_divier),
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
                View rlAlertButton = LayoutInflater.from(context).inflate(R.layout.item_alertbutton, null);
                TextView tvAlert = rlAlertButton.findViewById(R.id.tvAlert);
                tvAlert.setClickable(true);
                // A lone button gets the bottom-rounded background; otherwise the first gets the
                // left shape and the last the right.
                if (buttonTitles.size() == 1) {
                    tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
                } else if (i == 0) {
                    tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_left);
                } else if (i == buttonTitles.size() - 1) {
                    tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_right);
                }
                String title = buttonTitles.get(i);
                tvAlert.setText(title);
                // This compares references, so only the String object stored as cancelTitle
                // matches.
                if (title == cancelTitle) { // 取消
                    tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
                    tvAlert.setTextColor(context.getResources().getColor(R.color.pink));
                    tvAlert.setOnClickListener(new ButtonClickListener(-1));
                    position--;
                } else if (destructiveTitles != null && destructiveTitles.contains(title)) { // 警示
                    tvAlert.setTextColor(context.getResources().getColor(R.color.pink));
                }
                // For the cancel entry, position is -1 here as well, so this replaces the listener
                // above with one that reports the same value.
                tvAlert.setOnClickListener(new ButtonClickListener(position));
                position++;
                // Weight 1 splits the row width evenly among the buttons.
                loHButtons.addView(rlAlertButton, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        } else {
            // initListView adds a non-null cancel title as a footer below these items.
            ViewStub vsVButtons = contentContainer.findViewById(R.id.viewStubVertical);
            vsVButtons.inflate();
            initListView();
        }
    }

    /**
     * A null title or message hides its text view with GONE, so it takes no space in the header.
     */
    protected void initHeader(ViewGroup parent) {
        header = parent.findViewById(R.id.loAlertHeader);
        TextView tvTitle = parent.findViewById(R.id.tvAlertTitle);
        TextView tvMsg = parent.findViewById(R.id.tvAlertMsg);
        if (title != null)
            tvTitle.setText(title);
        else
            tvTitle.setVisibility(View.GONE);
        if (message != null)
            tvMsg.setText(message);
        else
            tvMsg.setVisibility(View.GONE);
    }

    /**
     * Shared by both styles; list positions match buttonTitles indexes because the only extra row
     * is a footer placed after the items.
     */
    protected void initListView() {
        ListView alertButtonListView = contentContainer.findViewById(R.id.alertButtonListView);

        // 默认AlertView添加取消按钮
        if (cancelTitle != null && style == Style.Alert) {
            View rlAlertButton = LayoutInflater.from(context).inflate(R.layout.item_alertbutton, null);
            TextView tvAlert = rlAlertButton.findViewById(R.id.tvAlert);
            tvAlert.setText(cancelTitle);
            tvAlert.setClickable(true);
            tvAlert.setTypeface(Typeface.DEFAULT_BOLD);
            tvAlert.setTextColor(context.getResources().getColor(R.color.pink));
            tvAlert.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
            tvAlert.setOnClickListener(new ButtonClickListener(-1));
            alertButtonListView.addFooterView(rlAlertButton);
        }

        ButtonAdapter alertViewAdapter = new ButtonAdapter(buttonTitles, destructiveTitles);
        alertButtonListView.setAdapter(alertViewAdapter);
        alertButtonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the list position and then dismisses, like the row buttons.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(AlertView.this, position);
                dismiss();
            }
        });
    }

    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The cast requires context to be an Activity; the overlay goes into that activity's
        // content frame.
        rootContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // attachToRoot is false, so nothing is attached until show runs.
        outmostContainer = (ViewGroup) layoutInflater.inflate(R.layout.layout_alertview, rootContainer, false);
        outmostContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = outmostContainer.findViewById(R.id.content_container);
        switch (style) {
            case ActionSheet:
                // ActionSheet sits at the bottom with side and bottom margins; gravity is stored
                // for the animations.
                contentLayoutParams.gravity = Gravity.BOTTOM;
                int actionsheetLeftRight = context.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
                int btnMarginTop = context.getResources().getDimensionPixelSize(R.dimen.btnMarginTop);
                contentLayoutParams.setMargins(actionsheetLeftRight, 0, actionsheetLeftRight, btnMarginTop);
                contentContainer.setLayoutParams(contentLayoutParams);
                gravity = Gravity.BOTTOM;
                initActionSheet(layoutInflater);
                break;
            case Alert:
                // Alert is centred with side margins only.
                contentLayoutParams.gravity = Gravity.CENTER;
                int alertLeftRight = context.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
                contentLayoutParams.setMargins(alertLeftRight, 0, alertLeftRight, 0);
                contentContainer.setLayoutParams(contentLayoutParams);
                gravity = Gravity.CENTER;
                initAlert(layoutInflater);
                break;
        }

    }

    public boolean isShowing() {
        // Searches the whole content frame by id, so any attached view with id outmost_container
        // counts, not only this instance's overlay.
        return rootContainer.findViewById(R.id.outmost_container) != null;
    }

    public void show() {
        // Prevents adding the overlay twice, which addView would reject because the view already
        // has a parent.
        if (isShowing())
            return;
        showView(outmostContainer);
    }

    /**
     * Each button keeps a fixed position; a click notifies the listener if one is set, then
     * dismisses.
     */
    class ButtonClickListener implements View.OnClickListener {

        private int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(AlertView.this, position);
            dismiss();
        }
    }

    /**
     * Dismisses on touch-down and returns false, leaving the event unconsumed for other handlers.
     */
    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

}
