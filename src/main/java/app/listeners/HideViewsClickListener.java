/*
 * On click, sets the ImageView and LinearLayout held in two ObjectRef cells to GONE, which removes
 * them from layout. The cells are read at click time, so the listener acts on whatever views they
 * hold then.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.collections.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that hides the ending background and the ending popup.
 */
public final class HideViewsClickListener implements View.OnClickListener {
    /**
     * Its value is cast to ImageView on each click. Any other type throws ClassCastException.
     */
    public final ObjectRef endingBack;
    /**
     * Its value is cast to LinearLayout on each click.
     */
    public final ObjectRef endingPopup;

    // Constructor
    public HideViewsClickListener(ObjectRef endingBack, ObjectRef endingPopup) {
        this.endingBack = endingBack;
        this.endingPopup = endingPopup;
    }

    @Override
    public final void onClick(View view) {
        // Hide ending background and popup
        Intrinsics.checkNotNullParameter(endingBack, "$endingBack");
        // These checks throw if a cell itself is null. They do not check the values inside the
        // cells.
        Intrinsics.checkNotNullParameter(endingPopup, "$endingPopup");
        ((ImageView) endingBack.value).setVisibility(View.GONE);
        ((LinearLayout) endingPopup.value).setVisibility(View.GONE);
    }
}
