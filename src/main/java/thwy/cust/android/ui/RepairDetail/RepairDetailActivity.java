/*
 * Loads one work order from the server and fills the content text, a horizontal image strip and a
 * vertical schedule list. The activity is the listener for both adapters. A String[] callback
 * opens a dialog listing those numbers through a PhoneAdapter, and a single-number callback closes
 * any such dialog and opens the dialer. phoneDialog is the one piece of state the two callbacks
 * share.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import app.workorder.ImageAdapter;
import app.workorder.PhoneAdapter;
import app.workorder.ScheduleAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.Repair.RepairDetailBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 报修详情 of the work order in the "incidentId" extra: its content, images and handling schedule.
 * A schedule entry's call area dials its number, or first offers its numbers when it has several.
 */
public class RepairDetailActivity extends BaseActivity
        implements ScheduleAdapter.OnPhoneSelectListener, PhoneAdapter.OnPhoneClickListener {
    private TextView contentText;
    private ImageAdapter imageAdapter;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Last list dialog shown, kept so that a pick from it can close it before the dialer opens.
     */
    private AlertDialog phoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_repair_detail);
        contentText = findViewById(R.id.tv_content);
        RecyclerView images = findViewById(R.id.rv_image);
        images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(this);
        images.setAdapter(imageAdapter);
        RecyclerView schedules = findViewById(R.id.rv_schedule);
        schedules.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleAdapter(this, this);
        schedules.setAdapter(scheduleAdapter);
        // A missing extra gives null, which goes to the request unchanged.
        loadDetail(getIntent().getStringExtra("incidentId"));
    }

    private void loadDetail(String incidentId) {
        addRequest(HttpApi.getRepairDetail(incidentId), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                // On success the payload's string form is parsed as one whole RepairDetailBean and
                // handed out to the three views.
                RepairDetailBean detail = new Gson().fromJson(data.toString(), RepairDetailBean.class);
                contentText.setText(detail.getIncidentContent());
                imageAdapter.setImageUrls(detail.getImages());
                scheduleAdapter.setSchedules(detail.getSchedules());
            }
        });
    }

    /** Several numbers: a dialog lists them, and a pick dials it. */
    @Override
    public void onclick(String[] phones) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        PhoneAdapter phoneAdapter = new PhoneAdapter(this, this);
        list.setAdapter(phoneAdapter);
        phoneAdapter.setPhones(phones);
        phoneDialog = new AlertDialog.Builder(this).setTitle(R.string.choose_phone).setView(list).show();
    }

    @Override
    public void onclick(String phone) {
        // Null when no list dialog has been opened yet; a dialog that is already closed can be
        // dismissed again without effect.
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
