/*
 * Click listener reused across screens: type chooses the action and target is the object it acts
 * on. 0 and 1 close the premium and theme screens, 2 switches a rating dialog to its second header
 * and button layout, 3 opens an email draft for feedback, and any other value finishes a
 * fullscreen ad. target must match the class its type expects, or the click throws
 * ClassCastException.
 */
package billing2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import ads.AdActivity;
import ads.FullscreenAdActivity;
import com.calvofen.by.number.billing.BillPremiumActivity;
import com.calvofen.by.number.ui.content.ThemeActivity;
import ui.dialogs.RatingDialog;
import app.settings.ui.SettingsFragment;
import tap.color.happy.paint.by.number.drawing.puzzle.R;
import app.timesync.ToastUtil;
import app.util2.ViewUtils;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Activity billPremiumActivity = (BillPremiumActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billPremiumActivity, "this$0");
                billPremiumActivity.finish();
                return;
            case 1:
                Activity themeActivity = (ThemeActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeActivity, "this$0");
                themeActivity.finish();
                return;
            case 2:
                // The header icon, texts and button rows are swapped.
                RatingDialog ratingDialog = (RatingDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                // The first icon and button row are hidden as the second ones are shown, so only
                // one layout is visible after the click.
                ratingDialog.getBinding().headerIcon1.setVisibility(View.GONE);
                ratingDialog.getBinding().headerIcon2.setVisibility(View.VISIBLE);
                ratingDialog.getBinding().titleText.setText(R.string.rating_5_star_alert_title);
                ratingDialog.getBinding().contentText.setText(R.string.rating_5_star_alert_content);
                ratingDialog.getBinding().buttonLayout1.setVisibility(View.GONE);
                ratingDialog.getBinding().buttonLayout2.setVisibility(View.VISIBLE);
                return;
            case 3:
                Fragment settingsFragment = (SettingsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // requireContext throws if the fragment is not attached, and this call sits
                // outside the try, so that failure is not caught.
                Context requireContext = settingsFragment.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                try {
                    String string = requireContext.getString(R.string.feedback_email);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.feedback_email)");
                    // SENDTO with a bare mailto: URI limits handlers to email apps; the recipient
                    // and subject travel as extras.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{string});
                    // The subject string is formatted with the app label as its argument.
                    intent.putExtra("android.intent.extra.SUBJECT", requireContext.getString(R.string.feedback_subject, ViewUtils.getAppLabel()));
                    // startActivity throws when no installed app handles the intent, and the catch
                    // below turns that into a toast.
                    requireContext.startActivity(intent);
                    return;
                } catch (Exception e) {
                    ToastUtil.INSTANCE.showResource(R.string.device_not_support_message, android.widget.Toast.LENGTH_SHORT, android.view.Gravity.BOTTOM, 0, 56);
                    return;
                }
            default:
                // Every type above 3, and any negative one, ends here.
                AdActivity fullscreenAdActivity = (FullscreenAdActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fullscreenAdActivity, "this$0");
                fullscreenAdActivity.finishAd(true);
                return;
        }
    }
}
