package com.app.roadz.modules.Home;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.roadz.R;
import com.app.roadz.modules.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The home screen; its side menu leads to every part of the app.
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

    @ViewById(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @Click(R.id.menuBtn)
    void menuBtn() {
        drawer_layout.openDrawer(GravityCompat.START);
    }
}
