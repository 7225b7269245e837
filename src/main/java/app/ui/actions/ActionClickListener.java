/*
 * One click listener serves four unrelated buttons. The constructor stores a target object and an
 * integer kind, and onClick switches on kind, casts target to the type that kind expects and runs
 * that button's action. Kind 0 opens the paint settings sheet, 1 shares the finished picture, 2
 * closes the watermark dialog and hands FALSE to a pending unlock action, and any other value
 * opens the terms of use. A kind paired with a target of the wrong type fails with
 * ClassCastException when clicked.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import util.ActivityUtils;
import app.legal.LegalDocument;
import app.paint.finish.ShareImageCallback;
import app.settings.ui.SettingsFragment;
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity;
import com.calvofen.by.number.ui.web.WebContentActivity;
import kotlin.jvm.internal.Intrinsics;
import promo.PaintWorkUnlockAction;
import ui.dialogs.DialogGuard;
import ui.dialogs.PaintSettingsSheet;
import ui.dialogs.RemoveWaterMaskDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 2 falls to the terms-of-use branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match the kind.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaintPathActivityBase activity = (PaintPathActivityBase) this.target;
                // Throws if the stored target is null, before any UI work.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final PaintSettingsSheet sheet = new PaintSettingsSheet();
                final Bundle args = new Bundle();
                sheet.setArguments(args);
                // The sheet can only be shown through a FragmentActivity's fragment manager; if
                // the resolved host is anything else, the click does nothing.
                final Activity host = ActivityUtils.getActivity(activity);
                if (host instanceof FragmentActivity) {
                    // The sheet's simple class name serves as the fragment tag.
                    sheet.show(((FragmentActivity) host).getSupportFragmentManager(), sheet.getClass().getSimpleName());
                }
                return;
            }
            case 1: {
                PaintFinishActivity activity = (PaintFinishActivity) this.target;
                PaintFinishActivity.Companion companion = PaintFinishActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The share click is logged with source paint_finish before saving starts, and the
                // save is handed a ShareImageCallback bound to this activity.
                activity.logEvent("paint_document_share_click", "source", "paint_finish");
                activity.saveDocumentImage(new ShareImageCallback(activity));
                return;
            }
            case 2: {
                RemoveWaterMaskDialog dialog = (RemoveWaterMaskDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed first; then, only if its tip is a PaintWorkUnlockAction,
                // that action's onResult is invoked with FALSE.
                dialog.dismiss();
                DialogGuard tip = dialog.tip;
                if (tip instanceof PaintWorkUnlockAction) {
                    ((PaintWorkUnlockAction) tip).onResult.invoke(Boolean.FALSE);
                }
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws if the fragment is not attached, so this branch only works
                // while the settings screen is attached.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                WebContentActivity.start(context, LegalDocument.TERMS_OF_USE);
                return;
            }
        }
    }
}
