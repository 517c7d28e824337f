// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity: a titled screen with the list of notices, which this build does not generate (empty).
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) setTitle(activityTitle);
        // No adapter is set here, while the library's screen lists the bundled licenses.
        setContentView(new ListView(this));
    }
}
