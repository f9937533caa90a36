/*
 * Generated application that records itself as the instance and creates the preferences before
 * MainApplication's onCreate copies them into its static fields.
 */
package com.app.roadz.app;


public final class MainApplication_
    extends MainApplication
{

    private static MainApplication INSTANCE_;

    public static MainApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        this.mMyPrefs = new MyPrefs_(this);
    }

}
