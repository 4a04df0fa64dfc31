/*
 * Drives the home screen by reading the stored user, community and house from UserModel, asking
 * the view to fetch page data, and handling the callbacks that deliver it. start sets up the view,
 * then replays onCommunitySelected for a saved community, which may call loadHouses.
 * onHousesLoaded stores the first house only if it belongs to the current community, then requests
 * contacts. onMainPageLoaded fills the notifyInfos and reminds fields that openNotice and
 * openRemindInfo later read. saveManagerPhone sets the number that callManager dials, and
 * navigation clicks pass straight through to the view.
 */
package app.index;

import android.util.Log;

import thwy.cust.android.app.App;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import util.ListUtil;
import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.bean.News.MainPageInfoBean;
import thwy.cust.android.bean.News.RemindBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Payment.PermissionBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * 首页逻辑实现
 */

public class HomePresenter implements IndexContract.IndexPresenterContract {

    /**
     * view receives every UI call; userModel holds the stored user, community, house and
     * permission records.
     */
    private IndexContract.IndexView view;
    private UserModel userModel;
    /**
     * 开门密码
     */
    private String personCode = "";

    /**
     * Null until onMainPageLoaded runs; afterwards it holds only notices with images,
     * index-aligned with the banner slides.
     */
    private List<NotifyInfoBean> notifyInfos;

    /**
     * Set only by saveManagerPhone; until then callManager shows a message instead of dialling.
     */
    private String managerPhone;

    /**
     * Remind items from the last main page load, looked up by heading in openRemindInfo.
     */
    private List<RemindBean> reminds;

    @Inject
    public HomePresenter(IndexContract.IndexView view, UserModel userModel){
        this.view = view;
        this.userModel = userModel;
    }


    @Override
    public void start() {
        view.initTitle();
        view.initListener();
        view.initBanner();
        view.setLocationIcon(R.mipmap.index_location);
        // A saved community is replayed through onCommunitySelected, which saves it again and
        // loads houses when none is stored or the stored one belongs to another community.
        CommunityBean communityBean = userModel.loadCommunity();
        if(communityBean != null){
            onCommunitySelected(communityBean);
        }
        // initRefresh runs whether or not a community was found.
        view.initRefresh();
    }

    @Override
    public void openNotice(int position) {
        // position is a banner slide index into the filtered notifyInfos; when default banners are
        // shown the list is empty and nothing opens, and an index past the end would throw from
        // get.
        if(notifyInfos != null && notifyInfos.size() > 0){
            CommunityBean community = userModel.loadCommunity();
            NotifyInfoBean info = notifyInfos.get(position);

            if(info == null || community == null){
                return;
            }


            // For type 0, a ContentUrl starting with "http" opens directly; an empty or other URL
            // is replaced by the notice page, e.g. InfoID 42 gives base + "Notice/NoticeView/42".
            // Every other type opens the community info detail page.
            if(info.getType() == 0){
                if(ListUtil.isEmpty(info.getContentUrl())
                        || !info.getContentUrl().startsWith("http")){
                    String url = App.getInstance().getString(R.string.SERVICE_WEB_URL)
                            + "Notice/NoticeView/" + info.getInfoID();
                    Log.e("ssss","url:" + url);
                    view.toWeb(info.getHeading(),url);
                }
                else{
                    view.toWeb(info.getHeading(),info.getContentUrl());
                }

            }
            else{
                view.toWeb(info.getHeading(),
                        App.getInstance().getString(R.string.SERVICE_WEB_URL)
                                + "CommunityInfo/CommunityInfoDetail?CommunityId="
                                + community.getId() + "&InfoId=" + info.getInfoID()
                );
            }
        }
    }

    @Override
    public void onServiceClick() {
        view.toService();
    }

    @Override
    public void onPaymentClick() {
        view.toPayment();
    }

    @Override
    public void onSelectCommunityClick() {
        view.toSelectCommunity();
    }

    @Override
    public void onCommunitySelected(CommunityBean selectCommunity) {
        if(selectCommunity == null)
            return;

        // If saving fails, house handling is skipped and stored houses stay untouched.
        if(!userModel.saveCommunityBean(selectCommunity)){
            view.showMsg("切换小区失败,请重试");
            return;
        }

        Log.e("selectCity","onActivityResult---222");

        UserBean userBean = userModel.loadUserBean();
        HousesBean housesBean = userModel.loadHousesBean();


        // Without a logged-in user no house request is made.
        if(userBean == null){
            return;
        }

        // Houses are reloaded when none is stored; a stored house from another CommID is deleted
        // first so onHousesLoaded starts from an empty store.
        if(housesBean == null){
            view.loadHouses(selectCommunity.getId(),userBean.getId(),userBean.getMobile());
        }
        else{
            // A stored house of the same community is kept and nothing is reloaded.
            if(!selectCommunity.getCommID().equals(housesBean.getCommID())){
                userModel.deleteAllHousesBean();
                view.loadHouses(selectCommunity.getId(),userBean.getId(),userBean.getMobile());
            }
        }
    }

