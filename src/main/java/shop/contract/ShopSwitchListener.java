/*
 * Single-method callback that receives a switch's new checked state.
 */
package shop.contract;

public interface ShopSwitchListener {
    void onSwitchChanged(boolean isChecked);
}
