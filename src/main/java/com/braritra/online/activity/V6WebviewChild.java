/*
 * Shows the URL passed in the starting Intent in a full-screen X5 WebView and keeps every followed
 * link inside that WebView. The chrome client drives a loading indicator from page progress. It
 * also swaps the WebView in web_layout for the page's fullscreen video view in landscape, and puts
 * it back in portrait. The web client records each followed link in videoUrl, which the play
 * button hands to V6WebviewActivity, and serves some marked requests from the app's assets. The
 * back key first leaves landscape, then walks page history, then finishes. Page scripts reach the
 * activity through the AndroidWebView bridge.
 */
package com.braritra.online.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.braritra.online.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;

/**
 * webview  嵌套元素展示
 */

@SuppressLint("SetJavaScriptEnabled")
public class V6WebviewChild extends BaseActivity {

	/**
	 * Bound in initView; initData configures it, so initView must run first.
	 */
	private WebView v4_webview;

	private String url;
	private String title;
	private int active;
	private LinearLayout web_layout;
	private SharedPreferences sha;
	/**
	 * Holds the fullscreen video view while it is shown and is null otherwise; onShowCustomView
	 * and onHideCustomView both decide what to do from this.
	 */
	private View myView = null;
	String version = "";
	private boolean back = false;
	String myphone;
	private Button video_play;
	int flag;
	/**
	 * Saved in onShowCustomView and invoked in onHideCustomView, so the player is told when its
	 * view has been taken down.
	 */
	private IX5WebChromeClient.CustomViewCallback myCallBack = null;

	/**
	 * Starts as the Intent's url and is replaced on every overridden link, so the play button
	 * always sends the page currently showing.
	 */
	private String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.v4_webview_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initView must come before initData, because initData dereferences v4_webview.
		initView();
		initData();
		flag=getIntent().getIntExtra("flag",0);


