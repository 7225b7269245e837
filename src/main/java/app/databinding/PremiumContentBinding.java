/*
 * Base binding for a premium content card. The constructor receives a background image, an icon, a
 * ConstraintLayout, a LinearLayout and a price TextView, but only the ConstraintLayout and the
 * price TextView are kept as fields. The subclass passes the layout root as the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norroro.design.widget.corner.CornerControllableImageView;

public abstract class PremiumContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceText;

  public PremiumContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerControllableImageView backgroundImage, AppCompatImageView icon,
      ConstraintLayout contentLayout, LinearLayout premiumContent, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.priceText = priceText;
  }
}
