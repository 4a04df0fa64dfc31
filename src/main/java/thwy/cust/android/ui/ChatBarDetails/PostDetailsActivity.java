/*
 * Fills the post view purely from intent extras, without any request. The title, user name and
 * time, and the agree, read and comment counts are all read from the intent. The back button
 * closes the screen.
 */
package thwy.cust.android.ui.ChatBarDetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/** A neighbour post, shown from the extras it was opened with. */
public class PostDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        // title, userName and time are read as string extras, and agreeCount, readCount and
        // commentCount as int extras. A missing count shows as 0.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.index_neighbours);
        ((TextView) findViewById(R.id.tv_post_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_post_user)).setText(getString(R.string.neighbour_user,
                intent.getStringExtra("userName"), intent.getStringExtra("time")));
        ((TextView) findViewById(R.id.tv_post_counts)).setText(getString(R.string.neighbour_agree, intent.getIntExtra("agreeCount", 0))
                + "  " + getString(R.string.neighbour_read, intent.getIntExtra("readCount", 0), intent.getIntExtra("commentCount", 0)));
        finishOnClick(R.id.tv_back);
    }
}
