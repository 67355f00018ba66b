/*
 * Shows a two-column product grid that is loaded page by page from a POST endpoint, with
 * pull-to-refresh and load-more at the end of the list. When the "title" argument is "0", the
 * fragment also inflates a header and fills it from six more requests: a banner, a row of five
 * entry tiles, four image tiles, a video tile and two nested lists. Each request's callback writes
 * into header views and into URL fields that click listeners read when tapped. The page counter is
 * shared by the refresh listener, onLoadMoreRequested and the callbacks in getShop. onCreateView
 * must measure the screen width before onViewCreated builds HomeAdapter with it, and initView must
 * run before the header requests start, because their callbacks write into the views it looks up.
 */
package com.braritra.online.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braritra.online.R;
import com.braritra.online.activity.HongBaoWebActivity;
import com.braritra.online.activity.ShopDetailActivity;
import com.braritra.online.activity.V6WebviewChild;
import com.braritra.online.adapter.HomeAdapter;
import com.braritra.online.adapter.IndexNormalAdapter;
import com.braritra.online.adapter.Index_MiddleAdapter;
import com.braritra.online.adapter.Index_MiddleAdapter2;
import com.braritra.online.bean.BannerShipinBean;
import com.braritra.online.bean.FenLeiBean;
import com.braritra.online.bean.IndexMiddle;
import com.braritra.online.bean.IndexMiddle2;
import com.braritra.online.bean.QianDao;
import com.braritra.online.bean.ShangPin;
import com.braritra.online.changliang.Const;
import com.braritra.online.http.MyOkhttp;
import com.braritra.online.http.callback.StringNoDialogCallback;
import com.braritra.online.http.request.BaseRequest;
import com.braritra.online.http.request.PostRequest;
import com.braritra.online.layoutmanager.FullyLinearLayoutManager;
import com.braritra.online.model.IndexBanner;
import com.braritra.online.util.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements RequestLoadMoreListener so that HomeAdapter calls onLoadMoreRequested when the grid
 * is scrolled to its end.
 */
