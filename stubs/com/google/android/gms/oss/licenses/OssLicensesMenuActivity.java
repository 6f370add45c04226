/*
 * Stand-in for the OSS licences screen, which the registry does not serve: it shows the title
 * that was set and a line naming the licences of the libraries the app uses.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        TextView text = new TextView(this);
        text.setText("AndroidX, Material Components, Kotlin: Apache License 2.0");
        setContentView(text);
    }
}
