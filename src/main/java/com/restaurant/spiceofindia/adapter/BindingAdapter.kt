/*
 * Binding adapters that set up a WebView from layout attributes: one installs a client, and the
 * other prepares and loads a page.
 */
package com.restaurant.spiceofindia.adapter

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.BindingAdapter

@BindingAdapter("setWebViewClient")
fun setWebViewClient(view: WebView, client: WebViewClient?) {
    view.webViewClient = client
}

@BindingAdapter("loadUrl")
fun loadUrl(view: WebView, url: String?) {
    view.settings.javaScriptEnabled = true
    // Registered before loadUrl, so the page being loaded can reach it as the JavaScript object
    // Android.
    view.addJavascriptInterface(WebAppInterface(view.context),"Android")
    view.settings.mixedContentMode =WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    view.loadUrl(url)
}
