/*
 * Routes four navigation-style clicks by an integer kind on a stored target, casting the target to
 * the type each kind expects. Kind 0 leaves the paint screen, 1 saves the finished picture for
 * download, 2 opens the privacy policy from settings, and any other value closes the web content
 * screen.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.legal.LegalDocument;
import app.paint.finish.StoragePermissionCallback;
import app.settings.ui.SettingsFragment;
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity;
import com.calvofen.by.number.ui.web.WebContentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaintPathActivityBase activity = (PaintPathActivityBase) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passes "back_btn" as the exit reason to exitPaint.
                activity.exitPaint("back_btn");
                return;
            }
            case 1: {
                PaintFinishActivity activity = (PaintFinishActivity) this.target;
                PaintFinishActivity.Companion companion = PaintFinishActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Follows the same flow as sharing, but is logged as a download and saves with a
                // StoragePermissionCallback.
                activity.logEvent("paint_document_download_click", "source", "paint_finish");
                activity.saveDocumentImage(new StoragePermissionCallback(activity));
                return;
            }
            case 2: {
                Fragment fragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws when the fragment is detached.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                WebContentActivity.start(context, LegalDocument.PRIVACY_POLICY);
                return;
            }
            default: {
                Activity activity = (WebContentActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only finishes the activity; nothing is logged or returned.
                activity.finish();
                return;
            }
        }
    }
}
