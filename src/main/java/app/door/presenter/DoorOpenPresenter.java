/*
 * Keeps the state of the door-open page: the user and community read in init, the door entries
 * fetched through the view, the entry used for visitor codes, and a flag saying whether the user
 * asked to open a door. loadDoorCards asks the view to fetch entries for the community ID and
 * mobile number, and the view hands the result back to onOpenListLoaded. The open actions set the
 * flag, then open directly when there is one entry, show the list when there are several, or fetch
 * when there are none. showVisitorQRCode clears the flag and requests a code for the current
 * entry, which returns through onVisitorQrCodeLoaded. init must run first, because user and
 * community stay null until then.
 */
package app.door.presenter;

import java.util.ArrayList;
import java.util.List;

import app.door.contract.DoorOpenContract;
import app.door.view.DoorOpenView;
import util.ListUtil;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/**
 * @class DoorOpen接口实现类
 */
public class DoorOpenPresenter implements DoorOpenContract
{
    private DoorOpenView view;
    private UserModel userModel;
    private UserBean user;
    private CommunityBean community;
    /**
     * The first entry of the latest list; its card ID and person code feed the visitor QR request.
     */
    private OpenBean currentOpenBean;
    /**
     * Null until the first list arrives; after that, onOpenListLoaded never stores null here.
     */
    private List<OpenBean> openBeans;
    // 判断是否通过开门按钮点击进入列表
    private boolean openRequested;

    public DoorOpenPresenter(DoorOpenView view)
    {
        this.view = view;
        userModel = new UserModel();
        openRequested = false;
    }

    @Override
    public void init()
    {
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        view.initActionBar();
        view.initListener();
        // On a new presenter only onOpenListLoaded fills openBeans, so this branch normally
        // fetches.
        if (openBeans != null && openBeans.size() > 0)
        {
            currentOpenBean = openBeans.get(0);
        }
        else
        {
            loadDoorCards();
        }
    }

    @Override
    public void onRefresh()
    {
        // Clearing the flag stops a refreshed list from popping up the open list.
        openRequested = false;
        loadDoorCards();
    }

    @Override
    public void openDoorFromList()
    {
        openRequested = true;
        if (openBeans != null && openBeans.size() > 0)
        {
            if (openBeans.size() == 1)
            {
                openDoor(openBeans.get(0));
            }
            else if (openBeans.size() > 1)
            {
                view.showOpenList(openBeans);
            }
        }
        else
        {
            loadDoorCards();
        }
    }

    @Override
    public void openDoorOrShowList()
    {
        openRequested = true;
        if (openBeans != null && openBeans.size() > 0)
        {
            if (openBeans.size() == 1)
            {
                openDoor(openBeans.get(0));
            }
            else if (openBeans.size() > 1)
            {
                view.showOpenList(openBeans);
            }
        }
        else
        {
            loadDoorCards();
        }
    }

    @Override
    public void loadDoorCards()
    {
        // Without init, or with no stored user or community, nothing is requested and no list will
        // arrive.
        if (user != null && community != null)
        {
            view.getDoorCardList(community.getCommID(), user.getMobile());
        }
    }

    @Override
    public void onOpenListLoaded(List<OpenBean> list)
    {
        if (list == null)
        {
            list = new ArrayList<>();
        }
        openBeans = list;
        if (list.size() > 0)
        {
            currentOpenBean = list.get(0);
        }
        // After a fetch started by an open action, the list is shown even when it holds a single
        // entry.
        if (openRequested)
        {
            view.showOpenList(list);
        }
    }

    @Override
    public void openDoor(OpenBean openBean)
    {
        // With the flag cleared by a refresh or a visitor-code request, a selection opens nothing
        // until an open action sets it again.
        if (openBean != null && openRequested)
        {
            view.open(openBean.getDoorId(), openBean.getCardId());
        }
    }

    @Override
    public void showVisitorQRCode()
    {
        openRequested = false;
        if (currentOpenBean == null)
        {
            view.showMsg("请刷新门禁");
            return;
        }
        if (community != null)
        {
            view.getVisitorQRCode(community.getCommID(), currentOpenBean.getCardId(), currentOpenBean.getPersonCode());
        }
    }

    @Override
    public void onVisitorQrCodeLoaded(String data)
    {
        // Only a non-empty code opens the QR page; otherwise nothing happens.
        if (!ListUtil.isEmpty(data))
        {
            view.toQrCodeActivity(data);
        }
    }
}
