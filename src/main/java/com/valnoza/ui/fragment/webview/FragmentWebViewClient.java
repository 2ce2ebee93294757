/*
 * Web view client that decides, for each URL the page navigates to, whether to handle it natively
 * or let the bridge client load it. Alipay payment URLs, phone, SMS and mail links, native URLs
 * and several known page paths are checked in that order. Anything else clears the parent
 * CanbuyFragment's share bean, updates its back toggle and falls through to the superclass. It
 * also copies the finished page's title to that parent.
 */
package com.valnoza.ui.fragment.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.fragment.CanbuyFragment;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CookieUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.jsbridge.BridgeWebView;
import com.valnoza.widget.jsbridge.BridgeWebViewClient;

class FragmentWebViewClient extends BridgeWebViewClient {

	final BaseWVFrament frament;

	public FragmentWebViewClient(BaseWVFrament frament, BridgeWebView webView) {
		super(webView);
		this.frament = frament;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		String title = view.getTitle();
		if (!TextUtils.isEmpty(title)&&frament.getParentFragment() != null&&frament.getParentFragment() instanceof CanbuyFragment)
			((CanbuyFragment) frament.getParentFragment()).setTitle(title);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
		// When zoom jumps by more than 7 between callbacks, the initial scale is set to the
		// old/new ratio as a percentage; for example, old 1.0 and new 9.0 give
		// setInitialScale(11).
		if (newScale - oldScale > 7.0)
			view.setInitialScale((int) ((oldScale / newScale) * 100));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		// The bar is reset and shown on every navigation, including ones intercepted below.
		frament.progressBar.setProgress(0);
		frament.progressBar.setVisibility(View.VISIBLE);
		// Cookies are synced only for web URLs, and before any interception check.
		if (url.startsWith("http://") || url.startsWith("https://"))
			CookieUtils.syncCookiesForUrl(frament.mActivity, url);
		PayTask task = new PayTask(frament.mActivity);
		// Alipay's interceptor gets the first chance; when it claims the URL, H5PayResultCallback
		// later reports the outcome against this view.
		boolean isIntercepted = task.payInterceptorWithUrl(url, true,
				new H5PayResultCallback(frament, view));
		if (isIntercepted) {
			return isIntercepted;
		} else if (url.startsWith("tel:")) {
			String str = url.replace("//", "");
			CommonUtils.dial(frament.mActivity, str);
			return true;
		} else if (url.startsWith("sms:") || url.startsWith("mailto:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				frament.mActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// do nothing
			}
			return true;
		} else if (frament.isNativeTypeUrl(url)) {
			boolean handlerResult = NoticeHelper.handleJumpUrl(frament.mActivity,
					url);
			// For native status URLs the jump is still made, but the activity is closed and
			// control continues to the default handling after the chain.
			if (!frament.isNativeStatusUrl(url)) {
				return handlerResult;
			} else {
				frament.mActivity.finish();
			}
		} else if (url.contains("Subscribe/pdtDetailPage")) {
			String pid = Uri.parse(url).getQueryParameter("pid");
			frament.openNativePage(CommonUtils.toInt(pid));
			return true;
		} else if (url.contains("Member/payPage")) {
			if (AppConfig.getInstance().isLoggedIn()) {
				NavigationUtils.openPayPageByIndex(frament.mActivity, -1);
			} else {
				NavigationUtils.openLoginWithUrl(frament.mActivity, "");
			}
			return true;
		}else if (url.contains("User/loginPage")) {
			// A back parameter takes precedence; the redirect is read only when back is empty,
			// with loginRedirectUrl checked before redirect.
			frament.backUrl = Uri.parse(url).getQueryParameter(
					"back");
			if(TextUtils.isEmpty(frament.backUrl)){
				if(url.contains("loginRedirectUrl"))
					frament.redirectUrl = Uri.parse(url).getQueryParameter(
							"loginRedirectUrl");
				else if(url.contains("redirect"))
					frament.redirectUrl = Uri.parse(url).getQueryParameter(
							"redirect");
			}
			NavigationUtils.openLoginWithUrl(frament.mActivity, "");
			return true;
		}else if (url.contains("Subscribe/pdtListPage")) {
			NavigationUtils.openMain(frament.mActivity, 16);
			return true;
		}
		if (frament.getParentFragment() != null&&frament.getParentFragment() instanceof CanbuyFragment) {
			final CanbuyFragment fragment = (CanbuyFragment)frament.getParentFragment();
			fragment.setShareBean(null);
			// The toggle is visible only when the web view has history to go back to.
			fragment.setToggleVisibility(!frament.webView.canGoBack() ? View.GONE
				: View.VISIBLE);
		}
		
		return super.shouldOverrideUrlLoading(view, url);
	}
}
