/*
 * A TextView subclass that adds nothing of its own; its two-argument constructor is the one layout
 * inflation calls.
 */
package world.cup.foot6;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the promotion dialog's title and description.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