		video_play = findViewById(R.id.video_play);
		video_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(V6WebviewChild.this, V6WebviewActivity.class);
				intent.putExtra("url", "http://api.52xmw.com/?url="+Uri.encode(videoUrl));
				startActivity(intent);

			}
		});
		// Kept in the field because onActivityResult reloads this starting URL when result code 1
		// arrives.
		url = getIntent().getStringExtra("url");
		videoUrl = url;
		v4_webview.loadUrl(url);
	}

	WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Log.e("进度",""+newProgress);
			// Progress runs from 0 to 100; every report below 100 shows the indicator and only 100
			// dismisses it, so a stalled page keeps it visible.
			if (newProgress==100) {
			dismissLoading();
			}else {
				showLoading();
			}
		super.onProgressChanged(view, newProgress);
		};

		@Override
        public View getVideoLoadingProgressView() {// 视频加载时的进度条
			// An empty full-size layout is returned, so nothing is drawn over the video while it
			// buffers.
			FrameLayout frameLayout = new FrameLayout(V6WebviewChild.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Formats each console message as, e.g., "[ERROR] msg(page.js:12)".
			Log.e("console",
					"["+consoleMessage.messageLevel()+"] "+consoleMessage.message()+"("+consoleMessage.sourceId()+":"+consoleMessage.lineNumber()+")");
			return super.onConsoleMessage(consoleMessage);
		};
		@Override
		public void onShowCustomView(View view,
									 IX5WebChromeClient.CustomViewCallback customViewCallback) {

			// If a video view is already showing, the new one is rejected at once through its own
			// callback instead of being stacked.
			if (myView != null) {
				customViewCallback.onCustomViewHidden();
				return;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
			myCallBack = customViewCallback;

			// The WebView and the video view trade places in web_layout; onHideCustomView reverses
			// exactly these steps, so both methods must keep using the same container.
			web_layout.removeView(v4_webview);
			web_layout.addView(view);
			myView = view;

		}

		@Override
		public void onHideCustomView() {
			// A hide without an earlier show leaves the layout alone and never touches myCallBack.
			if (myView == null) {
				return;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Hide the custom view.
			web_layout.removeView(myView);
			web_layout.addView(v4_webview);	
			myView = null;
			// Notify the owner of the WebView that the custom view has been
			// hidden.
			myCallBack.onCustomViewHidden();
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every cookie in the platform android.webkit cookie store each time this activity
		// is destroyed.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
		// The chrome client is detached and JavaScript is turned off before destroy, so late page
		// callbacks no longer reach this activity.
		v4_webview.setWebChromeClient(null);
		v4_webview.getSettings().setJavaScriptEnabled(false);
		v4_webview.clearCache(true);
		if (v4_webview != null) {
			v4_webview.destroy();
		}

		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
			int ori = mConfiguration.orientation; //获取屏幕方向
			// In landscape, back only requests portrait and consumes the key; a second press then
			// goes back in history or finishes.
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else if (v4_webview.canGoBack()) {
				v4_webview.goBack();
			} else
				finish();
			
			// Every back press is consumed here, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void webViewPostUrl(String url) {
		v4_webview.postUrl(url, null);
	}

	private void initData() {
		v4_webview.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("banner_url", url);
				view.loadUrl(url);
				videoUrl=url;
				return true;
			}

			     //网页开始加载
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	 // Network images stay blocked from page start until onPageFinished lifts the
            	 // block, so text and layout arrive first.
            	 view.getSettings().setBlockNetworkImage(true);
        	      super.onPageStarted(view, url, favicon);
        	      Log.i("--------", "开始加载网页。");
        	    };
        
			     public void onLoadResource(WebView view, String resourceUrl) {
	              super.onLoadResource(view, resourceUrl);
	              Log.i("--------", "加载资源--" + resourceUrl);
	               };
			     
			    //网页加载结束
              public void onPageFinished(WebView view, String url) {
	              super.onPageFinished(view, url);
	               Log.i("--------", "网页加载结束");
	                v4_webview.getSettings().setBlockNetworkImage(false);	
              };

			@Override
			public void onReceivedSslError(WebView webView,
					SslErrorHandler sslErrorHandler, SslError sslError) {
				// Any certificate error cancels the load instead of proceeding.
				sslErrorHandler.cancel();
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				WebResourceResponse response = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					response = super.shouldInterceptRequest(view, url);

					// Only URLs containing forapp=1 are looked up in assets; the name after the
					// last slash goes to css/, image/ or public_js/ according to the extension
					// found.
					if (url.contains("forapp=1")) {

						if (url.contains(".css")) {
							try {
								String murl = url.substring(url.lastIndexOf("/")+1, url.length());

								response = new WebResourceResponse("text/css", "UTF-8", getAssets()
										.open("css/" + murl));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						if (url.contains(".png")) {
							try {
								String murl = url.substring(url.lastIndexOf("/")+1, url.length());

								response = new WebResourceResponse("image/png", "UTF-8", getAssets()
										.open("image/" + murl));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						// The three checks are not exclusive: a URL matching several extensions is
						// served by the last match, and ".json" also matches ".js".
						if (url.contains(".js")) {
							try {
								String murl = url.substring(url.lastIndexOf("/")+1, url.length());

								response = new WebResourceResponse("application/x-javascript", "UTF-8", getAssets()
										.open("public_js/" + murl));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				
				return response;
			}

		});

		// The closing setBlockNetworkImage(true) applies to the first load too, so its images wait
		// for onPageFinished.
		WebSettings getSettings = v4_webview.getSettings();

		v4_webview.setWebChromeClient(chromeClient);

		getSettings.setUseWideViewPort(true);

		getSettings.setLoadWithOverviewMode(true);

		getSettings.setSavePassword(true);

		getSettings.setSaveFormData(true);

		getSettings.setJavaScriptEnabled(true);

		getSettings.setGeolocationEnabled(true);

		getSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());

		v4_webview.requestFocus();

		getSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		final String ua = getSettings.getUserAgentString();
		// The suffix lets pages tell this app apart from a plain browser.
		getSettings.setUserAgentString( ua + "; braritra_android");
		
		// Page scripts reach JsInterfaces as window.AndroidWebView.
		v4_webview.addJavascriptInterface(new JsInterfaces(this),
				"AndroidWebView");

		getSettings.setBuiltInZoomControls(false);

		getSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		 getSettings.setDomStorageEnabled(true);
		// 1024*1024*4 = 4,194,304 bytes.
		getSettings.setAppCacheMaxSize(1024*1024*4);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		getSettings.setAllowFileAccess(true);
		getSettings.setAppCacheEnabled(true);
		getSettings.setJavaScriptEnabled(true);
		getSettings.setAppCachePath(appCachePath);
		getSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		getSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		getSettings.setDefaultTextEncodingName("utf-8");

		getSettings.setMediaPlaybackRequiresUserGesture(false);
		getSettings.setBlockNetworkImage(true);
		// The scrollbar track is removed only when the X5 extension object is available.
		if (v4_webview.getX5WebViewExtension() != null) {
			v4_webview.getX5WebViewExtension().setVerticalTrackDrawable(null);
		}

	}
//	---------android与js交互
	public class JsInterfaces {
		
		
		private Context mContext;

		public JsInterfaces(Context mContext) {
			this.mContext  = mContext;
		}
		
		


		@JavascriptInterface
		public void finishActivity() {

			// Bridge methods run off the UI thread, so the WebView work is posted to it.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if(v4_webview.canGoBack())
					{
						v4_webview.goBack();
					}else
					{
						Intent intent = new Intent();

						// Result code 1 is the same code that onActivityResult here treats as
						// "reload the start page and clear history".
						setResult(1, intent);
						finish();
					}

				}
			});
		}
		@JavascriptInterface
		public void jumpshipin(String url) {
			Log.d("4444444444",String.valueOf(url));
			// URLs that V6WebviewActivity.isWebUrl rejects are ignored.
			if (!V6WebviewActivity.isWebUrl(url)) {
				return;
			}
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");

			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			// If no app handles the VIEW intent, the exception is logged and nothing opens.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}

			}
		@JavascriptInterface
		public void jumpshipin(String url,String code) {
			Log.d("2222222",String.valueOf(url));
			Log.d("11111",code);
			if (!V6WebviewActivity.isWebUrl(url)) {
				return;
			}

			// Code "1" opens V6WebviewActivity; every other value opens ShiPinDetailActivity.
			if(code.equals("1")){
				Intent intent = new Intent(V6WebviewChild.this,V6WebviewActivity.class);
				intent.putExtra("url",url);
				startActivity(intent);

			}else{
				Intent intent = new Intent(V6WebviewChild.this,ShiPinDetailActivity.class);
				intent.putExtra("url",url);
				startActivity(intent);
			}

		}

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result is acted on only with a non-null data Intent: code 1 reloads the starting url,
		// code 2 reloads the current page, and other codes are only logged.
		if(data != null)
		 {
			Log.e("arg1", ""+resultCode);
			 if (resultCode == 1) {
				 v4_webview.loadUrl(url); 
				 // History is cleared 1000 ms later, after the reloaded start page has entered it,
				 // so the next back press finishes.
				 v4_webview.postDelayed(new Runnable() {
					 
					 @Override
					 public void run() {
						 v4_webview.clearHistory(); 
					} 
				 }, 1000);
			 
			}else if (resultCode == 2) {
				v4_webview.reload();
			}
			 
		 }else {
			   Log.e("arg1", ""+resultCode);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
	}
	

	private void initView() {
		v4_webview = findViewById(R.id.v4_webview);
		web_layout = findViewById(R.id.web_layout);
	}

	@Override
	public void finish() {
		// Every view, the WebView included, is detached from the window before the activity
		// finishes.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();  
		view.removeAllViews();
		super.finish();
	}

}
