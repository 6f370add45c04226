/*
 * Dismisses the ending overlay: a click hides both the backdrop image and the popup layout held in
 * two shared references.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EndingDismissClickListener implements View.OnClickListener {
    /**
     * Raw ObjectRef holders whose values are cast to LinearLayout and ImageView on click; a value
     * of another type throws ClassCastException.
     */
    public final app.collections.ObjectRef endingPopup;
    public final app.collections.ObjectRef endingBack;

    /**
     * The arguments come back first, then popup, the reverse of the field declaration order.
     */
    public EndingDismissClickListener(app.collections.ObjectRef endingBackRef, app.collections.ObjectRef endingPopupRef) {
        this.endingBack = endingBackRef;
        this.endingPopup = endingPopupRef;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(endingBack, "$endingBack");
        Intrinsics.checkNotNullParameter(endingPopup, "$endingPopup");
        ((ImageView) endingBack.value).setVisibility(View.GONE);
        ((LinearLayout) endingPopup.value).setVisibility(View.GONE);
    }
}
