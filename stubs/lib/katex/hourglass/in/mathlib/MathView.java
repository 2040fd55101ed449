// Stand-in for the KaTeX MathView library (katex.hourglass.in.mathlib), which no registry here
// serves; not the library. Like the library it is a WebView; it holds the text it is given and
// shows it as an HTML page, without KaTeX: formulas appear as their source text.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {

    private String displayText;

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps text (HTML, as the app passes it) and shows it. */
    public void setDisplayText(String formulaText) {
        displayText = formulaText;
        loadDataWithBaseURL(null, displayText == null ? "" : displayText, "text/html", "UTF-8", null);
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
