package app.index;

import gq.h_2;
import gq.i_2;

@h_2
public class IndexModule implements IndexContract.IndexComponentView {

    private IndexContract.IndexView view;

    /**
     * The view handed to the injection graph is the fragment passed in here.
     */
    public IndexModule(IndexContract.IndexView view) {
        this.view = view;
    }

    @i_2
    public IndexContract.IndexView provideView() {
        return this.view;
    }
}
