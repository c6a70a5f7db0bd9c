/*
 * Shows a page by url with a toolbar title, an optional price subtitle, a progress bar, an error
 * view and back and forward buttons. newInstance stores url, title and price in the arguments,
 * which initData reads once the view exists. The WebViewClient hides the loading view and updates
 * the buttons when a page finishes, shows the error view only for main-frame errors, and hides it
 * when the next load starts; tapping the error view reloads. The WebChromeClient drives the
 * progress bar and, when no title was given, puts the page's own title in the toolbar.
 */
package com.vallanex.vm.mvvm.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallanex.vm.R;
import com.vallanex.vm.databinding.FragmentWebwiewBinding;
import com.vallanex.vm.mvvm.base.BaseFragment;

/**
 * In-app page for a course (or another page the app opens by url): a toolbar with the title and,
 * for a paid course, its price; a progress bar; an error view that reloads on a tap; back and
 * forward buttons.
 */
public class WebFragment extends BaseFragment<FragmentWebwiewBinding> {

    public static WebFragment newInstance(String url, String title, float price) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("key_url", url);
        args.putString("key_title", title);
        args.putFloat("key_price", price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_webwiew;
    }

    @Override
    public void initData() {
        String url = getArguments().getString("key_url");
        String title = getArguments().getString("key_title");
        // getFloat returns 0 when no price was stored, so such a page counts as free.
        float price = getArguments().getFloat("key_price");
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title == null ? "" : title);
        // Same wording as the course list; free pages show no price.
        if (price > 0) {
            // A float joins the text with its decimal point: 9.9 shows "9.9元" and 10 shows
            // "10.0元".
            getSupportActionBar().setSubtitle(price + "元");
        }
        WebView webView = mBinding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mBinding.vError.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mBinding.acSearchLoadLin.setVisibility(View.GONE);
                mBinding.ivLeft.setEnabled(view.canGoBack());
                mBinding.ivRight.setEnabled(view.canGoForward());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images are ignored, so one failed asset does
                // not cover a page that loaded.
                if (request.isForMainFrame()) {
                    mBinding.acSearchLoadLin.setVisibility(View.GONE);
                    mBinding.vError.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mBinding.progressBar.setProgress(newProgress);
                // The bar shows while loading and hides at 100. For example, 40 shows it at 40%.
                mBinding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The getActivity() check covers a callback that arrives after the fragment has
                // left its activity, when getSupportActionBar would fail.
                if (title == null && getActivity() != null) {
                    getSupportActionBar().setTitle(pageTitle);
                }
            }
        });
        mBinding.ivLeft.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        mBinding.ivRight.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        mBinding.vError.setOnClickListener(v -> webView.reload());
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // Destroyed before super, while the binding still holds the WebView.
        mBinding.webView.destroy();
        super.onDestroyView();
    }
}
