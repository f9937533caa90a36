package com.app.roadz.modules.ServicesOverview;

import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

/**
 * The services overview of the demo tour: started only on the request screens' demo branch, whose
 * flag nothing sets, so it holds nothing yet.
 */
@EActivity
public class ServicesOverviewActivity extends BaseActivity {
}
