/*
 * Holds a WebView screen's included toolbar binding, a LoadingFullScreenView and the WebView
 * itself as public final fields. All three are set once by the constructor from objects a subclass
 * supplies.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calvofen.by.number.ui.view.LoadingFullScreenView;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    /**
     * A child binding object; its title and back views are reached through its own fields.
     */
    @NonNull
    public final ToolbarBaseBinding toolbarBinding;
    @NonNull
    public final LoadingFullScreenView loadingView;
    @NonNull
    public final WebView webView;
    public WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ToolbarBaseBinding toolbarBinding, LoadingFullScreenView loadingView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.loadingView = loadingView;
        this.webView = webView;
    }
}
