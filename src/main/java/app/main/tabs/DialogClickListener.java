/*
 * Handles a click in one of two ways chosen by kind. Kind 0 opens a FeedEditDialog from a
 * LibraryFragment. Any other kind ends a CrossAdActivity's ad by calling finishAd with true.
 */
package app.main.tabs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norroro.ads.sdk.cross.CrossAdActivity;

import feededit.FeedEditDialog;
import util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which click behaviour this listener performs.
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind: a LibraryFragment for 0 and a CrossAdActivity otherwise,
     * or onClick fails on the cast.
     */
    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LibraryFragment libraryFragment = (LibraryFragment) this.target;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                Context requireContext = libraryFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                FeedEditDialog feedEditDialog = new FeedEditDialog();
                Activity activity = ActivityUtils.getActivity(requireContext);
                // The dialog needs a support fragment manager, so the click does nothing when the
                // context does not resolve to a FragmentActivity. The dialog's simple class name
                // is used as its tag.
                if (activity instanceof FragmentActivity) {
                    feedEditDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), feedEditDialog.getClass().getSimpleName());
                    return;
                }
                return;
            default:
                CrossAdActivity crossAdActivity = (CrossAdActivity) this.target;
                Intrinsics.checkNotNullParameter(crossAdActivity, "this$0");
                crossAdActivity.finishAd(true);
                return;
        }
    }
}
