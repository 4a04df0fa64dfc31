/*
 * Holds only the home tab's view interface; the class itself has no fields or methods.
 */
package km;

/**
 * The home tab's own view calls that HomePresenter does not make; IndexFragment implements them.
 */
public class IndexPresenter {

    /**
     * The userId and openType arguments are passed through as strings; this interface does not
     * check them.
     */
    public interface IndexPresenterView {
        void stopRefresh();

        void setupNeighbourList();

        void loadOpenDoorList(String userId, String openType);

        void submitNeighbourPost(String userId, String neighbourId, String content);

        void openHint();

        void openParcel();

        void openRequestCaller();

        void openLease();

        void openVisitorInvite(String url);
    }
}
