/*
 * Routes link clicks in the content WebView. Mail, phone and text-message links open system apps
 * through a chooser. Other links either go to an external viewer or load in place, depending on
 * the fragment's flag. The client also tells the fragment to show its content only after a page
 * has finished loading, not when the URL is first handed to the WebView.
 */
package contentpage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.DialogUtils;
import resources.ContentIds;

public class ContentWebViewClient extends WebViewClient {
    private final ContentPageFragment fragment;

    public ContentWebViewClient(ContentPageFragment contentPageFragment) {
        this.fragment = contentPageFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.fragment.showContent();
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The scheme checks are case-sensitive prefix matches, so "MAILTO:" falls through to the
        // generic branches.
        if (str.startsWith("mailto:")) {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse(str));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ContentPageFragment contentPageFragment = this.fragment;
                contentPageFragment.startActivity(Intent.createChooser(intent, contentPageFragment.getString(ContentIds.chooseEmailTitle)));
            } catch (ActivityNotFoundException e) {
                DialogUtils.showSimpleAlert(this.fragment.getActivity(), "", e.getMessage());
            }
        } else if (str.startsWith("tel:")) {
            Intent intent2 = new Intent("android.intent.action.DIAL");
            intent2.setData(Uri.parse(str));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ContentPageFragment contentPageFragment2 = this.fragment;
                contentPageFragment2.startActivity(Intent.createChooser(intent2, contentPageFragment2.getString(ContentIds.chooseCallTitle)));
            } catch (ActivityNotFoundException e2) {
                DialogUtils.showSimpleAlert(this.fragment.getActivity(), "", e2.getMessage());
            }
        } else if (str.startsWith("sms:")) {
            Intent intent3 = new Intent("android.intent.action.VIEW");
            intent3.setData(Uri.parse(str));
            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ContentPageFragment contentPageFragment3 = this.fragment;
                contentPageFragment3.startActivity(Intent.createChooser(intent3, contentPageFragment3.getString(ContentIds.chooseSmsTitle)));
            } catch (ActivityNotFoundException e3) {
                DialogUtils.showSimpleAlert(this.fragment.getActivity(), "", e3.getMessage());
            }
        } else if (this.fragment.isOpenUrlExternally()) {
            // The link goes to an app that handles VIEW for that URI, and the WebView itself does
            // not navigate.
            this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } else {
            webView.loadUrl(str);
        }
        // Returning true for every URL means the WebView never navigates on its own, which is why
        // the in-place branch calls loadUrl explicitly.
        return true;
    }
}
