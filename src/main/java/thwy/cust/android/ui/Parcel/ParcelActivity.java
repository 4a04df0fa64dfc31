/*
 * Title-only screen titled with index_parcel; its layout and back button come from TitledActivity.
 */
package thwy.cust.android.ui.Parcel;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 快递: a titled screen, opened from the home tab. */
public class ParcelActivity extends TitledActivity {
    public ParcelActivity() {
        super(R.string.index_parcel);
    }
}
