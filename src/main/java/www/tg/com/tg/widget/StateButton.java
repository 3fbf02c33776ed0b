/*
 * Square button layout whose look is driven by a five-value State enum. Each value switches
 * between a progress view and a text view, sets the background image and sets clickability on the
 * whole layout. The constructor inflates the child layout and starts in OFF, so the children that
 * the states look up already exist. setState stores the value and applies it immediately.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.newlec.heat.R;

public class StateButton extends LinearLayout {
    private State state;
    private LayoutInflater inflater;

    /**
     * Each constant applies its own look through onStateChange, so a new state must supply its own
     * visibility, background and clickable choices.
     */
    public enum State {
        ON {
            @Override
            void onStateChange(View view) {
                view.findViewById(R.id.progressview).setVisibility(View.GONE);
                view.findViewById(R.id.Texvtw).setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.mipmap.centrabutton_dis_150);
                view.setClickable(true);
            }
        },
        OFF {
            @Override
            void onStateChange(View view) {
                view.findViewById(R.id.progressview).setVisibility(View.GONE);
                view.findViewById(R.id.Texvtw).setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.mipmap.centrabutton_disable_150);
                view.setClickable(true);
            }
        },
        /**
         * Shows the progress view and blocks clicks, but keeps whatever background the previous
         * state set.
         */
        SWITCH {
            @Override
            void onStateChange(View view) {
                view.findViewById(R.id.progressview).setVisibility(View.VISIBLE);
                view.findViewById(R.id.Texvtw).setVisibility(View.GONE);
                view.setClickable(false);
            }
        },
        Detecting {
            @Override
            void onStateChange(View view) {
                view.findViewById(R.id.progressview).setVisibility(View.GONE);
                view.findViewById(R.id.Texvtw).setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.mipmap.centrabutton_detect);
                view.setClickable(true);
            }
        },
        /**
         * Shows the text as ON and OFF do, but with clicks blocked.
         */
        DISABLE {
            @Override
            void onStateChange(View view) {
                view.findViewById(R.id.progressview).setVisibility(View.GONE);
                view.findViewById(R.id.Texvtw).setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.mipmap.centrabutton_150);
                view.setClickable(false);
            }
        };

        abstract void onStateChange(View view);
    }

    public State getState() {
        return state;
    }

    public StateButton(Context context, AttributeSet set) {
        super(context, set);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.state_layout, this);
        setState(State.OFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides are forced to the smaller offered size; offered 300 by 200, the button is
        // measured 200 by 200. The spec modes are not consulted, only the sizes.
        int size = Math.min(widthSize, heightSize);
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * The value must not be null, since it is dereferenced right after being stored.
     */
    public void setState(State state) {
        this.state = state;
        this.state.onStateChange(this);
    }
}
