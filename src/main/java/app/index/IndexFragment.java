/*
 * Drives the home screen as the view side of a presenter pair. onActivityCreated builds the
 * presenter through a Dagger component with IndexModule(this) and calls start(); the presenter
 * then calls back into the init, set and to methods to fill the banner, reminders, community name
 * and neighbour list, and to open other screens. Each network call goes through addRequest with
 * its own HttpCallback: successful bodies are parsed with Gson and passed to the presenter's
 * on...Loaded methods, and failures go to showMsg. The binding is inflated in onCreateView and
 * must exist before onActivityCreated, onStart or any callback touches it.
 */
package app.index;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import km.IndexPresenter;
import km.NeighbourAdapter;
import app.databinding.IndexNewFragmentBinding;
import http.HttpCallback;

import lx.BannerImageLoader;
import util.DensityUtil;
import util.ListUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Main.UserBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.bean.News.MainPageInfoBean;
import thwy.cust.android.bean.News.RemindBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.ChatBar.ChatBarActivity;
import thwy.cust.android.ui.ChatBarDetails.PostDetailsActivity;
import thwy.cust.android.ui.Hint.HintActivity;
import thwy.cust.android.ui.Main.LeaseActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.News.NewsActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.Parcel.ParcelActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.PrePayMent.PrePayMentActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.view.FilterableListDialog;
import thwy.cust.android.view.LooperTextView;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements NeighbourAdapter.NeighbourView, IndexPresenter.IndexPresenterView, IndexContract.IndexView {

    /**
     * Created in setupNeighbourList(), so that method must run before setNeighbours() uses the
     * adapter.
     */
    private NeighbourAdapter neighbourAdapter;
    /**
     * Contacts for one-tap dialing. An empty list means they are not loaded yet. requestContacts()
     * replaces the contents as a whole.
     */
    private ArrayList<UserBean> userList = new ArrayList<>();

    /**
     * Holds the last contact picker shown by the phone button; each tap that finds contacts loaded
     * creates a new dialog and overwrites this reference.
     */
    FilterableListDialog filterDialog;


    /**
     * Set in onCreateView; every view access in this class goes through it, so nothing may touch
     * it before the view is inflated.
     */
    private IndexNewFragmentBinding binding;
    /**
     * Assigned in onActivityCreated and used by every click listener and HTTP callback to report
     * user actions and loaded data.
     */
    private IndexContract.IndexPresenterContract presenter;

    /**
     * Host activity cast to MainActivity, so hosting the fragment in any other activity throws
     * ClassCastException. It serves as the Context for intents, dialogs and drawables, and it
     * provides toOpenDoorActivity().
     */
    private MainActivity activity;

    /**
     * Takes no arguments and sets no Bundle, so all screen state comes from the presenter after
     * onActivityCreated.
     */
    public static IndexFragment newInstance() {

        return new IndexFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (MainActivity) this.getActivity();
        assert this.activity != null;
        // Passing this fragment into IndexModule is what lets the presenter call the view methods
        // below.
        this.presenter = DaggerIndexComponentPresenter
                .builder()
                .appComponent(this.activity.getAppComponent())
                .indexModule(new IndexModule(this))
                .build()
                .presenter();
        // The neighbour list must exist before the first neighbours arrive.
        setupNeighbourList();
        // start() comes last, so the presenter and the neighbour adapter both exist by the time it
        // begins calling back.
        this.presenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_index_new, container, false);
        return binding.getRoot();
    }

    /**
     * Sets up the banner with local images, a click handler and auto-play, then starts it.
     * setBanner only calls update, so this must run first.
     */
    @Override
    public void initBanner() {
        // The style and indicator gravity codes are passed straight to the banner library.
        binding.banner.setBannerStyle(1);
        binding.banner.setImageLoader(new BannerImageLoader());
        // Three bundled images are shown until setBanner() swaps in another list.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.banner1);
        images.add(R.mipmap.banner2);
        images.add(R.mipmap.banner3);
        binding.banner.setImages(images);
        binding.banner.setBannerAnimation(Transformer.Default);
        binding.banner.isAutoPlay(true);
        // Pages advance every 3000 ms while auto-play runs; onStart and onStop resume and pause
        // it.
        binding.banner.setDelayTime(3000);
        binding.banner.setIndicatorGravity(6);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexFragment.this.presenter.openNotice(position);
            }
        });
        binding.banner.start();
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // A pull-down calls presenter.refreshHome(). The spinner is stopped later by stopRefresh
        // or by the onFinish of the request callbacks.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refreshHome();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more does nothing beyond the listener's default behaviour, so this gesture
                // never fetches another page.
                super.onRefreshLoadMore(materialRefreshLayout);

            }

        });
    }

    @Override
    public void stopRefresh() {
        binding.refreshLayout.finishRefresh();
    }


    /**
     * Feeds the scrolling reminder line with each reminder's heading, in list order.
     */
    @Override
    public void setReminds(List<RemindBean> beans) {
        List<String> list = new ArrayList<>();
        // A null or empty list becomes a single entry holding one space, so the ticker always gets
        // at least one item; for example, no reminders gives [" "].
        if (beans != null && beans.size() != 0) {
            for (RemindBean bean : beans) {
                list.add(bean.getHeading());
            }
        } else {
            list.add(" ");
        }
        binding.looperTextView.setTipList(list);
        // A tap reports only the displayed text, not the bean. A tap on the placeholder sends the
        // single space.
        binding.looperTextView.initCallBack(new LooperTextView.CallBack() {
            @Override
            public void onclick(String content) {
                IndexFragment.this.presenter.openRemindInfo(content);
            }
        });
    }


    /**
     * Creates the adapter with this fragment as its NeighbourView, so row taps come back through
     * onNeighbourClick and onAgreeClick. Calling it again replaces the adapter and drops the rows
     * already shown.
     */
    @Override
    public void setupNeighbourList() {
        neighbourAdapter = new NeighbourAdapter(this.activity, IndexFragment.this);
        // canScrollVertically returns false, so the RecyclerView never scrolls by itself.
        binding.communityRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.communityRecycler.setAdapter(neighbourAdapter);

    }

    /**
     * Replaces the banner pages with the given list. The element type is left open because the
     * list only has to hold what the banner's image loader accepts, such as the resource ids set
     * in initBanner.
     */
    @Override
    public void setBanner(List<?> images) {
        binding.banner.update(images);
    }

    /**
     * Loads the drawable, gives it square bounds of dp2px(20) on each side, and places it to the
     * left of the community name.
     */
    @Override
    public void setLocationIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(this.activity, resId);
        // setCompoundDrawables draws with the drawable's own bounds, which is why the bounds are
        // set before the call.
        drawable.setBounds(0, 0, (int) DensityUtil.dp2px(this.activity, 20.0F), (int) DensityUtil.dp2px(this.activity, 20.0F));
        binding.selectCommunityTextView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setCommunityName(String title) {
        binding.selectCommunityTextView.setText(title);
    }

    /**
     * Binds every button on the home screen. Most clicks go straight to the presenter, but the
     * notice, lease and pre-payment buttons open their screens here without consulting it.
     */
    @Override
    public void initListener() {
        binding.propertyRepairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexFragment.this.presenter.onServiceClick();
            }
        });


        binding.propertyPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexFragment.this.presenter.onPaymentClick();
            }
        });
        binding.selectCommunityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the presenter's onSelectCommunityClick opens the community chooser
                IndexFragment.this.presenter.onSelectCommunityClick();
            }
        });

        //一键拨号
        binding.phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only starts loading contacts. The dialog can appear only on a
                // later tap, after requestContacts() has filled userList.
                if (ListUtil.isEmpty(userList)) {//没数据请求数据
                    IndexFragment.this.presenter.requestUserList();
                } else {//有数据,弹出数据
                    // The dialog gets the live userList field, so the choices are whatever
                    // requestContacts last stored.
                    filterDialog = FilterableListDialog.create(IndexFragment.this.getContext(), userList, new FilterableListDialog.OnListItemSelectedListener() {
                        @Override
                        public void onItemSelected(UserBean data) {
                            // Picking a contact that has no mobile number does nothing.
                            if (data.getMobileTel() != null) {
                                IndexFragment.this.callPhone(data.getMobileTel());
                            }
                        }
                    });
                    filterDialog.show();
                }
            }
        });
        binding.moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexFragment.this.presenter.onMoreClick();
            }
        });

        binding.communityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IndexFragment.this.presenter.onNeighbourClick();
            }
        });
        binding.noticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNews();
            }
        });
        binding.suggestionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexFragment.this.presenter.onComplaintClick();
            }
        });
        binding.leaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLease();
            }
        });
        binding.prePaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrePayment();
            }
        });
        binding.openDoorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IndexFragment.this.presenter.onOpenDoorClick();
            }
        });
    }

    /**
     * Opens pre-payment directly, without going through the presenter.
     */
    private void openPrePayment() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PrePayMentActivity.class);
        // As in every navigation method here, SINGLE_TOP stops a repeated tap from stacking a
        // second copy when that screen is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /*
     * 打开新闻页
     * */
    private void openNews() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, NewsActivity.class);
        startActivity(intent);
    }


    @Override
    public void toService() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, AllworkActivity.class);
        startActivity(intent);
    }

    @Override
    public void toPayment() {
        Intent intent = new Intent();
        intent.setClass(this.activity, PaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens the city and community picker with isHouse set to false and waits for its result.
     */
    @Override
    public void toSelectCommunity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, SelectCityActivity.class);
        intent.putExtra("isHouse", false);
        // This request code must equal the one checked in onActivityResult, or the chosen
        // community is ignored.
        startActivityForResult(intent, 61443);
    }

    /**
     * Loads the home data for one community. onStart shows progress; a successful result is parsed
     * into MainPageInfoBean and sent to presenter.onMainPageLoaded; otherwise the body text is
     * shown; onFinish hides progress and ends both refresh states.
     */
    @Override
    public void requestMainPageInfo(String communityId) {
        addRequest(HttpApi.getMainPageInfo(communityId), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                if (success) {
                    Gson gson = new Gson();
                    // The data is turned back into text and parsed again. A body that does not
                    // match the bean's JSON shape makes Gson throw at this line.
                    MainPageInfoBean mainPageInfoBean = gson.fromJson(data.toString(), MainPageInfoBean.class);
                    IndexFragment.this.presenter.onMainPageLoaded(mainPageInfoBean);
                } else {
                    // When success is false, the body itself carries the message shown to the
                    // user.
                    IndexFragment.this.showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);

            }

            @Override
            protected void onStart() {
                IndexFragment.this.setProgressVisible(true);
            }

            // Runs after both success and failure, so the progress indicator and the spinner are
            // always cleared.
            @Override
            protected void onFinish() {
                IndexFragment.this.setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Fetches one page of neighbour posts by user, community, page index and page size. It shows
     * no progress indicator but still ends the refresh states when it finishes.
     */
    @Override
    public void requestNeighbours(String userId, String communityId, int pageIndex, int pageSize, int type) {
        addRequest(HttpApi.getNeighbourList(userId, communityId, pageIndex, pageSize), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                if (success) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the List element type, so Gson builds
                    // NeighbourBean objects rather than generic maps.
                    List<NeighbourBean> neighbours = gson.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<List<NeighbourBean>>() {
                    }.getType());
                    IndexFragment.this.presenter.onNeighboursLoaded(neighbours);
                } else {
                    IndexFragment.this.showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);

            }

            @Override
            protected void onStart() {
            }

            // Stops the spinner here too, since a pull-to-refresh may have started this request.
            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Sends the user's action on a post as a status code. On success the whole home is reloaded
     * instead of updating one row; on failure the returned text is shown.
     */
    @Override
    public void operateNeighbour(String neighbourId, int status, String userId) {
        addRequest(HttpApi.submitNeighbourAction(userId, neighbourId, status), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                if (success) {
                    // The home reloads, so the post shows its new count and colour.
                    IndexFragment.this.presenter.refreshHome();
                } else {
                    IndexFragment.this.showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);
            }


            @Override
            protected void onStart() {

            }


            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Passes the post to the detail screen as separate named extras, so the receiving activity
     * must read exactly these keys.
     */
    @Override
    public void toNeighbourDetail(NeighbourBean model) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PostDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", model.getTitle());
        intent.putExtra("infoId", model.getID());
        intent.putExtra("userPic", model.getUserPic());
        intent.putExtra("userName", model.getUserName());
        intent.putExtra("userId", model.getUserID());
        intent.putExtra("imgs", model.getImages());
        intent.putExtra("time", model.getPubDate());
        intent.putExtra("agreeCount", model.getAgreeCount());
        intent.putExtra("readCount", model.getReadCount());
        intent.putExtra("isAgree", model.getIsAgree());

        intent.putExtra("commentCount", model.getCommentCount());
        startActivity(intent);
    }

    /**
     * Fetches the user's door list for one open type, parses it into OpenBean items for the
     * presenter, and shows progress while waiting.
     */
    @Override
    public void loadOpenDoorList(String userId, String openType) {
        addRequest(HttpApi.getOpenDoorList(userId, openType), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                if (success) {
                    Gson gson = new Gson();
                    List<OpenBean> openBeanList = gson.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<List<OpenBean>>() {
                    }.getType());
                    IndexFragment.this.presenter.onOpenDoorListLoaded(openBeanList);
                } else {
                    IndexFragment.this.showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);

            }

            @Override
            protected void onStart() {
                IndexFragment.this.setProgressVisible(true);
            }

            // Only hides progress; unlike the home request, it leaves the refresh states alone.
            @Override
            protected void onFinish() {
                IndexFragment.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Submits an open-door request for a community, mobile number and person code.
     */
    @Override
    public void openDoor(String commId, String mobile, String personCode) {
        addRequest(HttpApi.submitRequest(commId, mobile, personCode), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                // The body is shown whether success is true or false, so the server's text is the
                // only feedback the user gets.
                IndexFragment.this.showMsg(data.toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);

            }

            @Override
            protected void onStart() {
                IndexFragment.this.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                IndexFragment.this.setProgressVisible(false);
            }
        });
    }

    /**
     * Opens the web screen at the given url with a fixed heading and a fixed state extra.
     */
    @Override
    public void openVisitorInvite(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("heading", "访客邀请");
        intent.putExtra("state", "fl");
        startActivity(intent);
    }

    @Override
    public void setNeighbours(List<NeighbourBean> neighbourBeen) {
        neighbourAdapter.setData(neighbourBeen);
    }

    @Override
    public void toWeb(String heading, String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, MyWebViewActivity.class);
        intent.putExtra("heading", heading);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The adapter's row callbacks are forwarded to the presenter unchanged.
     */
    @Override
    public void onNotifyInfoClick(NotifyInfoBean model) {
        presenter.openNotifyInfo(model);
    }


    @Override
    public void onNeighbourClick(NeighbourBean model) {
        presenter.onNeighbourClicked(model);
    }

    @Override
    public void onNoticeEmpty(String message) {

    }

    @Override
    public void onAgreeClick(NeighbourBean model, int position) {
        // the row position is not an action: 1 agrees with the post
        presenter.onNeighbourSelected(model, 1);
    }

    /*
     * 这里是拨号
     * */

    @Override
    public void callPhone(final String phone) {
        requestPermission(Manifest.permission.CALL_PHONE,
                new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // ACTION_DIAL only fills in the number and the user still places the
                            // call; for example, "123" becomes the URI "tel:123".
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        } else {
                            // The activity is used as the Context for the clipboard service.
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("报事联系电话", phone);
                            clipboard.setPrimaryClip(clip);
                            showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                        }
                    }
                }
        );

    }


    @Override
    public void openHint() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, HintActivity.class);
        startActivity(intent);
    }

    @Override
    public void openParcel() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, ParcelActivity.class);
        startActivity(intent);

    }

    /**
     * Loads contacts for one-tap dialing. A successful body is either a contact list or a single
     * manager phone, and a failure or error stores an empty manager phone.
     */
    @Override
    public void requestContacts(String communityId, String roomId) {
        addRequest(HttpApi.getUserList(communityId, roomId), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                if (success) {
                    // A plain substring test on the raw text decides which of the two shapes came
                    // back; there is no parse at this point.
                    if (data.toString().contains("MobileTel")) {
                        Gson gson = new Gson();
                        // This local variable shadows the field, which is why the next two lines
                        // qualify the field with IndexFragment.this.
                        List<UserBean> userList = gson.fromJson(data.toString(), new com.google.gson.reflect.TypeToken<List<UserBean>>() {
                        }.getType());
                        // Clearing and then adding keeps the same list object the field holds, and
                        // it drops any earlier contacts.
                        IndexFragment.this.userList.clear();
                        IndexFragment.this.userList.addAll(userList);
                    } else {
                        // userList is not touched on this path, so if it was empty the next phone
                        // tap requests the contacts again.
                        IndexFragment.this.presenter.saveManagerPhone(data.toString());
                    }
                } else {
                    // Both failure paths store an empty phone, so a stale number is not kept.
                    IndexFragment.this.presenter.saveManagerPhone("");
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.presenter.saveManagerPhone("");
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void toNeighbour() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, ChatBarActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the text of a neighbour post. The server response is shown as-is for either outcome,
     * and onFinish clears progress and both refresh states.
     */
    @Override
    public void submitNeighbourPost(String userId, String neighbourId, String content) {
        addRequest(HttpApi.submitNeighbourPost(userId, neighbourId, content), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                IndexFragment.this.showMsg(data.toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);

            }

            @Override
            protected void onStart() {
                IndexFragment.this.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                IndexFragment.this.setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Shows a one-button alert. Pressing the button sends an Intent with the action userFragment.
     */
    @Override
    public void showBindHouseMsg(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this.activity);
        builder.setMessage(message);
        builder.setPositiveButton("确定",//设置"Yes"按钮
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        builder.create().dismiss();
                        // Receivers registered for the action userFragment pick this up.
                        IndexFragment.this.activity.sendBroadcast(new Intent("userFragment"));
                    }
                });
        builder.create().show();
    }

    @Override
    public void toComplaint() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, OpinionActivity.class);
        startActivity(intent);
    }

    @Override
    public void openRequestCaller() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, RequestCallerActivity.class);
        startActivity(intent);
    }

    @Override
    public void openLease() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this.activity, LeaseActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the resource prompt until setCommunityName receives a real name.
     */
    @Override
    public void initTitle() {
        setCommunityName(getString(R.string.index_select_community));
    }

    /**
     * Requests the user's houses and overrides neither onStart nor onFinish.
     */
    @Override
    public void loadHouses(String communityId, String userId, String mobile) {
        addRequest(HttpApi.getUserHouses(communityId, userId, mobile), new HttpCallback() {

            @Override
            protected void onResult(boolean success, Object data) {
                super.onResult(success, data);
                if (success) {
                    // The raw response text is passed on unparsed; the presenter decides what it
                    // holds.
                    IndexFragment.this.presenter.onHousesLoaded(data.toString());
                } else {
                    IndexFragment.this.showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean unknownError, String msg) {
                IndexFragment.this.showMsg(msg);
            }
        });
    }

    /**
     * Goes through the same permission and clipboard path as contact dialing.
     */
    @Override
    public void callManager(String phone) {
        callPhone(phone);
    }

    @Override
    public void setManagerPhone(String phone) {
        // The presenter keeps the phone for callManager.
    }

    @Override
    public void toVisitor() {
        // The visitor QR code is offered on the door opening screen.
        this.activity.toOpenDoorActivity();
    }

    /**
     * Has the same target as toVisitor; the host activity performs the navigation.
     */
    @Override
    public void toOpenDoor() {
        this.activity.toOpenDoorActivity();
    }

    /**
     * Opens no screen and only shows a message from resources.
     */
    @Override
    public void toParking() {
        showMsg(getString(R.string.index_no_parking));
    }

    /**
     * Opens the same news screen as the notice image.
     */
    @Override
    public void toMore() {
        openNews();
    }

    /**
     * 选择小区页返回后更新当前小区
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request started in toSelectCommunity with RESULT_OK is handled. A
        // cancelled pick leaves the current community unchanged.
        if (requestCode == 61443 && resultCode == Activity.RESULT_OK) {
            Log.e("selectCity", "onActivityResult---111");
            // The extra is looked up by this exact key string, so it must match the picker's key
            // character for character.
            CommunityBean community = data.getParcelableExtra(" result_community_bean");
            this.presenter.onCommunitySelected(community);
        }
    }

    /**
     * Reloads the home on every return to the screen. Android calls onActivityResult before
     * onResume, so a newly picked community is already passed to the presenter when this refresh
     * runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("selectCity", "index的onResume");
        this.presenter.refreshHome();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("selectCity", "index--onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("selectCity", "index--onDestroy");
    }

    /**
     * Resumes banner auto-play each time the fragment becomes visible; onStop pauses it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        binding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("selectCity", "index--onStop");
        binding.banner.stopAutoPlay();
    }
}
