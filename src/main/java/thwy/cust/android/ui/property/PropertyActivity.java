/*
 * Reads the stored community once, requests its notices and hands the parsed list to the adapter.
 * The activity is also the adapter's click listener. The community field is shared by the request
 * and by the click handler that builds each notice's web address.
 */
package thwy.cust.android.ui.property;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.property.PropertyAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Property.PropertyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;

/**
 * 物业通知: the chosen community's property notices; a row opens the notice's page.
 */
public class PropertyActivity extends BaseActivity implements PropertyAdapter.OnPropertyClickListener {
    private PropertyAdapter adapter;
    /**
     * Set once in onCreate and read again by onclick for the notice URL.
     */
    private CommunityBean community;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_property);
        RecyclerView recycler = findViewById(R.id.rv_property);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropertyAdapter(this, this);
        recycler.setAdapter(adapter);
        community = new UserModel().loadCommunity();
        // With no stored community a message is shown and no request is made.
        if (community == null) {
            showMsg(getString(R.string.select_community_first));
            return;
        }
        loadProperties(community.getId());
    }

    private void loadProperties(String communityId) {
        addRequest(HttpApi.getProperties(communityId), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                // The answer's string form is parsed as a list of PropertyBean and given to the
                // adapter.
                List<PropertyBean> properties = new Gson().fromJson(data.toString(), new TypeToken<List<PropertyBean>>() {
                }.getType());
                adapter.setProperties(properties);
            }
        });
    }

    /** Opens the notice's community-info page, as the home page opens its notices. */
    @Override
    public void onclick(PropertyBean property) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses a MyWebViewActivity that is already on top instead of stacking
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        intent.putExtra("heading", property.getHeading());
        // Community 12 and info 7 give SERVICE_WEB_URL followed by
        // CommunityInfo/CommunityInfoDetail?CommunityId=12&InfoId=7.
        intent.putExtra("url", getString(R.string.SERVICE_WEB_URL) + "CommunityInfo/CommunityInfoDetail?CommunityId="
                + community.getId() + "&InfoId=" + property.getInfoID());
        startActivity(intent);
    }
}
