/*
 * Holds typed references to a bottom-navigation layout: four FrameLayout containers and one
 * BottomNavigation widget, each passed into the constructor and kept in a public final field. The
 * binding component, root view and local field count go to ViewDataBinding, which owns the root
 * and tracks any observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calvofen.by.number.ui.view.BottomNavigation;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerOne;

  @NonNull
  public final FrameLayout containerTwo;

  @NonNull
  public final FrameLayout containerThree;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final FrameLayout containerFour;

  public BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerOne, FrameLayout containerTwo, FrameLayout containerThree,
      BottomNavigation bottomNavigation, FrameLayout containerFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.bottomNavigation = bottomNavigation;
    this.containerFour = containerFour;
  }
}
