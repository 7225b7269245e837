/*
 * Base binding for a share-options layout. The constructor receives four LinearLayout rows and a
 * title TextView but keeps none of them, so callers reach only the root and ViewDataBinding's
 * members.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBinding extends ViewDataBinding {
  public ShareOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutFacebook, LinearLayout layoutMessager, LinearLayout layoutMore,
      LinearLayout layoutWhatsApp, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
