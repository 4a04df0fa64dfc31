/*
 * Title-only screen whose title is the index_neighbours string; all its behaviour comes from
 * TitledActivity.
 */
package thwy.cust.android.ui.ChatBar;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 邻里圈: a titled screen, opened from the home tab. */
public class ChatBarActivity extends TitledActivity {
    public ChatBarActivity() {
        super(R.string.index_neighbours);
    }
}
