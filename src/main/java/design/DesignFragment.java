package design;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseFragment;

/** The shopping tab. */
public class DesignFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new DesignFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_design, container, false);
    }
}
