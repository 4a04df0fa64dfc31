/*
 * Declares a search presenter: setup, a search by text, and clearing the history.
 */
package shop.contract;

public interface ShopSearchPresenter{
    void init();

    void search(String s);

    void clearHistory();
}
