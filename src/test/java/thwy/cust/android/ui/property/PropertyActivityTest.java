/*
 * Robolectric tests check that PropertyActivity lists the chosen community's notices from a
 * StubServer and opens one in MyWebViewActivity. With a community saved, the list fills from the
 * server, and clicking its first row starts the web page with the notice's heading and detail URL.
 * The started intent is then replayed into MyWebViewActivity to check that the title and the
 * loaded URL match. Without a saved community the activity only shows a toast.
 */
package thwy.cust.android.ui.property;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PropertyActivityTest {

    @Test
    public void listsTheCommunitysNoticesNewestFirstAndOpensOne() throws Exception {
        // The community is built from JSON so its fields use the bean's serialized names; the
        // detail URL later carries CommunityId=1, the Id, not CommID.
        new UserModel().saveCommunityBean(new Gson().fromJson("{\"Id\":\"1\",\"CommID\":\"1001\"}", CommunityBean.class));
        // The server is stopped in finally once both notices have arrived, so a failed wait still
        // frees port 8089 for the next test.
        StubServer server = StubServer.start(8089);
        PropertyActivity activity;
        RecyclerView list;
        try {
            activity = Robolectric.buildActivity(PropertyActivity.class).setup().get();
            list = activity.findViewById(R.id.rv_property);
            Looping.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        } finally {
            server.stop();
        }
        // The list has not been laid out by this point, and findViewHolderForAdapterPosition gives
        // null for rows that are not laid out; measuring and laying it out at 480 by 2000 px makes
        // both rows exist.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Position 0 must be the newest notice, which is what the heading and date checks confirm.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("电梯年检", ((TextView) first.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals("2024-04-15", ((TextView) first.findViewById(R.id.tv_issue_date)).getText().toString());
        first.performClick();

        // Takes the intent started by the row click, which must name MyWebViewActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("电梯年检", next.getStringExtra("heading"));
        // The URL is SERVICE_WEB_URL plus the detail path, with the community's Id and the
        // notice's InfoId as parameters.
        assertEquals(activity.getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=2",
                next.getStringExtra("url"));
        // Built from the same intent, so the page must read its "heading" and "url" extras.
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, next).setup().get();
        assertEquals("电梯年检", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView shadow records the last URL loaded, so this proves the page loaded exactly
        // the URL it was given.
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withoutAChosenCommunityItAsksForOne() {
        // Robolectric gives each test fresh preferences, so no community is saved here and no
        // server is needed.
        PropertyActivity activity = Robolectric.buildActivity(PropertyActivity.class).setup().get();
        assertEquals(activity.getString(R.string.select_community_first), ShadowToast.getTextOfLatestToast());
    }
}
