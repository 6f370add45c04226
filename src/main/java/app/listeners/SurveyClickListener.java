/*
 * Accept handler for the survey dialog: it reads the survey link string resource and hands it to
 * the activity's openExternalUrl.
 */
package app.listeners;

import android.content.DialogInterface;

import com.solnerix.loancalc.LoanCalcActivity;
import com.solnerix.loancalc.R;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyClickListener implements DialogInterface.OnClickListener {
    public final LoanCalcActivity activity;

    public SurveyClickListener(LoanCalcActivity loanCalcActivity) {
        this.activity = loanCalcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The link comes from resources, so it can vary by locale or build resources without
        // changing this code.
        String link = activity.getString(R.string.surveylink);
        Intrinsics.checkNotNullExpressionValue(link, "getString(R.string.surveylink)");
        activity.openExternalUrl(link);
    }
}
