/*
 * Builds the WebView that shows an ad. createView sends ads with an empty tag to a static HTML
 * view and ads with a tag to a video player view, and either path falls back to an empty ImageView
 * if building throws. Both views pass navigations to Utils.makeClick and report banner clicks
 * themselves. The video view also hands the tag to a player function in the page once the page
 * loads, and opens windows requested by script in dialogs. getScale and getParams size
 * interstitials from the default display's dimensions and the current orientation.
 */
package com.garmedex.mediationlayer.cc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garmedex.mediationlayer.MediationType;

class AdsFactory {

    /**
     * Blank placeholder returned whenever building a real view fails.
     */
    static View emptyAd(Context context) {
        return new ImageView(context);
    }

    /**
     * An empty tag selects the static path; the tag must not be null because its length is read.
     */
    static View createView(Context context, final AdInfo adInfo, FrameLayout.LayoutParams params, final AdsListener listener) {

        if (adInfo.getTag().length() == 0) {
            return createStaticAd(context, adInfo, params, listener);
        }
        return createVideoAd(context, adInfo, params, listener);
    }

    private static View createStaticAd(final Context context, final AdInfo adInfo, FrameLayout.LayoutParams params, final AdsListener listener) {
        try {
            final WebView webview = new WebView(context);
            webview.setBackgroundColor(Color.TRANSPARENT);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setLoadWithOverviewMode(false);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setSupportZoom(false);

            // The HTML is Base64 encoded so that characters such as '#' and '%' reach the WebView
            // unchanged, since loadData would otherwise read them as URL syntax; flag 0 is
            // Base64.DEFAULT.
            webview.loadData(Base64.encodeToString(adInfo.getHtml().getBytes("UTF-8"), 0), "text/html; charset=utf-8", "base64");
            // Custom-network interstitials keep their own layout and only get a scale, and
            // general-network interstitials get both the computed size and the scale. Everything
            // else, including cross-network interstitials, uses the caller's params.
            if (adInfo.getType() == MediationType.INTERSTITIAL && adInfo.getNetworkType() == NetworkType.CUSTOM) {
                webview.setInitialScale(getScale(context));
            } else if (adInfo.getType() == MediationType.INTERSTITIAL && adInfo.getNetworkType() == NetworkType.GENERAL) {
                webview.setLayoutParams(getParams(context));
                webview.setInitialScale(getScale(context));
            } else {
                webview.setLayoutParams(params);
            }

            // Both overloads feed one helper: older WebViews call the String form, and API 24
            // onward calls the request form.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return shouldOverrideUrlLoading(url);
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                    return shouldOverrideUrlLoading(request.getUrl().toString());
                }

                // Every navigation is passed to Utils.makeClick, and banners also report a click
                // here. Returning true for any URL containing "https" stops the WebView from
                // loading it, while other URLs, such as plain http, load in place.
                private boolean shouldOverrideUrlLoading(String url) {
                    if (adInfo.getType() == MediationType.BANNER) {
                        AdsLogger.INSTANCE.d("Click:", adInfo.getType());
                        DelegateManager.INSTANCE.notifyOnClick(listener, adInfo.getType());
                    }
                    Utils.makeClick(context, adInfo, url, listener);
                    if (url.contains("https")) {
                        return true;
                    }
                    return false;
                }
            });
            return webview;
        } catch (Exception e) {
            Log.v("ERROR", e.getMessage());
            return emptyAd(context);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static View createVideoAd(final Context context, final AdInfo adInfo, FrameLayout.LayoutParams params, final AdsListener listener) {
        try {
            WebView webview = new WebView(context);
            webview.clearCache(true);
            webview.clearHistory();

            WebSettings webSettings = webview.getSettings();
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

            webSettings.setJavaScriptEnabled(true);
            // Turning on multiple windows and automatic window opening is what routes window.open
            // in the page to onCreateWindow below.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webview.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            webview.setWebChromeClient(new WebChromeClient() {
                // Opens each window requested by script in a new WebView inside a dialog, hands
                // that view back through the WebViewTransport in resultMsg and sends the message,
                // which the WebView waits for before loading the new window. When the page closes
                // the window, the dialog is dismissed, and returning true tells the WebView the
                // window was created.
                @Override
                public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                    final WebView newWebView = new WebView(context);
                    newWebView.getSettings().setJavaScriptEnabled(true);

                    final Dialog windowDialog = new Dialog(context);
                    windowDialog.setContentView(newWebView);
                    windowDialog.show();

                    newWebView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onCloseWindow(WebView window) {
                            windowDialog.dismiss();
                        }
                    });

                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();

                    return true;
                }

            });

            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs for each page that finishes loading in this view and passes the tag to
                    // the page's loadAdPlayer function as an escaped string literal, so quotes or
                    // markup in the tag cannot break out of the script.
                    view.loadUrl("javascript:loadAdPlayer(" + toJsStringLiteral(adInfo.getTag()) + ");");
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return shouldOverrideUrlLoading(url);
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                    return shouldOverrideUrlLoading(request.getUrl().toString());
                }

                private boolean shouldOverrideUrlLoading(String url) {
                    if (adInfo.getType() == MediationType.BANNER) {
                        AdsLogger.INSTANCE.d("Click:", adInfo.getType());
                        DelegateManager.INSTANCE.notifyOnClick(listener, adInfo.getType());
                    }
                    Utils.makeClick(context, adInfo, url, listener);
                    if (url.contains("https")) {
                        return true;
                    }
                    return false;
                }

            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
            }
            // Loads the ad HTML with an https base URL, so relative links and scripts resolve
            // against it rather than a blank origin.
            webview.loadDataWithBaseURL("https://mediation.labcavegames.com", adInfo.getHtml(), "text/html", "UTF-8", "");

            webview.setBackgroundColor(0xFF000000);


            return webview;
        } catch (Exception e) {
            Log.v("ERROR", e.getMessage());
            return emptyAd(context);
        }
    }

    private static String toJsStringLiteral(String value) {
        // The capacity is only a lower bound, since each escape makes the result longer.
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c >= 0x7f || c == '"' || c == '\'' || c == '\\' || c == '%' || c == '<' || c == '>' || c == '&') {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    /**
     * Returns the WebView initial scale as a percentage: portrait divides the width by 320,
     * landscape divides the height by 480. For example, a portrait display 1080 pixels wide gives
     * 1080 / 320 * 100 = 337.5, truncated to 337. Without a window service it returns 1, and for
     * any other orientation 0, which WebView treats as its default scale.
     */
    @SuppressWarnings("deprecation")
    private static int getScale(Context context) {
        Display display;
        int width = 0;
        int height = 0;
        double scale = 0;
        if (context.getSystemService(Context.WINDOW_SERVICE) != null) {
            display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        } else {
            return 1;
        }
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = (int) (width / 320.0 * 100);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scale = (int) (height / 480.0 * 100);
        }
        return (int) scale;
    }

    /**
     * Portrait gives full width and a height of 1.5 times the width, e.g. 480 * 1080 / 320 = 1620
     * for a 1080-pixel width, and landscape gives full height and a width of 1.5 times the height.
     * Multiplying before dividing keeps integer precision. Both results are centred, and without a
     * window service or a known orientation the view wraps its content.
     */
    @SuppressWarnings("deprecation")
    private static FrameLayout.LayoutParams getParams(Context context) {
        Display display;
        int width = 0;
        int height = 0;
        if (context.getSystemService(Context.WINDOW_SERVICE) != null) {
            display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        } else {
            return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 480 * width / 320);
            params.gravity = Gravity.CENTER;
            return params;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(480 * height / 320, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            return params;
        }

        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

}
