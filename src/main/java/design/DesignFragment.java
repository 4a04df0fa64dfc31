/*
 * Builds the shopping tab's view and turns its two buttons into screen starts. One opens
 * ShopCartActivity and the other CouponActivity, both started from the host activity. The fragment
 * holds no state.
 */
package design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Shop.CouponActivity;
import thwy.cust.android.ui.Shop.ShopCartActivity;

/** The shopping tab: the cart and the coupons. */
public class DesignFragment extends BaseFragment {

    /**
     * Takes no arguments, so the fragment needs no Bundle to restore.
     */
    public static Fragment newInstance() {
        return new DesignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_design, container, false);
        view.findViewById(R.id.btn_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() serves as the Intent's context, so this assumes the fragment is
                // still attached when clicked.
                startActivity(new Intent(getActivity(), ShopCartActivity.class));
            }
        });
        view.findViewById(R.id.btn_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CouponActivity.class));
            }
        });
        return view;
    }
}
