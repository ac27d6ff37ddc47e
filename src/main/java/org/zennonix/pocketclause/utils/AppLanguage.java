package org.zennonix.pocketclause.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class AppLanguage {

    /**
     * Applies the app's language to the activity's resources. No language choice is stored, so
     * that is the default locale.
     */
    public static void initLanguageSetting(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.getDefault());
        // Only resources looked up after this call use the locale, so it must run before views are
        // inflated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
