/*
 * A View that draws nothing and only reserves room in a layout; its constructors pass straight to
 * View so it can be built in code or from XML.
 */
package eu.jaldavel.android.childrenPiano;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Space extends View {

    // ============================================================================================
    // Inits
    // ============================================================================================
    public Space(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The layout inflater uses this two-argument form for a view declared in XML.
     */
    public Space(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when the view is created directly in code, without attributes.
     */
    public Space(Context context) {
        super(context);
    }

    // ============================================================================================
    //
    // Methods
    //
    // ============================================================================================
    // Draws nothing; the view only takes up room in the layout.
    @Override
    protected void onDraw(Canvas canvas) {
    }

}