    @Override
    public void refreshHome() {

        UserBean userBean = userModel.loadUserBean();

        if(userBean == null){
            return;
        }

        CommunityBean communityBean = userModel.loadCommunity();

        // With no community the page cannot load, so the user is sent to the community picker.
        if(communityBean == null){
            view.showMsg("请先选择小区");
            view.toSelectCommunity();
            return;
        }

        // The title is only set for a non-empty name, so it otherwise keeps its previous text.
        if(communityBean.getCommName() != null && !ListUtil.isEmpty(communityBean.getCommName())){
            view.setCommunityName(communityBean.getCommName());
        }

        view.requestMainPageInfo(communityBean.getId());

        //请求附近邻居
        view.requestNeighbours(userBean.getId(),communityBean.getId(),1,3,1);

        //通讯录
        HousesBean housesBean = userModel.loadHousesBean();
        // Without a stored house, contacts are requested with an empty room ID.
        String houseid = housesBean == null ? "" : housesBean.getRoomID();
        view.requestContacts(communityBean.getId(),houseid);
    }


    @Override
    public void requestUserList() {
        CommunityBean communityBean = userModel.loadCommunity();
        if(communityBean == null)
            return;

        HousesBean housesBean = userModel.loadHousesBean();
        // Same contacts request as the end of refreshHome, callable alone to reload just that
        // list.
        view.requestContacts(communityBean.getId(),housesBean == null ? "" : housesBean.getRoomID());
    }

    @Override
    public void openNotifyInfo(NotifyInfoBean infoBean) {
        CommunityBean community = userModel.loadCommunity();

        if(infoBean != null && community != null){
            view.toWeb(infoBean.getHeading(),
                    App.getInstance().getString(R.string.SERVICE_WEB_URL)
                            + "CommunityInfo/CommunityInfoDetail?CommunityId="
                            + community.getId() + "&InfoId=" + infoBean.getInfoID());
        }
        else{
            // Shown when either the notice or the saved community is missing.
            view.showMsg("数据错误!");
        }

    }

    @Override
    public void openRemindInfo(String title) {
        CommunityBean selectCommunity = userModel.loadCommunity();

        if(selectCommunity == null)
            return;

        // reminds is null before the first main page load; an empty list makes the loop a no-op.
        if(reminds == null)
            reminds = new ArrayList<>();

        for(RemindBean remind : reminds){

            // Only the first remind whose heading equals title opens; title must be non-null
            // because equals is called on it.
            if(title.equals(remind.getHeading())){
                view.toWeb(remind.getHeading(),
                        App.getInstance().getString(R.string.SERVICE_WEB_URL)
                                + "CommunityInfo/CommunityInfoDetail?CommunityId="
                                + selectCommunity.getId() + "&InfoId=" + remind.getInfoID());

                break;
            }
        }
    }

    @Override
    public void callManager() {
        if(!ListUtil.isEmpty(managerPhone)){
            view.callManager(managerPhone);
        }
        else{
            view.showMsg("未设置管家电话");
        }
    }

    @Override
    public void onNeighbourClick() {
        view.toNeighbour();
    }

    @Override
    public void onVisitorClick() {
        view.toVisitor();
    }

    @Override
    public void saveManagerPhone(String phone) {
        // A non-empty phone is used as given; otherwise the community Tel is used. With no saved
        // community the method returns before the assignment, so managerPhone keeps its previous
        // value.
        if(!ListUtil.isEmpty(phone)){
            view.setManagerPhone(phone);
        }
        else{
            //没电话，则获取该小区的电话
            CommunityBean communityBean = userModel.loadCommunity();
            if(communityBean == null)
                return;

            view.setManagerPhone(communityBean.getTel());
            phone = communityBean.getTel();
        }
        managerPhone = phone;
    }

    @Override
    public void onParkingClick() {
        view.toParking();
    }

    @Override
    public void onHousesLoaded(String json) {
        Gson gson = new Gson();
        // The JSON is parsed as an array of HousesBean, and only its first element is used.
        List<HousesBean> list = gson.fromJson(json,
                new TypeToken<List<HousesBean>>(){}.getType());

        // A null or empty result clears any stored houses.
        if(list == null || list.size() == 0){
            userModel.deleteAllHousesBean();
            return;
        }

        HousesBean housesBean = list.get(0);
        if(housesBean == null){
            userModel.deleteAllHousesBean();
            return;
        }

        CommunityBean communityBean = userModel.loadCommunity();

        // With no saved community the method returns without saving or clearing.
        if(communityBean == null){
            return;
        }

        // A house from another community, such as one returned after the community was switched,
        // is discarded and the store cleared.
        if(!communityBean.getCommID().equals(housesBean.getCommID())){
            userModel.deleteAllHousesBean();
            return;
        }

        // Contacts and the bind message follow only a successful match and save.
        userModel.saveHousesBean(housesBean);

        //保存成功，请求通讯录
        view.requestContacts(communityBean.getId(),housesBean.getRoomID());

        //提示已绑定的房屋
        view.showBindHouseMsg("已将房屋 （" + housesBean.getCommName() + housesBean.getRoomSign() + "） 设为当前绑定房屋");
    }

