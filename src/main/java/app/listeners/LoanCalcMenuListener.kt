/*
 * Handles the calculator's toolbar menu by mapping each item id to a single action. Depending on
 * the item, it switches the activity's screen, shares or copies a review link, or opens an
 * external page through the activity. Other items show a review prompt dialog or open the
 * open-source licence list. Handled ids return true to consume the click, and unknown ids return
 * false so that other handling can take them.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.Gravity
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.solnerix.loancalc.LoanCalcActivity
import com.solnerix.loancalc.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LoanCalcMenuListener(private val activity: LoanCalcActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.add_menu1 -> {
                activity.showScreen(4)
                return true
            }

            R.id.add_menu2 -> {
                // The shared text is the review link from resources with a utm_source=viral
                // parameter appended.
                val sharedLink = activity.getString(R.string.reviewlink) + "&utm_source=viral"

                try {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sharedLink)
                    sendIntent.setPackage("com.kakao.talk") // 카카오톡 설치 확인
                    activity.startActivity(sendIntent)
                } catch (exception: ActivityNotFoundException) {
                    // When no activity in that one package can take the share intent, the link is
                    // copied to the clipboard instead and a centered toast tells the user.
                    val toast = Toast.makeText(activity.applicationContext, activity.getString(R.string.copied), Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()

                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", sharedLink)
                    clipboard.setPrimaryClip(clip)

                }
                return true
            }
            R.id.add_menu3 -> {
                //start showing external link
                val url = "https://play.google.com/store/apps/developer?id=SampleStudio"
                // External pages all go through the activity's openExternalUrl; this item passes a
                // fixed store developer page.
                activity.openExternalUrl(url)
                return true
            }

            R.id.add_menu4 -> {
                // A fresh dialog is built on each click, and decline and accept are handled by
                // separate listener objects that receive the activity.
                val builder = MaterialAlertDialogBuilder(activity).apply {
                    setMessage(activity.getString(R.string.joinreview))
                    setNegativeButton(activity.getString(R.string.decline), SurveyPromptDialog(activity))
                    setPositiveButton(activity.getString(R.string.accept), ReviewRequestDialogListener(activity))
                }
                builder.create().show()
                return true
            }

            R.id.add_menu6 -> {
                //link: term of service
                val termofserviceUrl = activity.getString(R.string.termofserviceurl)
                // Terms and privacy addresses come from string resources, so they can change
                // without touching this listener.
                activity.openExternalUrl(termofserviceUrl)
                return true
            }

            R.id.add_menu7 -> {
                //link: privacy policy
                val privacypolicyUrl = activity.getString(R.string.privacypolicyurl)
                activity.openExternalUrl(privacypolicyUrl)
                return true
            }


            R.id.add_menu7b -> {
                // Reads the installed version name of this app for the licence screen title.
                val pInfo: PackageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                val version = pInfo.versionName
                //change title and show Legal page info
                OssLicensesMenuActivity.setActivityTitle(activity.getString(R.string.licensestr) + " (Ver " + version + ")")
                // The title is set statically on OssLicensesMenuActivity, so it has to be set
                // before this start to appear.
                activity.startActivity(Intent(activity, OssLicensesMenuActivity::class.java))

                return true
            }

            R.id.add_menu8 -> {
                activity.showScreen(16)
                return true
            }

            else -> return false
        }
    }

}
