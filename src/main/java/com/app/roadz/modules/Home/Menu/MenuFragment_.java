/*
 * Subclasses MenuFragment as a view that, once its layout is in place, looks up child views by id,
 * stores them in the parent's fields, attaches click handlers and then calls AfterViews. Each
 * constructor calls init_, which registers this object as a listener on its own
 * OnViewChangedNotifier. onFinishInflate fires that notifier, which drives onViewChanged. The
 * static build methods construct an instance and call onFinishInflate themselves, so views created
 * in code get the same wiring as views inflated from XML.
 */
package com.app.roadz.modules.Home.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_
    extends MenuFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the lookup and listener setup run once even if onFinishInflate is called more than
     * once on the same instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuFragment_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after the notification, so the parent's onFinishInflate already sees the looked-up
        // fields and attached listeners.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it, then restores the previous notifier so later registrations elsewhere go where they
        // did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MenuFragment build(Context context) {
        MenuFragment_ instance = new MenuFragment_(context);
        // A view constructed with new is not inflated, so without this call the fields would stay
        // null and AfterViews would never run.
        instance.onFinishInflate();
        return instance;
    }

    public MenuFragment_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MenuFragment build(Context context, AttributeSet attrs) {
        MenuFragment_ instance = new MenuFragment_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public MenuFragment_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MenuFragment build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuFragment_ instance = new MenuFragment_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout; the cast throws
        // ClassCastException if the id belongs to a view of another type.
        recycler = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler));
        txtName = ((TextView) hasViews.internalFindViewById(R.id.txtName));
        txtEmail = ((TextView) hasViews.internalFindViewById(R.id.txtEmail));
        loginLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.loginLayout));
        notLoginLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.notLoginLayout));
        View view_facebookBtn = hasViews.internalFindViewById(R.id.facebookBtn);
        View view_twitterBtn = hasViews.internalFindViewById(R.id.twitterBtn);
        View view_instagramBtn = hasViews.internalFindViewById(R.id.instagramBtn);
        View view_poweredByLineBtn = hasViews.internalFindViewById(R.id.poweredByLineBtn);
        // These null checks skip listener setup for views missing from the layout instead of
        // throwing; the stored TextView and RecyclerView fields get no such check and may be null.
        if (loginLayout!= null) {
            loginLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MenuFragment_.this.loginLayout();
                }

            });
        }
        if (view_facebookBtn!= null) {
            view_facebookBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MenuFragment_.this.facebookBtn();
                }

            });
        }
        if (view_twitterBtn!= null) {
            view_twitterBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MenuFragment_.this.twitterBtn();
                }

            });
        }
        if (view_instagramBtn!= null) {
            view_instagramBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MenuFragment_.this.instagramBtn();
                }

            });
        }
        if (view_poweredByLineBtn!= null) {
            view_poweredByLineBtn.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MenuFragment_.this.poweredByLineBtn();
                }

            });
        }
        // Called last so AfterViews can rely on every field and click listener already being set.
        AfterViews();
    }

}
