/*
 * Re-renders its own text as HTML once, in whichever constructor runs, using a tag handler that
 * turns unordered-list markup into bulleted lines.
 */
package com.fenrenex.UI.CustomControl;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import org.xml.sax.XMLReader;

public class HTMLTextView extends TextView
{
    public HTMLTextView(Context context) {
        super(context);

        applyHtml();
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyHtml();
    }

    public HTMLTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyHtml();
    }

    private void applyHtml()
    {
        // Reads the text that is already set, such as text from XML attributes, and replaces it
        // with the parsed result. Text set later through setText is not parsed.
        setText(Html.fromHtml(this.getText().toString(), null, new ListTagHandler()));
    }

    /**
     * Html.fromHtml calls this for tags it does not render itself. Each opening li adds a newline,
     * a tab and a bullet, a closing ul adds a newline, and every other tag is ignored.
     */
    public class ListTagHandler implements Html.TagHandler
    {

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
        {
            if (tag.equals("ul") && !opening)
            {
                output.append("\n");
            }

            if (tag.equals("li") && opening)
            {
                output.append("\n\t•");
            }
        }
    }

}
