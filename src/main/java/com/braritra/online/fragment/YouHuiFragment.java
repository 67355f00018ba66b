/*
 * Hosts a WebView that loads a search page built from the stored token and pid, shows a numeric
 * progress bar while pages load, and exposes a JavaScript bridge through which page scripts go
 * back, reload the start page, open items through AlibcTrade or start other activities. Every link
 * click is caught and reloaded in the same view, which keeps myUrl and title current. When a
 * finished page's URL contains "itemid", the share bar appears and a background thread fetches
 * that page with Jsoup to pick a title and first image. The share board later turns these into the
 * shared link. The back key and the bridge's finishActivity share clickTime for a
 * press-twice-to-exit rule.
 */
package com.braritra.online.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.braritra.online.R;
import com.braritra.online.activity.HongBaoWebActivity;
import com.braritra.online.activity.SameActivity;
import com.braritra.online.callback.DemoTradeCallback;
import com.braritra.online.changliang.Const;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.braritra.online.util.SharePreferenceUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class YouHuiFragment extends BaseFragment {
    @BindView(R.id.v4_webview)
    WebView v4Webview;
    Unbinder unbinder;
    @BindView(R.id.numberbar1)
    NumberProgressBar bnp;
    @BindView(R.id.bar_layout)
    RelativeLayout layout;
    @BindView(R.id.titleRightBtn)
    Button titleRightBtn;
    @BindView(R.id.titleBackIV)
    ImageView titleBackIV;

    /**
     * Drives bnp from page progress: for 45 the bar shows 45 and stays visible, and only at
     * exactly 100 is it hidden, so the bar reappears on each new load.
     */
    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("进度", newProgress + "");
            bnp.setProgress(newProgress);
            if (newProgress == 100) {
                bnp.setVisibility(View.GONE);
            } else {
                bnp.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        // Logs each page console message as "[level] message(source:line)" and then keeps the
        // default handling.
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
                    + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
            return super.onConsoleMessage(consoleMessage);
        }

    };

    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;
    /**
     * Read from shared preferences in onCreateView and again in onResume; the start page URL and
     * the share link's invitation parameter use whatever values are current.
     */
    String token = "";
    String pid = "";
    /**
     * Last URL seen by shouldOverrideUrlLoading or by onPageFinished for an item page; the share
     * listener appends the invitation parameter to it.
     */
    String myUrl="";
    /**
     * Default share title until a link click or the background fetch replaces it.
     */
    String title="好的商品";
    /**
     * Stays empty until the background fetch finds an image with a src attribute.
     */
    String imgPath="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initWebView, because initWebView dereferences v4Webview,
        // titleBackIV and titleRightBtn.
        View view = inflater.inflate(R.layout.fragment_secone, null);
        unbinder = ButterKnife.bind(this, view);
        // SharePreferenceUtil.get returns an Object that is cast to String; with the "" default a
        // missing key leaves token= and pid= empty in the start URL.
        token = (String) SharePreferenceUtil.get(getActivity(), "token", "");
        pid = (String) SharePreferenceUtil.get(getActivity(), "pid", "");
        initWebView();

        //淘宝
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        alibcShowParams.setClientType("taobao_scheme");
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        // Same start URL that homeindex reloads.
        v4Webview.loadUrl(Const.MODEL_URL + "i=3&c=entry&do=applmsearch&m=tiger_newhu&token=" + token + "&pid=" + pid);

        return view;
    }

    public void initWebView() {
        // Combined with LOAD_NO_CACHE below, every load goes to the network rather than to stored
        // copies.
        v4Webview.clearCache(true);
        v4Webview.setWebChromeClient(chromeClient);
        v4Webview.getSettings().setUseWideViewPort(true);
        v4Webview.getSettings().setLoadWithOverviewMode(true);
        v4Webview.getSettings().setSavePassword(true);
        v4Webview.getSettings().setSaveFormData(true);
        v4Webview.getSettings().setJavaScriptEnabled(true);
        v4Webview.getSettings().setGeolocationEnabled(true);
        v4Webview.getSettings().setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        v4Webview.requestFocus();
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends "; braritra_android" to the default user agent, so every request from this view
        // carries that suffix.
        String ua = v4Webview.getSettings().getUserAgentString();
        v4Webview.getSettings().setUserAgentString(ua + "; braritra_android");
        // Exposes JsInterfaces to page scripts as the global AndroidWebView; only its
        // @JavascriptInterface methods can be called from JavaScript.
        v4Webview.addJavascriptInterface(new JsInterfaces(getActivity()), "AndroidWebView");
        v4Webview.getSettings().setBuiltInZoomControls(false);
        v4Webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        v4Webview.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        v4Webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);// 缓存最大8M
        v4Webview.getSettings().setAllowFileAccess(true);    //设置可以访问文件
        v4Webview.getSettings().setAppCacheEnabled(true);    //设置启用缓存
        v4Webview.getSettings().setJavaScriptEnabled(true); //设置支持javascript脚本
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        v4Webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        v4Webview.getSettings().setDefaultTextEncodingName("utf-8");
        v4Webview.getSettings().setDisplayZoomControls(false);

        v4Webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                myUrl=url;
                title=view.getTitle();
                v4Webview.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, final String url) {
                // Item pages are recognised only by the substring "itemid" in the URL; all other
                // pages hide the share bar.
                if (url.contains("itemid")) {
                    layout.setVisibility(View.VISIBLE);
                    myUrl = url;
                    // Jsoup does blocking network I/O, so it runs on a new thread; it writes title
                    // and imgPath with no synchronization, and a share opened before it finishes
                    // uses the earlier values.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Document document = Jsoup.connect(myUrl).get();
                                Elements element = document.select("h2");
                                if (element.size() > 0) {
                                    // Takes the text of the links inside the first h2; with no h2
                                    // the earlier title is kept.
                                    title= element.get(0).select("a").text();
                                }
                                // Takes the raw src of the first image on the page, as written in
                                // the HTML.
                                Elements element1 = document.select("img[src]");
                                if (element1.size() > 0) {
                                    imgPath = element1.get(0).attr("src");
                                }
                            } catch (IOException e) {
                                // On an I/O failure the trace is printed and title and imgPath
                                // keep their previous values.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    layout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }


            // Empty override: HTTP error responses cause no handling here.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }
        });
        titleBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only steps back through the WebView history; at the first page the tap does
                // nothing.
                if(v4Webview.canGoBack()){
                    v4Webview.goBack();
                }
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows four platforms plus a custom button whose keyword "复制链接" the listener
                // matches to copy the link.
                new ShareAction(getActivity()).setDisplayList( SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                        .addButton("复制链接", "复制链接", "share_icon5", "share_icon5")
                        .setShareboardclickCallback(shareBoardlistener).open();
            }
        });
    }
    private ShareBoardlistener shareBoardlistener =new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Adds the invitation parameter once per URL: "...itemid=5" becomes
            // "...itemid=5&yaoqingma=<token>", and a later click on the same URL finds it already
            // present.
            if (!myUrl.contains("&yaoqingma=")) {
                myUrl=myUrl+"&yaoqingma="+token;
            }
            // The custom copy button arrives with a null SHARE_MEDIA, so it is told apart by its
            // keyword.
            if(share_media==null){
                if(snsPlatform.mKeyword.equals("复制链接")){
                    ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData =ClipData.newPlainText("Label", myUrl);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(getActivity(), "已复制", Toast.LENGTH_LONG).show();
                }
            }else{
                // The thumbnail, link and title come from imgPath, myUrl and title as last set by
                // the page callbacks and the background fetch.
                UMImage image = new UMImage(getActivity(), imgPath);
                UMWeb web = new UMWeb(myUrl);
                web.setTitle(title);
                web.setThumb(image);
                web.setDescription("名堂纪商品");
                new ShareAction(getActivity()).setPlatform(share_media).
                        setCallback(shareListener).withMedia(web)
                        .share();
            }
        }
    };
    /**
     * Reports the share outcome as toasts; onStart does nothing.
     */
    private UMShareListener shareListener =new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(),"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(),"分享取消了",Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Bridge object for page scripts; methods that change the WebView post their work to it
     * instead of touching it directly.
     */
    public class JsInterfaces {
        private Context mContext;
        public JsInterfaces(Context mContext) {
            this.mContext = mContext;
        }
        @JavascriptInterface
        public void title_search(String title){
        }
        @JavascriptInterface
        public void btn_search(String title){

        }
        /**
         * Same back-or-exit logic as onKeyDown, sharing the same clickTime.
         */
        @JavascriptInterface
        public void finishActivity(){
            v4Webview.post(new Runnable() {
                @Override
                public void run() {
                    if (v4Webview.canGoBack()) {
                        v4Webview.goBack();
                    } else {
                        // With clickTime 0 the first press is far more than 2000 ms later, so it
                        // only shows a toast and records the time; a second press within 2000 ms
                        // ends the process.
                        if (System.currentTimeMillis() - clickTime > 2000) {
                            Toast.makeText(getActivity(), "再次点击退出", Toast.LENGTH_SHORT).show();
                            clickTime = System.currentTimeMillis();
                        } else {
                            System.exit(0);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void homeindex() {
            v4Webview.post(new Runnable() {
                @Override
                public void run() {
                    v4Webview.loadUrl(Const.MODEL_URL + "i=3&c=entry&do=applmsearch&m=tiger_newhu&token=" + token + "&pid=" + pid);
                }
            });
        }

        @JavascriptInterface
        public void jumptaobao(final String url) {
            // Opens the given URL through AlibcTrade with the show parameters and exParams set in
            // onCreateView.
            AlibcTrade.show(getActivity(), new AlibcPage(url), alibcShowParams, null, exParams, new DemoTradeCallback());
        }

        @JavascriptInterface
        public void sameparagraph(String sameurl) {
            // Starts SameActivity and passes the page-supplied URL as the "url" extra.
            Intent intent = new Intent(getActivity(), SameActivity.class);
            intent.putExtra("url", sameurl);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumpFuliDetail(String url) {
            Log.d("4444444444", url);
            // Starts HongBaoWebActivity and passes the page-supplied URL as the "url" extra.
            Intent intent = new Intent(getActivity(), HongBaoWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes token and pid for later start-page loads and shares; the page on screen is not
        // reloaded.
        token = (String) SharePreferenceUtil.get(getActivity(), "token", "");
        pid = (String) SharePreferenceUtil.get(getActivity(), "pid", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, so a later onCreateView must bind again
        // before they are used.
        unbinder.unbind();
    }

    /**
     * Time of the last first press, shared by onKeyDown and finishActivity; 0 makes the first
     * press always show the toast.
     */
    private long clickTime = 0;

    /**
     * The event argument is not read; each call counts as one back press.
     */
    public void onKeyDown(KeyEvent event) {
        if (v4Webview.canGoBack()) {
            v4Webview.goBack();
        } else {
            if (System.currentTimeMillis() - clickTime > 2000) {
                Toast.makeText(getActivity(), "再次点击退出", Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
        }
    }
}
