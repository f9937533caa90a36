/*
 * Subclass of ServicesOverviewActivity that adds a static intent builder, so callers open the
 * screen with intent(context) and then start it or start it for a result.
 */
package com.app.roadz.modules.ServicesOverview;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ServicesOverviewActivity_
    extends ServicesOverviewActivity
{

    public static ServicesOverviewActivity_.IntentBuilder_ intent(Context context) {
        return new ServicesOverviewActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ServicesOverviewActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ServicesOverviewActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A result can only come back to an Activity. Any other Context starts the screen
            // plainly, and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
