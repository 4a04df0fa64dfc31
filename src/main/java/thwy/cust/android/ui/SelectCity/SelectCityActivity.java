/*
 * Fetches the community list once on create and shows each community's name in a plain list. A tap
 * returns that community to the caller with RESULT_OK and closes the screen. The adapter's names
 * and the beans in communities are filled in the same order, so a list position indexes both.
 */
package thwy.cust.android.ui.SelectCity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import http.HttpCallback;

import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/** Lists the server's communities; a pick is returned under " result_community_bean". */
public class SelectCityActivity extends BaseActivity {
    /**
     * Full beans behind the displayed names; only the names go into the adapter.
     */
    private final List<CommunityBean> communities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.select_city_title);
        finishOnClick(R.id.tv_back);
        ListView listView = findViewById(R.id.lv_community);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra key is used exactly as written, leading space included, so the caller
                // must read it with the same string.
                setResult(Activity.RESULT_OK, new Intent().putExtra(" result_community_bean", communities.get(position)));
                finish();
            }
        });
        addRequest(HttpApi.getCommunityList(), new HttpCallback() {
            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                if (!success) {
                    showMsg(data.toString());
                    return;
                }
                List<CommunityBean> list = new Gson().fromJson(data.toString(), new TypeToken<List<CommunityBean>>() {
                }.getType());
                // Appended before the names so that the bean for each row is already in place when
                // the row appears.
                communities.addAll(list);
                for (CommunityBean community : list) {
                    adapter.add(community.getCommName());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                showMsg(msg);
            }
        });
    }
}
