/*
 * Holds a RecyclerView row's view together with the data binding of its layout, so an adapter can
 * fetch the binding again when it rebinds the row.
 */
package thwy.cust.android.adapter.Base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView row that keeps the binding of its layout.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setBinding is called; the constructor does not set it.
     */
    private ViewDataBinding binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
