/*
 * Dagger module that keeps the view passed to its constructor and supplies it to the graph through
 * provideView.
 */
package app.index;

import dagger.Module;
import dagger.Provides;

@Module
public class IndexModule implements IndexContract.IndexComponentView {

    private IndexContract.IndexView view;

    public IndexModule(IndexContract.IndexView view) {
        this.view = view;
    }

    @Provides
    public IndexContract.IndexView provideView() {
        return this.view;
    }
}
