/*
 * Dialog button handler that opens a second dialog inviting the user to a survey. Decline uses the
 * shared NoOpDialogListener; accept hands off to SurveyClickListener, which opens the survey link.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.solnerix.loancalc.LoanCalcActivity;
import com.solnerix.loancalc.R;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyPromptDialog implements DialogInterface.OnClickListener {
    public final LoanCalcActivity activity;

    public SurveyPromptDialog(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Built on the activity rather than the application context, because the dialog needs an
        // activity window and theme.
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        alertDialog.setMessage(activity.getString(R.string.joinsurvey));
        alertDialog.setNegativeButton(activity.getString(R.string.decline), NoOpDialogListener.INSTANCE);
        alertDialog.setPositiveButton(activity.getString(R.string.accept), new SurveyClickListener(activity));
        // create() then show() displays the dialog at once; the builder is not kept.
        alertDialog.create().show();
    }
}
