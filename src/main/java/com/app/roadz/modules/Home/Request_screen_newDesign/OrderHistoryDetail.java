package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.roadz.Promotional.OrderHistory;
import com.app.roadz.R;
import com.app.roadz.model.OnDemandHistoryModel;
import com.app.roadz.modules.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One on-demand order of the order history: the list's row hands it on as the one item of the
 * "LIST" extra. Its time is shown as the list shows it, three hours on from the server's.
 */
public class OrderHistoryDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        @SuppressWarnings("unchecked")
        OnDemandHistoryModel.Items order = ((List<OnDemandHistoryModel.Items>) getIntent().getSerializableExtra("LIST")).get(0);
        // An order may come without its service, as the history's list allows for.
        if (order.getService() != null) {
            Picasso.get().load(order.getService().getImage()).noFade().error(R.mipmap.ic_launcher).into((ImageView) findViewById(R.id.ivtype));
            ((TextView) findViewById(R.id.tvservice_name)).setText(order.getService().getTitle());
        }
        ((TextView) findViewById(R.id.tv_OrderID)).setText(getString(R.string.order_id_) + ": RD0" + order.getId());
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(order.getCreated_at()));
            calendar.add(Calendar.HOUR, 3);
            ((TextView) findViewById(R.id.tvdate)).setText(getString(R.string.date_) + ": "
                    + OrderHistory.getDate(calendar.getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
