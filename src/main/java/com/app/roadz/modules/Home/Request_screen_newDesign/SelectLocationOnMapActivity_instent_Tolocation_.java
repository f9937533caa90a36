/*
 * Wires SelectLocationOnMapActivity_instent_Tolocation through AndroidAnnotations view-change
 * notification. It copies intent extras into the parent's fields, binds views and click handlers
 * once the content view is set, and then runs the parent's after-views hooks. In onCreate the
 * order is: install this activity's notifier, register the listener and inject extras, run the
 * parent onCreate, restore the old notifier, then set the layout. Setting the layout triggers
 * onViewChanged. IntentBuilder_ gives callers a typed way to launch the screen with the same extra
 * keys.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLocationOnMapActivity_instent_Tolocation_
	extends SelectLocationOnMapActivity_instent_Tolocation
	implements HasViews, OnViewChangedListener
{


	/**
	 * These keys must match between injectExtras_ and IntentBuilder_; the "source_longitutde"
	 * spelling is the key itself, so it must stay identical on both sides.
	 */
	public final static String SERVICE_ID_EXTRA = "service_id";
	public final static String CAR_ID_EXTRA = "car_id";
	public final static String SOURCE_LATITUDE_EXTRA = "source_latitude";
	public final static String SOURCE_LONGITUTDE_EXTRA = "source_longitutde";
	public final static String SOURCE_ADDRESS_EXTRA = "source_address";
	public final static String PACKAGE_ID_EXTRA = "package_id";
	public final static String SUB_PACKAGE_ID_EXTRA = "sub_package_id";
	public final static String FROM_DEMO_EXTRA = "FromDemo";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@SuppressLint({
		"NewApi",
		"MissingPermission"
	})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this activity's notifier the current one, so the listener registered in init_
		// attaches to it. Restoring the previous notifier afterwards keeps later registrations
		// elsewhere from landing here.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		// The parent onCreate runs with extras already injected but before any view is bound.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Goes through the override below, which fires onViewChanged and binds every view field.
		setContentView(R.layout.activity_location_on_map_instent_only_to);
	}

	@SuppressWarnings("unchecked")
	@Override
	public<T extends View> T internalFindViewById(int id) {
		// The cast is unchecked; a view of the wrong type fails with ClassCastException where the
		// caller assigns it, not here.
		return ((T)findViewById(id));
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Fills the parent's inflater and application fields before the parent onCreate runs.
		mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		mApp = MainApplication_.getInstance();
		injectExtras_();
	}

	/**
	 * All three setContentView variants notify listeners, so setting the layout again rebinds the
	 * fields and runs the after-views hooks again.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams lp) {
		super.setContentView(view, lp);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ intent(Context context) {
		return new SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_(context);
	}

	public static SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ intent(android.app.Fragment fragment) {
		return new SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_(fragment);
	}

	public static SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
		return new SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// No cast here because the generic return type is inferred from the field's declared type.
		status_bar = hasViews.internalFindViewById(R.id.status_bar);
		txtLocationName = ((TextView) hasViews.internalFindViewById(R.id.locationName));
		llbottom = ((LinearLayout) hasViews.internalFindViewById(R.id.llbottom));
		llpickup = ((LinearLayout) hasViews.internalFindViewById(R.id.llpickup));
		Confirm_Where = ((TextView) hasViews.internalFindViewById(R.id.Confirm_Where));
		Confirm_Pick_up = ((TextView) hasViews.internalFindViewById(R.id.Confirm_Pick_up));
		actionBtn = ((TextView) hasViews.internalFindViewById(R.id.actionBtn));
		tvto = ((TextView) hasViews.internalFindViewById(R.id.tvto));
		tvwherehint = ((TextView) hasViews.internalFindViewById(R.id.tvwherehint));
		tvcurrentlocation = ((EditText) hasViews.internalFindViewById(R.id.tvcurrentlocation));
		tvdestination = ((EditText) hasViews.internalFindViewById(R.id.tvdestination));
		iv_current = ((ImageView) hasViews.internalFindViewById(R.id.iv_current));
		iv_destination = ((ImageView) hasViews.internalFindViewById(R.id.iv_destination));
		ivmap = ((ImageView) hasViews.internalFindViewById(R.id.ivmap));
		// Used only to attach the back handler; it is not kept in a field.
		View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
		if (view_toolbar_back!= null) {
			view_toolbar_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.toolbar_back();
				}
			});
		}
		if (view_toolbar_back!= null) {
			view_toolbar_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.toolbar_back();
				}
			});
		}
		// Each null check means a layout without that id gets no listener, and no error is raised.
		if (actionBtn!= null) {
			actionBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.MakeSubscription();
				}
			});
		}
		if (tvdestination!= null) {
			tvdestination.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.tvdestination();
				}
			});
		}
		if (Confirm_Pick_up!= null) {
			Confirm_Pick_up.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.Confirm_Pick_up();
				}
			});
		}
		if (Confirm_Where!= null) {
			Confirm_Where.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.Confirm_Where();
				}
			});
		}
		if (tvcurrentlocation!= null) {
			tvcurrentlocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this. tvcurrentlocation();
				}
			});
		}
		if (iv_current!= null) {
			iv_current.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this. iv_current();
				}
			});
		}
		if (iv_destination!= null) {
			iv_destination.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SelectLocationOnMapActivity_instent_Tolocation_.this.iv_destination();
				}
			});
		}
		// Runs after every field and listener is in place, first onAfterViewsAnnotation and then
		// AfterViews, so both can rely on the bound views.
		onAfterViewsAnnotation();
		AfterViews();
	}

	private void injectExtras_() {
		// A launch with no extras at all gives null, and the parent's fields keep their defaults.
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			// containsKey stops a missing key from overwriting a field with the Bundle's default,
			// such as 0 from getInt.
			if (extras_.containsKey(SERVICE_ID_EXTRA)) {
				service_id = extras_.getInt(SERVICE_ID_EXTRA);
			}
			if (extras_.containsKey(CAR_ID_EXTRA)) {
				car_id = extras_.getInt(CAR_ID_EXTRA);
			}
			if (extras_.containsKey(SOURCE_LATITUDE_EXTRA)) {
				// The Double values travel as Serializable, so a null passed to the builder
				// arrives as null instead of 0.0.
				source_latitude = ((Double) extras_.getSerializable(SOURCE_LATITUDE_EXTRA));
			}
			if (extras_.containsKey(SOURCE_LONGITUTDE_EXTRA)) {
				source_longitutde = ((Double) extras_.getSerializable(SOURCE_LONGITUTDE_EXTRA));
			}
			if (extras_.containsKey(SOURCE_ADDRESS_EXTRA)) {
				source_address = extras_.getString(SOURCE_ADDRESS_EXTRA);
			}
			if (extras_.containsKey(PACKAGE_ID_EXTRA)) {
				package_id = extras_.getInt(PACKAGE_ID_EXTRA);
			}
			if (extras_.containsKey(SUB_PACKAGE_ID_EXTRA)) {
				sub_package_id = extras_.getInt(SUB_PACKAGE_ID_EXTRA);
			}
			if (extras_.containsKey(FROM_DEMO_EXTRA)) {
				FromDemo = extras_.getBoolean(FROM_DEMO_EXTRA);
			}
		}
	}

	/**
	 * Replacing the intent re-reads the extras into the fields, but views are not rebound and the
	 * after-views hooks do not run again.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	/**
	 * Chainable builder: each setter returns the builder, with extras stored under the same keys
	 * injectExtras_ reads.
	 */
	public static class IntentBuilder_
		extends ActivityIntentBuilder<SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_>
	{

		private Fragment fragment_;
		private androidx.fragment.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, SelectLocationOnMapActivity_instent_Tolocation_ .class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), SelectLocationOnMapActivity_instent_Tolocation_ .class);
			fragment_ = fragment;
		}

		public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
			super(fragment.getActivity(), SelectLocationOnMapActivity_instent_Tolocation_ .class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				if (fragment_!= null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						Activity activity = ((Activity) context);
						ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ service_id(int service_id) {
			return super.extra("service_id", service_id);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ car_id(int car_id) {
			return super.extra("car_id", car_id);
		}

		/**
		 * Boxed Double, so callers can pass null, and the screen then receives a null coordinate.
		 */
		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ source_latitude(Double source_latitude) {
			return super.extra("source_latitude", source_latitude);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ source_longitutde(Double source_longitutde) {
			return super.extra("source_longitutde", source_longitutde);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ source_address(String source_address) {
			return super.extra("source_address", source_address);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ package_id(int package_id) {
			return super.extra("package_id", package_id);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ sub_package_id(int sub_package_id) {
			return super.extra("sub_package_id", sub_package_id);
		}

		public SelectLocationOnMapActivity_instent_Tolocation_ .IntentBuilder_ FromDemo(boolean FromDemo) {
			return super.extra("FromDemo", FromDemo);
		}

	}

}