    @Override
    public void onComplaintClick() {
        view.toComplaint();
    }

    @Override
    public void onOpenDoorClick() {

        HousesBean housesBean = userModel.loadHousesBean();
        // Opening the door requires a stored house.
        if(housesBean == null){
            view.showMsg("请先添加房屋");
            return;
        }

        view.toOpenDoor();
    }



    @Override
    public void onMoreClick() {
        view.toMore();
    }

    /**
     * Runs only after onOpenDoorListLoaded sets personCode; it does nothing when personCode is
     * empty or the user or community is missing, and it passes CommID rather than Id.
     */
    private void requestOpenDoor(){
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();

        if(user == null || community == null)
            return;

        if(!ListUtil.isEmpty(this.personCode)){
            view.openDoor(community.getCommID(),user.getMobile(),this.personCode);
        }
    }

    @Override
    public void onNeighboursLoaded(List<NeighbourBean> neighbours) {
        // A null list is replaced with an empty one, so the view always receives a list.
        if(neighbours == null){
            neighbours = new ArrayList<>();
        }

        view.setNeighbours(neighbours);
    }

    @Override
    public void onMainPageLoaded(MainPageInfoBean mainPageInfo) {
        // A null page leaves the previous reminds and notices in place.
        if(mainPageInfo == null)
            return;

        //提示信息
        reminds = mainPageInfo.getRemind();

        //启动业主轮播信息
        notifyInfos = mainPageInfo.getInfos();

        if(notifyInfos == null)
            notifyInfos = new ArrayList<>();

        List<String> urls = new ArrayList<>();
        // Only the notices whose images the banner shows stay, in its order, so that
        // openNotice(position) opens the slide's own notice.
        List<NotifyInfoBean> shown = new ArrayList<>();

        for(NotifyInfoBean notify : notifyInfos){

            // Notices without an image are dropped, so they can never be opened from the banner.
            if(ListUtil.isEmpty(notify.getImageUrl()))
                continue;

            urls.add(notify.getImageUrl());
            shown.add(notify);
        }
        notifyInfos = shown;

        //没有图片时使用默认轮播图
        if(urls.size() == 0){

            // With no image URLs, three bundled banners are shown, and notifyInfos is empty, so
            // openNotice ignores these slides.
            List<Object> banners = new ArrayList<>();
            banners.add(R.mipmap.banner1);
            banners.add(R.mipmap.banner2);
            banners.add(R.mipmap.banner3);
            view.setBanner(banners);
        }
        else{
            view.setBanner(urls);
        }

        // Defaulted to an empty list so the view always receives a list.
        if(reminds == null)
            reminds = new ArrayList<>();

        //启动提醒滚动
        view.setReminds(reminds);
    }

    @Override
    public void onNeighbourSelected(NeighbourBean neighbour,int type) {
        if(neighbour == null)
            return;

        UserBean userInfo = userModel.loadUserBean();

        // The operation needs the current user's id, so a missing user asks for a new login.
        if(userInfo == null){
            view.showMsg("请重新登录");
            return;
        }

        view.operateNeighbour(neighbour.getID(),type,userInfo.getId());
    }

    @Override
    public void onNeighbourClicked(NeighbourBean neighbour) {
        if(neighbour != null){
            view.toNeighbourDetail(neighbour);
        }
    }

    @Override
    public void onOpenDoorListLoaded(List<OpenBean> openDoorList) {

        // An empty list leaves personCode unchanged and opens nothing.
        if(openDoorList == null || openDoorList.size() <= 0)
            return;

        // Only the first entry's code is used, and the door is opened right away.
        this.personCode = openDoorList.get(0).getPersonCode();

        requestOpenDoor();
    }


    @Override
    public void callNumber(String num) {
        // Empty numbers are ignored.
        if(!ListUtil.isEmpty(num))
            view.callPhone(num);
    }

    @Override
    public void savePermissions(List<PermissionBean> permissionBeans) {
        // Only the first permission is saved; a null or empty list saves null.
        if(permissionBeans != null && permissionBeans.size() > 0)
            userModel.savePermission(permissionBeans.get(0));
        else
            userModel.savePermission(null);
    }
}
