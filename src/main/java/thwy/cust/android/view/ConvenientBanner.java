/*
 * Has only the two-argument constructor that layout inflation calls, and draws nothing beyond what
 * View itself does.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lease house detail's photo banner (layout_lease_house_detail). Nothing calls a member of
 * it, so it is a plain view that the layout can inflate.
 */
public class ConvenientBanner extends View {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
