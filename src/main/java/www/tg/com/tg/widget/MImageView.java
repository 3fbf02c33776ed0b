/*
 * An ImageView with two helpers that build a StateListDrawable background in code: one from a
 * normal and a pressed colour, the other from up to four drawable resource ids for the enabled,
 * pressed, focused and window-focused states. A StateListDrawable shows the first added state set
 * that matches the view's current states. The order of the addState calls therefore decides which
 * drawable wins.
 */
package www.tg.com.tg.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MImageView extends ImageView {

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressLint("NewApi")
	public void setBackgroundColor(int falseColor, int trueColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		ColorDrawable falseColorDrawable = new ColorDrawable(falseColor);
		ColorDrawable trueColorDrawable = new ColorDrawable(trueColor);

		// The pressed set goes first; the enabled-only set matches any enabled view and would
		// otherwise always win.
		stateListDrawable.addState(
				new int[] { android.R.attr.state_pressed,
						android.R.attr.state_enabled }, trueColorDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				falseColorDrawable);
		setBackground(stateListDrawable);
	}

	@SuppressLint("NewApi")
	public void setBackgroundSelector(Resources res, int state_enabled, int state_pressed,
			int state_focused, int state_window_focused) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// An id of -1 means no drawable for that state, so null is added for it.
		Drawable enabledDrawable = (state_enabled == -1) ? null : res
				.getDrawable(state_enabled);
		Drawable pressedDrawable = (state_pressed == -1) ? null : res
				.getDrawable(state_pressed);
		Drawable focusedDrawable = (state_focused == -1) ? null : res
				.getDrawable(state_focused);
		Drawable windowFocusedDrawable = (state_window_focused == -1) ? null : res
				.getDrawable(state_window_focused);
		stateListDrawable.addState(
				new int[] { android.R.attr.state_pressed,
						android.R.attr.state_enabled }, pressedDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, focusedDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, enabledDrawable);
		stateListDrawable.addState(new int[] { android.R.attr.state_window_focused }, windowFocusedDrawable);
		// An empty state set matches every state, so it is the fallback, e.g. for a disabled view
		// without window focus, and reuses the window-focused drawable.
		stateListDrawable.addState(new int[] {  }, windowFocusedDrawable);
		// setBackground exists only from API 16 (JELLY_BEAN); older versions use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackgroundDrawable(stateListDrawable);
		} else {
			setBackground(stateListDrawable);
		}
	}
}