public class IndexFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private IndexNormalAdapter adapter;
    /**
     * Adapter of the main grid. It is built on the data list, so clearing and refilling data
     * followed by a notify is how a first load or a refresh replaces the grid.
     */
    private HomeAdapter homeAdapter;
    /**
     * Page number sent to the server. It starts at 1 and is set back to 1 on first load and on
     * refresh. onLoadMoreRequested adds one before each load-more, and a failed load-more takes
     * one away.
     */
    private int page = 1;
    /**
     * Screen width in pixels, written in onCreateView and handed to HomeAdapter. Because the field
     * is static, every instance shares the last measured value.
     */
    private static int width;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private static int widths;

    /**
     * Stores the title in the arguments bundle, so it is still there when the fragment is
     * recreated. The title is sent as the "type" parameter of the product request, and the value
     * "0" alone adds the header. The width argument only goes to the static widths field.
     */
    public static IndexFragment newInstance(String title, int width) {
        widths = width;
        Bundle args = new Bundle();
        args.putString("title", title);
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, view);
        // The width is measured here with getActivity(), so the fragment must be attached. It has
        // to be known before onViewCreated passes it to HomeAdapter.
        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        return view;
    }

    private String title;

    /**
     * Read from shared preferences in onViewCreated, with "" as the default. Every request sends
     * it, and two click handlers paste it into a URL.
     */
    private String token = "";
    private String pid = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precondition: the fragment was created through newInstance or otherwise given arguments.
        // Without them getArguments() returns null, and this line throws.
        title = getArguments().getString("title");
        token = (String) SharePreferenceUtil.get(getActivity(), "token", "");
        pid = (String) SharePreferenceUtil.get(getActivity(), "pid", "");

        // Two spans, so products appear two per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        // HomeAdapter receives this fragment's data list and the width from onCreateView. The item
        // click handler below also reads data, so both work on the list getShop fills.
        homeAdapter = new HomeAdapter(getActivity(), data, width);
        rvIndex.setLayoutManager(manager);
        rvIndex.setAdapter(homeAdapter);
        // Position i is used directly as an index into data to copy the item id, title, picture
        // and description into the detail screen's extras.
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("itemid", data.get(i).getItemid());
                intent.putExtra("text", data.get(i).getItemtitle());
                intent.putExtra("image", data.get(i).getItempic());
                intent.putExtra("itemdesc", data.get(i).getItemdesc());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        // Registers this fragment for load-more on rvIndex. The adapter then calls
        // onLoadMoreRequested when the last item comes into view.
        homeAdapter.setOnLoadMoreListener(this, rvIndex);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Starts the spinner before initData sends the first product request. Both the success and
        // the error path of getShop turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1. Load-more is disabled so that no load-more can
                // raise page while the refresh request is in flight. getShop turns it back on in
                // both its success and error callbacks.
                page = 1;
                homeAdapter.setEnableLoadMore(false);
                getShop(false);
            }
        });
        initData();
    }

    /**
     * 判断RecyclerView是否滑动到了底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Returns true only when the visible extent plus the scroll offset reaches the total range
        // and the list can still scroll up. For example, range 2000, extent 800 and offset 1200
        // gives 2000 >= 2000, which counts as the bottom. A list shorter than the screen cannot
        // scroll up, so it returns false. A null view also returns false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
                && recyclerView.canScrollVertically(-1))
            return true;
        return false;
    }

    /**
     * Header views, looked up by initView from the inflated header. They stay null when title is
     * not "0", because initView and the header requests that use them only run in that branch.
     */
    Banner banner;
    LinearLayout layoutQiandao;
    LinearLayout layoutSign;
    ImageView imgSign;
    TextView textSign;
    LinearLayout layoutYouhui;
    ImageView imgYouhui;
    TextView textYouhui;
    LinearLayout layoutBaoyou;
    ImageView imgBaoyou;
    TextView textBaoyou;
    LinearLayout layoutMai;
    ImageView imgMai;
    TextView textMai;
    LinearLayout layoutFuli;
    ImageView imgFuli;
    TextView textFuli;
    LinearLayout layoutChanpin;
    LinearLayout layoutKuaiqiang;
    LinearLayout layoutTuijian;
    ImageView imgFirst;
    ImageView imgSecond;
    ImageView imgKuaiqiang;
    ImageView imgShijian;
    ImageView imgJiukuaijiu;
    ImageView imgZhuanqianzhongxin;
    ImageView jinrikan;
    ImageView imgShipin;
    LinearLayout layoutQuan;
    RecyclerView recyclerViewMiddle;
    RecyclerView recyclerViewMiddle2;
    ImageView imgMingtangyouxuan;
    LinearLayout layoutMeirishijian;
    ImageView faxian;
    ImageView baoliao;
    View viewLines1;

    /**
     * Created anew in each successful response of getmiddleData and getmiddleData2 and then set on
     * the two nested lists.
     */
    Index_MiddleAdapter index_middleAdapter;
    Index_MiddleAdapter2 index_middleAdapter2;

    /**
     * Finds every header view by id and attaches click listeners. Each listener reads its URL
     * field when it is tapped, not when it is attached. A tap therefore uses whatever value
     * initData or a later response last wrote.
     */
    private void initView(View view) {
        banner = view.findViewById(R.id.banner);

        layoutQiandao = view.findViewById(R.id.layout_qiandao);
        layoutSign = view.findViewById(R.id.layout_sign);
        // Opens hongbaoUrl, which starts as the default from initData and is replaced by entry 0
        // of the getQianDaoData response.
        layoutSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                intent.putExtra("url", hongbaoUrl);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgSign = view.findViewById(R.id.img_sign);
        textSign = view.findViewById(R.id.text_sign);
        imgYouhui = view.findViewById(R.id.img_youhui);
        textYouhui = view.findViewById(R.id.text_youhui);
        imgBaoyou = view.findViewById(R.id.img_baoyou);
        textBaoyou = view.findViewById(R.id.text_baoyou);
        imgMai = view.findViewById(R.id.img_mai);
        textMai = view.findViewById(R.id.text_mai);
        imgFuli = view.findViewById(R.id.img_fuli);
        textFuli = view.findViewById(R.id.text_fuli);
        layoutYouhui = view.findViewById(R.id.layout_youhui);
        layoutYouhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                intent.putExtra("url", souUrl);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        layoutBaoyou = view.findViewById(R.id.layout_baoyou);
        layoutBaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), V6WebviewChild.class);
                // Builds the URL at tap time from Const.MODEL_URL, fixed query parameters, and the
                // token and pid read in onViewCreated.
                intent.putExtra("url", Const.MODEL_URL + "i=3&c=entry&op=index&do=index&m=heirui_dy&token=" + token + "&pid=" + pid);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        layoutMai = view.findViewById(R.id.layout_mai);
        layoutMai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), V6WebviewChild.class);
                intent.putExtra("url", maiUrl);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        layoutFuli = view.findViewById(R.id.layout_fuli);
        layoutFuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                intent.putExtra("url", fuLiUrl);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgFirst = view.findViewById(R.id.img_first);
        imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                // A fixed URL built from Const.MODEL_URL3. It differs from the second image's URL
                // only in the hd parameter, 1 here and 2 there.
                intent.putExtra("url", Const.MODEL_URL3+"i=3&c=entry&hd=1&do=appnewcat&m=tiger_newhu");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgSecond = view.findViewById(R.id.img_second);
        imgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                intent.putExtra("url", Const.MODEL_URL3+"i=3&c=entry&hd=2&do=appnewcat&m=tiger_newhu");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgKuaiqiang = view.findViewById(R.id.img_kuaiqiang);
        imgKuaiqiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                // url_pic1 holds the initData default until getAdvData replaces it with entry 0 of
                // its response.
                intent.putExtra("url", url_pic1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgShijian = view.findViewById(R.id.img_shijian);
        imgShijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                // url_pic2 holds the initData default until getAdvData replaces it with entry 1.
                intent.putExtra("url", url_pic2);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgJiukuaijiu = view.findViewById(R.id.img_jiukuaijiu);
        imgJiukuaijiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                // url_pic5 holds the initData default until getAdvData replaces it with entry 2.
                intent.putExtra("url", url_pic5);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgZhuanqianzhongxin = view.findViewById(R.id.img_zhuanqianzhongxin);
        imgZhuanqianzhongxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                // url_pic4 holds the initData default until getAdvData replaces it with entry 3.
                intent.putExtra("url", url_pic4);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        imgShipin = view.findViewById(R.id.img_shipin);
        imgShipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), V6WebviewChild.class);
                // Builds the same token and pid URL as the baoyou tile does, at tap time.
                intent.putExtra("url", Const.MODEL_URL + "i=3&c=entry&op=index&do=index&m=heirui_dy&token=" + token + "&pid=" + pid);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });
        layoutQuan = view.findViewById(R.id.layout_quan);
        recyclerViewMiddle = view.findViewById(R.id.recycler_view_middle);
        recyclerViewMiddle2 = view.findViewById(R.id.recycler_view_middle2);
        // Only the layout managers are set here. Each nested list gets its adapter when its
        // request succeeds, so it stays empty until then.
        recyclerViewMiddle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewMiddle2.setLayoutManager(new FullyLinearLayoutManager(getActivity()));

    }


    private void initData() {
        // title must not be null here. The value "0" builds the header and starts all seven
        // requests, and any other value loads only the product grid.
        if (title.equals("0")) {
            page = 1;
            // Inflated against the RecyclerView's parent with attachToRoot false. The parent
            // supplies layout params, but the view is not added to it. addHeaderView below is what
            // puts it into the grid.
            View top = getActivity().getLayoutInflater().inflate(R.layout.recyclerview_header, (ViewGroup) rvIndex.getParent(), false);
            // initView must run before the requests below, because their callbacks write into the
            // views it looks up.
            initView(top);
            homeAdapter.addHeaderView(top);
            // All seven requests are sent at once, and their responses can arrive in any order.
            // Each callback touches only its own views and fields, so none depends on another
            // having finished.
            getShop(false);
            getData();
            getmiddleData();
            getmiddleData2();
            getQianDaoData();
            getAdvData();
            getData2();
        } else {
            page = 1;
            getShop(false);
        }

        // Default targets for the five entry tiles. getQianDaoData replaces hongbaoUrl, souUrl,
        // maiUrl and fuLiUrl when it succeeds, so a tile keeps its default only if its response
        // never sets that field.
        hongbaoUrl = "https://www.shop-portal.example/app/index.php?i=3&c=entry&do=appindex&m=tiger_newhu";
        souUrl = "http://www.shop-portal.example/app/index.php?i=3&c=entry&do=applmsearch&m=tiger_newhu";
        maiUrl = "http://www.live-store.example";
        fuLiUrl = "http://www.shop-portal.example/app/index.php?i=3&c=entry&do=lists&m=tech_superarticle&listid=1";

        // Default targets for the four image tiles. getAdvData replaces url_pic1, url_pic2,
        // url_pic4 and url_pic5 when it succeeds.
        url_pic1 = "http://www.shop-portal.example/app/index.php?i=3&c=entry&do=appddq&m=tiger_newhu";
        url_pic2 = "https://www.shop-portal.example/app/index.php?i=3&c=entry&do=apphaoquan&m=tiger_newhu";
        url_pic4 = "https://www.shop-portal.example/app/index.php?i=3&c=entry&do=apphaoquan&m=tiger_newhu";
        url_pic5 = "http://www.shop-portal.example/app/index.php?i=3&c=entry&price2=9.9&do=appnewcat&m=tiger_newhu";
    }

    /**
     * Backing list of the main grid, shared with homeAdapter and read by the item click handler.
     * It is cleared and refilled on a first load or refresh, and grows through addData on
     * load-more.
     */
    List<ShangPin.DataBean> data = new ArrayList<>();
    public boolean isLoading = false;

    /**
     * Requests the current page for this tab's type. isLoadMore chooses between appending the
     * result to the grid and replacing the whole grid with it.
     */
    public void getShop(final boolean isLoadMore) {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("rate", "30")
                .params("do", "newcatpost")
                .params("m", "tiger_newhu")
                .params("type", title)
                .params("page", page)
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        Gson gson = new Gson();
                        // Drops everything before the first "{", so only the JSON object is
                        // parsed. For example, "xy{...}" becomes "{...}". If the body has no "{",
                        // indexOf returns -1 and substring throws.
                        String s = json.substring(json.indexOf("{"), json.length());
                        ShangPin shangPin = gson.fromJson(s, ShangPin.class);
                        if (isLoadMore) {
                            // Appends the page through the adapter and then ends the loading state
                            // of the footer. An empty page also calls loadMoreEnd, so no further
                            // load-more is started.
                            homeAdapter.addData(shangPin.getData());
                            homeAdapter.loadMoreComplete();
                            // An empty page is past the last one, so no further page is asked for.
                            if (shangPin.getData().isEmpty()) {
                                homeAdapter.loadMoreEnd();
                            }
                        } else {
                            // A full load resets page to 1, then replaces the contents of data in
                            // place. notifyDataSetChanged is needed because the list changed
                            // behind the adapter. Load-more was disabled by the refresh, so it is
                            // turned back on here, and the spinner is stopped.
                            page = 1;
                            data.clear();
                            data.addAll(shangPin.getData());
                            homeAdapter.notifyDataSetChanged();
                            homeAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed page is asked for again by the next load-more.
                        if (isLoadMore) {
                            // For example, if page 3 fails, page goes back to 2. The next
                            // onLoadMoreRequested raises it to 3 again.
                            page--;
                        }
                        // Runs for both kinds of request: a failed refresh stops its spinner and
                        // turns load-more back on, and a failed load-more clears its loading
                        // footer.
                        homeAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        homeAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Runs after success and after error alike, so the loading indicator from
                        // BaseFragment is always dismissed once the request ends.
                        dismissLoading();
                    }
                });


    }

    /**
     * Loads the banner. Each item's picture path becomes one slide, and its url is the page that
     * opens when that slide is tapped.
     */
    public void getData() {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("do", "getad")
                .params("m", "braritra")
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Gson gson = new Gson();
                                 IndexBanner indexBanner = gson.fromJson(s, IndexBanner.class);
                                 List<String> images = new ArrayList<String>();//图片资源的链接
                                 // Prefixes each picture path with Const.MODEL_URL2 to form a full
                                 // image URL. images keeps the order of the content list, so a
                                 // slide's position matches its content entry.
                                 for (int i = 0; i < indexBanner.getContent().size(); i++) {
                                     images.add(Const.MODEL_URL2 + indexBanner.getContent().get(i).getPic());
                                 }
                                 // Loads each slide through Glide with a placeholder and error
                                 // image, skipping the memory cache but caching on disk. The view
                                 // is set to FIT_XY before the request starts.
                                 banner.setImages(images).setImageLoader(new ImageLoaderInterface() {
                                     @Override
                                     public void displayImage(Context context, Object path, View imageView) {
                                         ImageView imageView1 = (ImageView) imageView;
                                         imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                                         RequestOptions options = new RequestOptions().fitCenter()
                                                 .placeholder(R.mipmap.zhanwei)
                                                 .error(R.mipmap.zhanwei)
                                                 .skipMemoryCache(true)
                                                 .diskCacheStrategy(DiskCacheStrategy.ALL);
                                         Glide.with(context).load(path).apply(options).into(imageView1);
                                     }

                                     @Override
                                     public View createImageView(Context context) {
                                         return null;
                                     }
                                 }).setDelayTime(3000)
                                         .setOnBannerListener(new OnBannerListener() {
                                             @Override
                                             public void OnBannerClick(int position) {
                                                 Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                                                 // position indexes the same content list that built
                                                 // images, so the tapped slide opens its own entry's
                                                 // url.
                                                 intent.putExtra("url", indexBanner.getContent().get(position).getUrl());
                                                 startActivity(intent);
                                                 getActivity().overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                                             }
                                         }).start();
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                             }
                         }

                );
    }

    private String hongbaoUrl;
    private String souUrl;
    private String maiUrl;
    private String fuLiUrl;

    /**
     * Fills the five entry tiles from the content list by index. Entry 0 is the sign tile and
     * hongbaoUrl. Entry 1 is youhui and souUrl. Entry 2 is baoyou's image and text and url_pic3.
     * Entry 3 is mai's image and text and maiUrl. Entry 4 is fuli and fuLiUrl.
     */
    public void getQianDaoData() {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("do", "getad2")
                .params("m", "braritra")
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Gson gson = new Gson();
                                 QianDao qianDao = gson.fromJson(s, QianDao.class);
                                 List<QianDao.ContentBean> contentBean = qianDao.getContent();
                                 // Any exception, such as a list shorter than five, ends the block
                                 // silently, and fields written before it keep their new values.
                                 // With three entries, sign and youhui are filled, then get(3) for
                                 // maiUrl throws, so baoyou is never loaded even though entry 2
                                 // exists.
                                 try {
                                     RequestOptions options = new RequestOptions()
                                             .fitCenter()
                                             .placeholder(R.mipmap.zhanwei)
                                             .error(R.mipmap.zhanwei)
                                             .diskCacheStrategy(DiskCacheStrategy.NONE);
                                     Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(0).getPic()).apply(options).into(imgSign);
                                     hongbaoUrl = contentBean.get(0).getUrl();
                                     textSign.setText(contentBean.get(0).getTitle());

                                     textYouhui.setText(contentBean.get(1).getTitle());
                                     Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(1).getPic()).apply(options).into(imgYouhui);
                                     souUrl = contentBean.get(1).getUrl();

                                     // Entry 3's url is read before entry 2's image, so this line
                                     // is where a list of exactly three entries stops.
                                     maiUrl = contentBean.get(3).getUrl();

                                     Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(2).getPic()).apply(options).into(imgBaoyou);
                                     url_pic3 = contentBean.get(2).getUrl();
                                     textBaoyou.setText(contentBean.get(2).getTitle());

                                     Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(3).getPic()).apply(options).into(imgMai);
                                     textMai.setText(contentBean.get(3).getTitle());
                                     fuLiUrl = contentBean.get(4).getUrl();
                                     textFuli.setText(contentBean.get(4).getTitle());
                                     Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(4).getPic()).apply(options).into(imgFuli);
                                 } catch (Exception e) {

                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                             }
                         }

                );
    }

    /**
     * Fills the four image tiles by index. Entry 0 is kuaiqiang and url_pic1. Entry 1 is shijian
     * and url_pic2. Entry 2 is jiukuaijiu and url_pic5. Entry 3 is zhuanqianzhongxin, whose url
     * goes into both url_pic3 and url_pic4.
     */
    public void getAdvData() {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("do", "getad3")
                .params("m", "braritra")
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Gson gson = new Gson();
                                 FenLeiBean fenLeiBean = gson.fromJson(s, FenLeiBean.class);
                                 List<FenLeiBean.ContentBean> contentBean = fenLeiBean.getContent();
                                 RequestOptions optionskuaiqiang = new RequestOptions()
                                         .fitCenter()
                                         .placeholder(R.mipmap.zhanwei)
                                         .error(R.mipmap.zhanwei)
                                         .diskCacheStrategy(DiskCacheStrategy.NONE);
                                 // There is no try block here. A list shorter than four makes get
                                 // throw out of onSuccess after the tiles before it have been set.
                                 Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(0).getPic()).apply(optionskuaiqiang).into(imgKuaiqiang);
                                 url_pic1 = contentBean.get(0).getUrl();
                                 Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(1).getPic()).apply(optionskuaiqiang).into(imgShijian);
                                 url_pic2 = contentBean.get(1).getUrl();
                                 Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(2).getPic()).apply(optionskuaiqiang).into(imgJiukuaijiu);
                                 url_pic5 = contentBean.get(2).getUrl();
                                 url_pic3 = contentBean.get(3).getUrl();
                                 Glide.with(getActivity()).load(Const.MODEL_URL2 + contentBean.get(3).getPic()).apply(optionskuaiqiang).into(imgZhuanqianzhongxin);
                                 url_pic4 = contentBean.get(3).getUrl();
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                             }
                         }

                );
    }

    String shipin_url;

    /**
     * Loads the video tile. Its content is a single object, not a list, and its image skips both
     * the memory cache and the disk cache.
     */
    public void getData2() {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("do", "getshipin")
                .params("m", "braritra")
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Log.d(s, "eeeeeeeeeeeeeeeeeeeee");
                                 Gson gson = new Gson();
                                 BannerShipinBean bannerShipinBean = gson.fromJson(s, BannerShipinBean.class);
                                 RequestOptions optionskuaiqiang = new RequestOptions()
                                         .fitCenter()
                                         .placeholder(R.mipmap.zhanwei)
                                         .error(R.mipmap.zhanwei)
                                         .skipMemoryCache(true)
                                         .diskCacheStrategy(DiskCacheStrategy.NONE);
                                 // Only the image comes from this response. The tile's click
                                 // handler in initView builds its own URL from the token and pid.
                                 Glide.with(getActivity()).load(Const.MODEL_URL2 + bannerShipinBean.getContent().getPic()).apply(optionskuaiqiang).into(imgShipin);
                                 shipin_url = bannerShipinBean.getContent().getUrl();
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                             }
                         }

                );
    }

    /**
     * Builds the first nested list's adapter from the response. The click handler indexes the same
     * indexMiddles list that the adapter shows.
     */
    public void getmiddleData() {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("do", "getad5")
                .params("m", "braritra")
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Gson gson = new Gson();
                                 IndexMiddle indexMiddle = gson.fromJson(s, IndexMiddle.class);

                                 List<IndexMiddle.ContentBean> indexMiddles = indexMiddle.getContent();
                                 index_middleAdapter = new Index_MiddleAdapter(indexMiddles);
                                 index_middleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                 // Passing false makes the scale-in animation play each time an
                                 // item scrolls into view, not only the first time.
                                 index_middleAdapter.isFirstOnly(false);
                                 recyclerViewMiddle.setAdapter(index_middleAdapter);
                                 index_middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                     @Override
                                     public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                         Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                                         intent.putExtra("url", indexMiddles.get(position).getUrl());
                                         startActivity(intent);
                                     }
                                 });
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                             }
                         }

                );
    }

    /**
     * Same flow as getmiddleData for the second nested list, which uses a linear layout instead of
     * two columns.
     */
    public void getmiddleData2() {
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i", "3")
                .params("c", "entry")
                .params("do", "getad6")
                .params("m", "braritra")
                .params("token", token)
                .params("pid", pid)
                .execute(new StringNoDialogCallback() {

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                             }

                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Gson gson = new Gson();
                                 IndexMiddle2 indexMiddle2 = gson.fromJson(s, IndexMiddle2.class);

                                 List<IndexMiddle2.ContentBean> indexMiddles2 = indexMiddle2.getContent();
                                 index_middleAdapter2 = new Index_MiddleAdapter2(indexMiddles2);
                                 // The adapter is attached before the animation options are set.
                                 // The options take effect as items are bound afterwards.
                                 recyclerViewMiddle2.setAdapter(index_middleAdapter2);
                                 index_middleAdapter2.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                                 index_middleAdapter2.isFirstOnly(false);
                                 index_middleAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                     @Override
                                     public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                         Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
                                         // position indexes indexMiddles2, the same list this
                                         // adapter was built from.
                                         intent.putExtra("url", indexMiddles2.get(position).getUrl());
                                         startActivity(intent);
                                     }
                                 });
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                             }
                         }

                );
    }


    private String url_pic1;
    private String url_pic2;
    private String url_pic3;
    private String url_pic4;
    private String url_pic5;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees Glide's memory cache when the view goes away. getActivity() is still attached at
        // this point.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache again when the fragment itself is destroyed.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be paired with onPageEnd in onPause under the same page name, so the analytics
        // count each visible period once.
        MobclickAgent.onPageStart("IndexFragment"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IndexFragment");
    }
    @Override
    public void onLoadMoreRequested() {
        page++;
        getShop(true);
    }
}
