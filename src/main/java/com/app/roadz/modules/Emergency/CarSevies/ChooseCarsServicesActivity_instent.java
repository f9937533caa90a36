package com.app.roadz.modules.Emergency.CarSevies;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.app.MainApplication;
import com.app.roadz.model.BaseModel.ListBaseResponse;
import com.app.roadz.model.TPackage;
import com.app.roadz.model.TService;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * One-time order of a car service: which of the user's cars it is for, with the chosen service
 * among its neighbours under the same service to change it; next asks for the location.
 */
@EActivity(R.layout.activity_choose_cars_v2_instent)
public class ChooseCarsServicesActivity_instent extends ChooseCarsServicesActivity {

    @ViewById(R.id.nextBtn)
    FrameLayout nextBtn;
    @ViewById(R.id.subservicesRecycler)
    RecyclerView subservicesRecycler;
    @ViewById(R.id.ivnext)
    ImageView ivnext;
    @Extra
    int ServiceId, PackageId;
    @Extra
    String isFrom, isCar;

    @Override
    void AfterViews() {
        serviceRow = R.layout.row_service_instent;
        super.AfterViews();
        toolbar_title.setText(R.string.choose_car);
        ivnext.setRotation(MainApplication.ISlocaleArabic(this) ? 180 : 0);
    }

    /** The services under the same service as the chosen one, in the chosen package. */
    @Override
    ArrayList<TService> services(ListBaseResponse<TPackage> packages) {
        ArrayList<TService> all = new ArrayList<>(), neighbours = new ArrayList<>();
        for (TPackage tPackage : packages == null ? new ArrayList<TPackage>() : packages.getList()) {
            if (tPackage.getId() == PackageId) {
                all.addAll(tPackage.getServices());
            }
        }
        String parent = null;
        for (TService service : all) {
            parent = service.getId() == ServiceId ? service.getParent_id() : parent;
        }
        for (TService service : all) {
            if (parent != null && parent.equals(service.getParent_id())) {
                neighbours.add(service);
            }
        }
        return neighbours;
    }

    @Override
    void show() {
        super.show();
        if (services != null) {
            services.checkedId = ServiceId;
        }
    }

    /** Another service was picked in the list: the order is for it. */
    public void UpdateMainView1(String parentId) {
        for (TService service : tServices) {
            if (service.getId() == services.checkedId) {
                ServiceId = service.getId();
                isFrom = service.getFromto();
            }
        }
    }

    @Override
    void nextBtn() {
        if (cars == null || cars.checkedId < 0) {
            MainApplication.Toast(getString(R.string.choose_car));
        } else {
            SelectLocationOnMapActivity_instent_onlocation_.intent(this).car_id(cars.checkedId)
                    .package_id(PackageId).isfrom(isFrom).service_id(ServiceId).start();
        }
    }
}
