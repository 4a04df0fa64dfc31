/*
 * Defines the two sides of the home screen's model-view-presenter split. The view side switches
 * screens, requests data and shows results. The presenter side receives clicks, community changes
 * and the results of those requests through its on...Loaded methods, then tells the view what to
 * show. No state is held here; the contract only fixes the calls between the two sides.
 */
package app.index;

import android.support.annotation.DrawableRes;

import java.util.List;

import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.bean.News.MainPageInfoBean;
import thwy.cust.android.bean.News.RemindBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * The home tab: HomePresenter drives the IndexView (IndexFragment).
 */
public interface IndexContract {

    /**
     * These are the commands the presenter gives. The to... methods switch screens, the request...
     * and load... methods fetch data by community, user or room, and the set... methods display
     * it.
     */
    interface IndexView extends BaseView {
        void initTitle();

        void initListener();

        void initBanner();

        void setLocationIcon(@DrawableRes int resId);

        void initRefresh();

        void toWeb(String title, String url);

        void toService();

        void toPayment();

        void toSelectCommunity();

        void loadHouses(String communityId, String userId, String mobile);

        void setCommunityName(String commName);

        void requestMainPageInfo(String communityId);

        /**
         * Results are paged: pageIndex and pageSize choose the slice. The meaning of type is left
         * to the implementation.
         */
        void requestNeighbours(String userId, String communityId, int pageIndex, int pageSize, int type);

        void requestContacts(String communityId, String roomId);

        void callManager(String phone);

        void toNeighbour();

        void toVisitor();

        void setManagerPhone(String phone);

        void toParking();

        void showBindHouseMsg(String message);

        void toComplaint();

        void toOpenDoor();

        void toMore();

        void openDoor(String commId, String mobile, String personCode);

        void setNeighbours(List<NeighbourBean> neighbours);

        void setBanner(List<?> banners);

        void setReminds(List<RemindBean> reminds);

        void operateNeighbour(String neighbourId, int type, String userId);

        void toNeighbourDetail(NeighbourBean neighbour);

        void callPhone(String phone);
    }

    /**
     * These are the events the view forwards: user clicks, the chosen community, and loaded data
     * such as the raw house JSON, neighbour pages, main-page info and the open-door list.
     */
    interface IndexPresenterContract {
        void start();

        void openNotice(int position);

        void onServiceClick();

        void onPaymentClick();

        void onSelectCommunityClick();

        void onCommunitySelected(CommunityBean selectCommunity);

        void refreshHome();

        void requestUserList();

        void openNotifyInfo(NotifyInfoBean infoBean);

        void openRemindInfo(String title);

        void callManager();

        void onNeighbourClick();

        void onVisitorClick();

        void saveManagerPhone(String phone);

        void onParkingClick();

        /**
         * The house list arrives here as an unparsed JSON string, while the other results arrive
         * as beans.
         */
        void onHousesLoaded(String json);

        void onComplaintClick();

        void onOpenDoorClick();

        void onMoreClick();

        void onNeighboursLoaded(List<NeighbourBean> neighbours);

        void onMainPageLoaded(MainPageInfoBean mainPageInfo);

        void onNeighbourSelected(NeighbourBean neighbour, int type);

        void onNeighbourClicked(NeighbourBean neighbour);

        void onOpenDoorListLoaded(List<OpenBean> openDoorList);

        void callNumber(String num);

        void savePermissions(List<PermissionBean> permissionBeans);
    }

    /** The module's marker. */
    interface IndexComponentView {
    }
}
