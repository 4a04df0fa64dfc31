/*
 * Shows the stored user's mobile number and bound house, read from UserModel when the view is
 * built and again each time a broadcast with the action userFragment arrives. The receiver is
 * registered on the host activity in onCreateView and unregistered in onDestroyView, so each view
 * lifetime holds exactly one registration. The verify button opens UserProvingActivity for the
 * bound house, or only shows user_no_house when no house is stored.
 */
package thwy.cust.android.ui.Main.UserFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.UserProving.UserProvingActivity;

/**
 * 我的: the signed-in user's phone and bound house, shown again when the "userFragment" broadcast arrives,
 * and owner verification of the bound house.
 */
public class UserFragment extends BaseFragment {
    /**
     * Request code passed along when the owner-verification screen is opened.
     */
    private static final int PROVE_OWNER = 1;
    private TextView phoneText;
    private TextView houseText;
    /**
     * Created once per fragment, so the same receiver object is registered and unregistered on
     * every view creation.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUser();
        }
    };

    public static Fragment newInstance() {
        return new UserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        phoneText = view.findViewById(R.id.tv_phone);
        houseText = view.findViewById(R.id.tv_house);
        view.findViewById(R.id.btn_user_proving).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proveOwner();
            }
        });
        // The text fields are assigned before this call and before the receiver is registered, so
        // neither showUser nor a broadcast ever finds them null.
        showUser();
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("userFragment"));
        return view;
    }

    private void showUser() {
        UserModel userModel = new UserModel();
        UserBean user = userModel.loadUserBean();
        HousesBean house = userModel.loadHousesBean();
        // A missing user shows an empty phone field. A house shows its community name and room
        // sign joined by a space; for example, a CommName of A and a RoomSign of 1-101 give "A
        // 1-101".
        phoneText.setText(user == null ? "" : user.getMobile());
        houseText.setText(house == null ? getString(R.string.user_no_house) : house.getCommName() + " " + house.getRoomSign());
    }

    private void proveOwner() {
        // The house is read again when the button is tapped, so a house bound after the view was
        // built is still used.
        HousesBean house = new UserModel().loadHousesBean();
        if (house == null) {
            showMsg(getString(R.string.user_no_house));
            return;
        }
        Intent intent = new Intent(getActivity(), UserProvingActivity.class);
        // The extras are keyed by UserProvingActivity's own constants, so both screens agree on
        // the names.
        intent.putExtra(UserProvingActivity.CommunityId, house.getCommID());
        intent.putExtra(UserProvingActivity.RoomSign, house.getRoomSign());
        intent.putExtra(UserProvingActivity.RoomID, house.getRoomID());
        startActivityForResult(intent, PROVE_OWNER);
    }

    @Override
    public void onDestroyView() {
        // This must pair with the registration in onCreateView, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }
}
