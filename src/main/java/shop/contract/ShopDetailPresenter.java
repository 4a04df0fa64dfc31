/*
 * Declares a detail presenter: setup, reading an Intent, and adding to the cart from three
 * strings.
 */
package shop.contract;

import android.content.Intent;

public interface ShopDetailPresenter {
    void init();

    void addToCart(String number, String s, String num);

    void parseIntent(Intent intent);
}
