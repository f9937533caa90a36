package com.app.roadz.modules.base;

import androidx.fragment.app.Fragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * Base of the app's fragments.
 */
@EFragment
public class BaseFragment extends Fragment {

    /** Runs once the fragment's views are bound, before the subclass's own AfterViews. */
    @AfterViews
    protected void onAfterViewsAnnotation() {
    }
}
