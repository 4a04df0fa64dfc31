/*
 * Loads the signed-in user's work orders once, when the screen is created, and shows them in a
 * vertical list backed by an AllWorkAdapter. The user id comes from the user stored through
 * UserModel. The request runs through BaseActivity.addRequest, and its answer text is parsed as a
 * JSON list of AllWorkBean. Tapping a row opens RepairDetailActivity with that order's incident
 * id.
 */
package thwy.cust.android.ui.Allwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.workorder.AllWorkAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Allwork.AllWorkBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;

/**
 * 我的报修: the signed-in user's work orders with their state badges; a row opens the order's detail.
 */
public class AllworkActivity extends BaseActivity implements AllWorkAdapter.OnWorkClickListener {
    private AllWorkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_all_work);
        RecyclerView recycler = findViewById(R.id.rv_work);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice, as the context and as the row click listener, so onClick
        // below receives the tapped order.
        adapter = new AllWorkAdapter(this, this);
        recycler.setAdapter(adapter);
        // The adapter is created and set before this call because the result callback writes
        // straight into it.
        loadWorks(new UserModel().loadUserBean().getId());
    }

    private void loadWorks(String userId) {
        addRequest(HttpApi.getAllWork(userId), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                // On success the answer text must be a JSON array; the TypeToken keeps the element
                // type as AllWorkBean for Gson.
                List<AllWorkBean> works = new Gson().fromJson(data.toString(), new TypeToken<List<AllWorkBean>>() {
                }.getType());
                adapter.setWorks(works);
            }
        });
    }

    @Override
    public void onClick(AllWorkBean work) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a detail screen already on top is reused instead of being stacked
        // again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, RepairDetailActivity.class);
        intent.putExtra("incidentId", work.getIncidentID());
        startActivity(intent);
    }
}
