/*
 * Maps a dialog gravity and a direction to an animation resource id.
 */
package www.tg.com.tg.Dialog;

import android.view.Gravity;

import com.newlec.heat.R;

/**
 * The show and dismiss animations of an AlertView: an action sheet slides from the bottom, an
 * alert fades in the centre.
 */
public class AnimationFactory {
    /**
     * Any gravity other than Gravity.BOTTOM gets the fade pair. isIn selects the entry animation
     * over the exit one.
     */
    public static int create(int gravity, boolean isIn) {
        if (gravity == Gravity.BOTTOM) {
            return isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return isIn ? R.anim.fade_in_center : R.anim.fade_out_center;
    }
}
