/*
 * Search field that centres its hint and left icon while unfocused and empty. While focused it
 * draws them left-aligned, with a clear icon that appears once text is entered. The view listens
 * to its own focus, key and text events. afterTextChanged picks the clear icon, onDraw applies it,
 * and onTouchEvent clears the text when the icon area is tapped. Enter hides the keyboard and
 * calls the OnSearchClickListener. The icons present at creation are captured once in initView and
 * reused when drawing.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.newlec.heat.R;

public class SearchEditText extends EditText implements View.OnKeyListener, View.OnFocusChangeListener, TextWatcher {
    private OnSearchClickListener searchClickListener;
    private Drawable[] compoundDrawables;
    private Drawable leftDrawable;
    private Drawable clearDrawable;
    private boolean focused = false;
    private boolean enterPressed = false;

    public SearchEditText(Context context) {
        this(context, null);
        initView();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        initView();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        this.setOnFocusChangeListener(this);
        this.setOnKeyListener(this);
        addTextChangedListener(this);
        // Read once here; onDraw takes the left icon from this field instead of asking the view
        // again.
        compoundDrawables = getCompoundDrawables();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only chooses the icon; it appears at the next onDraw, and only while focused.
        clearDrawable = length() < 1 ? null : getResources().getDrawable(R.mipmap.ic_edit_input_clear);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the strip between the right padding and the start of the right
            // compound drawable, which is the clear icon's width. Tapping there empties the text,
            // and through afterTextChanged that removes the icon again.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
            if (isInnerWidth) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Focused: icons are drawn at their normal left position, and the clear icon only while
        // there is text.
        if (focused) {
            if (length() < 1) {
                clearDrawable = null;
            }
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);

        } else {

            // Unfocused: all content is shifted right by half the free width, so the hint and left
            // icon appear centred. For a width of 400 with padding 20 on each side, a hint 100
            // wide, a 40-wide icon and drawable padding 8, the content width is 148 and the shift
            // is (400 - 148 - 40) / 2 = 106. This branch expects a hint and a left icon to be set.
            leftDrawable = compoundDrawables[0];

           /*
             获得文本显示时的长度,就是leftDrawabel,hint,CompoundDrawablePadding的总长度
			 */
            float textWidth = getPaint().measureText(getHint().toString());
            // 获得间隙宽度
            float padding = getCompoundDrawablePadding();
            textWidth += leftDrawable.getIntrinsicWidth();
            textWidth += padding;

            //通过平移绘制整体居中
            canvas.translate(
                    (getWidth() - textWidth - getPaddingLeft() - getPaddingRight()) / 2,
                    0);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // While Enter is being handled or text is present, the focus flag is left as is. The field
        // then keeps its left-aligned look instead of recentring.
        if (enterPressed || !TextUtils.isEmpty(getText().toString())) {
            return;
        }
        focused = focus;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Recomputed on every key event, so any other key clears the flag.
        enterPressed = keyCode == KeyEvent.KEYCODE_ENTER;
        if (!enterPressed || searchClickListener == null) return false;

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        // The keyboard is hidden on both the down and the up event of Enter, but the search
        // callback fires only on ACTION_UP, which also resets the flag. Returning false lets
        // EditText still handle the key.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            enterPressed = false;
            searchClickListener.onSearchClick(v);
        }
        return false;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        searchClickListener = listener;
    }

    public interface OnSearchClickListener {
        public void onSearchClick(View view);
    }
}
