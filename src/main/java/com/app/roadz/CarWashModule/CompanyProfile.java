/*
 * Shows a vendor's profile built from intent extras and switches among images, services and
 * reviews fragments in R.id.frame with a tab layout. init sets the header (logo, name, rating
 * count, favourite heart, average rating) once, then copies the vendor extras into one Bundle that
 * every tab fragment gets as its arguments. Tab changes replace the frame and are pushed on the
 * back stack, so Back walks through earlier tabs before leaving the screen.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.roadz.CarWashModule.Fragment.ImagesFragment;
import com.app.roadz.CarWashModule.Fragment.ReviewFragment;
import com.app.roadz.CarWashModule.Fragment.ServicesFragment;
import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class CompanyProfile extends BaseActivity {
    ImageView iv_back, ivlogo, iv_fav;
    FrameLayout frame;
    TextView tvsvendorname, tvtotalrating;
    /**
     * Filled from intent extras in init; none are updated after that.
     */
    RatingBar rbavgrating;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the app's chosen locale before onCreate runs, so resources
        // load in that language.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        init();
    }

    private void init() {
        frame = findViewById(R.id.frame);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivlogo = findViewById(R.id.ivlogo);
        iv_fav = findViewById(R.id.iv_fav);
        tvsvendorname = findViewById(R.id.tvsvendorname);
        tvtotalrating = findViewById(R.id.tvtotalrating);
        rbavgrating = findViewById(R.id.rbavgrating);
        // The try keeps an exception from the logo load from stopping the rest of init; a failed
        // load shows the launcher icon.
        try {
            Picasso.get()
                    .load(getIntent().getStringExtra("logo"))
                    .noFade()
                    .error(R.mipmap.ic_launcher)
                    .into(ivlogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvsvendorname.setText(getIntent().getStringExtra("vendorName"));
        // The count is wrapped in parentheses, e.g. "12" shows as "(12)".
        tvtotalrating.setText("(" + getIntent().getStringExtra("ratingcount") + ")");
        // The isfav extra must be present; only "1" shows the filled heart, any other value shows
        // the outline heart.
        if (getIntent().getStringExtra("isfav").equals("1")) {
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
        } else {
            iv_fav.setImageDrawable(getResources().getDrawable(R.drawable.heart));

        }
        // Display only, so a touch cannot change the shown rating.
        rbavgrating.setIsIndicator(true);
        // The rating extra must parse as a float, e.g. "4.5" shows four and a half stars.
        rbavgrating.setRating(Float.parseFloat(getIntent().getStringExtra("rating")));

        TabLayout tablayout = findViewById(R.id.tablayout);
        // Final so the tab listener can capture it; each fragment the tabs create gets these same
        // five values.
        final Bundle bundle = new Bundle();
        bundle.putString("vendorId", getIntent().getStringExtra("vendorId"));
        bundle.putString("ratingcount", getIntent().getStringExtra("ratingcount"));
        bundle.putString("vendorName", getIntent().getStringExtra("vendorName"));
        bundle.putString("rating", getIntent().getStringExtra("rating"));
        bundle.putString("logo", getIntent().getStringExtra("logo"));
Log.d("qwertyuio",getIntent().getStringExtra("vendorId")+"______");
        // Positions 0, 1 and 2 map to images, services and reviews; any other position does
        // nothing.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment f = null;

                int tabPosition = tab.getPosition();

                switch (tabPosition) {

                    case 0:
                        f = new ImagesFragment();
                        f.setArguments(bundle);
                        addFragment(f);
                        break;

                    case 1:
                        f = new ServicesFragment();
                        f.setArguments(bundle);
                        addFragment(f);
                        break;

                    case 2:
                        f = new ReviewFragment();
                        f.setArguments(bundle);
                        addFragment(f);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Shows the images tab directly, because the listener above only fires on a later
        // selection change. It is not put on the back stack, so Back from it leaves the screen,
        // and a recreated screen keeps the fragments that it restores.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            Fragment f = null;

            f = new ImagesFragment();
            f.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, f).commit();
        }

    }

    /**
     * Replaces whatever is in R.id.frame and adds the change to the back stack, so Back brings the
     * previous tab's fragment back. The tab highlight is not changed by that Back step in this
     * code.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fTransaction = manager.beginTransaction();
        fTransaction.replace(R.id.frame, fragment);
        fTransaction.addToBackStack(null);
        fTransaction.commit();

    }
}
