/*
 * Colours chosen words in a TextView's text, using the XML attributes keywords and colors, each
 * split on the | character. Keywords and colours are paired by position, and each keyword becomes
 * an HTML font tag with its colour. The result is rendered through Html.fromHtml. The work happens
 * only in the two constructors that get attributes, so text given later through setText is shown
 * without colouring.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.newlec.heat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorTextView extends AppCompatTextView {

    private List<String> keywords = new ArrayList<String>();
    private List<String> colors = new ArrayList<>();
    /**
     * Number of keyword/colour pairs used; extra entries in the longer list are ignored, e.g. 3
     * keywords and 2 colours give 2 pairs.
     */
    private int pairCount;
    /**
     * Starts as the text from android:text, which the superclass constructor has already set, and
     * is then rewritten in place into HTML by applyColors.
     */
    private String originalText;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.ColorTextView, 0, 0);
        String keywordstr = a.getString(R.styleable.ColorTextView_keywords);
        String colorstr = a.getString(R.styleable.ColorTextView_colors);
        // Both strings are already copied out, so the array can be recycled before parsing.
        a.recycle();

        parseLists(keywordstr, colorstr);
        applyColors();
    }

    private void parseLists(String keywordstr, String colorstr) {
        try {
            if (!TextUtils.isEmpty(keywordstr)) {
                // split takes a regex, so the bar is escaped; "on|off" gives two keywords.
                String[] k = keywordstr.split("\\|");
                for (int i = 0; i < k.length; i++)
                    keywords.add(k[i]);
            }

            if (!TextUtils.isEmpty(colorstr)) {
                String[] c = colorstr.split("\\|");
                for (int i = 0; i < c.length; i++)
                    colors.add(c[i]);
            }
            pairCount = Math.min(colors.size(), keywords.size());
            originalText = getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyColors() {
        try {
            // Keywords are quoted so regex characters in them match literally, and the replacement
            // is quoted so a $ or \ is not read as a group reference. The lookahead rejects a
            // match that has a > ahead of it before any <, which means the match is inside a tag.
            if (!TextUtils.isEmpty(originalText)) {
                // Each replacement works on the text already rewritten by earlier pairs, so a
                // later keyword is matched only outside the tags added before it.
                for (int i = 0; i < pairCount; i++)
                    originalText = originalText.replaceAll(Pattern.quote(keywords.get(i)) + "(?![^<]*>)",
                            Matcher.quoteReplacement(wrapColor(colors.get(i), keywords.get(i))));
            }
            // Empty text is left as it is, not replaced by an empty Spanned.
            if (!TextUtils.isEmpty(originalText))
                setText(Html.fromHtml(originalText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: wrapColor("#ff0000", "on") gives <font color="#ff0000">on</font>; the colour string
     * is inserted as given, so it must be a form Html.fromHtml reads.
     */
    public String wrapColor(String tocolor, String word) {
        return "<font color=\"" + tocolor + "\">" + word + "</font>";
    }

}
