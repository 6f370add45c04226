package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import com.solnerix.loancalc.LoanCalcActivity;
import com.solnerix.loancalc.R;

import p2.w8;

/**
 * Click handler that opens a second dialog asking the user to join the survey.
 */
public final class SurveyPromptDialog implements DialogInterface.OnClickListener {
    public final LoanCalcActivity activity;

    public SurveyPromptDialog(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoanCalcActivity loanCalcActivity = this.activity;
        com.android.billingclient.api.a_2 client = LoanCalcActivity.billingClient;
        w8.d(loanCalcActivity, "this$0");
        n3.b_2 alertDialog = new n3.b_2(loanCalcActivity);
        alertDialog.a.f = loanCalcActivity.getString(R.string.joinsurvey);
        alertDialog.a.i = loanCalcActivity.getString(R.string.decline);
        AlertController.b_2 declineParams = alertDialog.a;
        // Decline only closes the dialog, while accept opens the survey link through
        // SurveyClickListener.
        declineParams.j = NoOpDialogListener.INSTANCE;
        declineParams.g = loanCalcActivity.getString(R.string.accept);
        AlertController.b_2 acceptParams = alertDialog.a;
        acceptParams.h = new SurveyClickListener(loanCalcActivity);
        // A new dialog is built on every click.
        alertDialog.a().show();
    }
}
