/*
 * Shows three fixed car type cards and returns the one the user taps to the activity that started
 * it for a result. inti fills cartypemodelList with hard-coded names, placeholder descriptions and
 * icon pairs, then attaches Slect_Car_Adapter at once, with no network call. A tap marks the card
 * as selected, redraws the list and finishes with RESULT_OK and an intent carrying the name and a
 * 1-based type id.
 */
package com.app.roadz.CarWashModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.Utils.ContextWrapper;
import com.app.roadz.app.MainApplication;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectCarType_inside extends BaseActivity {

    RecyclerView recycler_carType;
    Slect_Car_Adapter slect_car_adapter;
    List<cartypemodel> cartypemodelList = new ArrayList<>();
    ImageView iv_back;

    @Override
    protected void attachBaseContext(Context newBase) {

        // Applies the app's saved language to this screen's resources, because the locale is fixed
        // when the base context is attached.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(MainApplication.getLang(MainApplication.sContext))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_type_inside);


        inti();
    }

    private void inti() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        recycler_carType = findViewById(R.id.recycler_carType);
        // The three types are fixed here, in the order of the server's car type ids.
        cartypemodelList.clear();
        // Entries are added in the order Sedan, SUV 5, SUV 7, and that order sets the carType
        // value returned, so reordering or inserting cards here changes the ids sent back.
        cartypemodel cartypemodel = new cartypemodel();
        cartypemodel.setDrawablemain(R.drawable.ic_sedan);
        cartypemodel.setDrawableselect(R.drawable.ic_group_sadan);
        cartypemodel.setIsslected(false);
        // The names are literal strings, so they are not translated by the locale set in
        // attachBaseContext, and the same literal goes back as carname.
        cartypemodel.setName("Sedan");
        cartypemodel.setDis("description");
        cartypemodelList.add(cartypemodel);

        cartypemodel cartypemodel1 = new cartypemodel();
        cartypemodel1.setDrawablemain(R.drawable.ic_suv5);
        cartypemodel1.setDrawableselect(R.drawable.ic_sedan_select);
        cartypemodel1.setIsslected(false);
        cartypemodel1.setName("SUV 5");
        cartypemodel1.setDis("description");
        cartypemodelList.add(cartypemodel1);

        cartypemodel cartypemodel2 = new cartypemodel();
        cartypemodel2.setDrawablemain(R.drawable.ic_suv7);
        cartypemodel2.setDrawableselect(R.drawable.ic_group_suv7);
        cartypemodel2.setIsslected(false);
        cartypemodel2.setName("SUV 7");
        cartypemodel2.setDis("description");
        cartypemodelList.add(cartypemodel2);
        slect_car_adapter = new Slect_Car_Adapter();
        // The list is complete before the adapter is attached, so the first layout pass draws all
        // three cards.
        recycler_carType.setAdapter(slect_car_adapter);


    }

    public class Slect_Car_Adapter extends RecyclerView.Adapter<Slect_Car_Adapter.MyViewHolder> {


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(SelectCarType_inside.this).inflate(
                    R.layout.list_select_car, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // The selected card gets its selected icon, the accent background and white text, and
            // the others get the main icon on off-white with black text; both branches set every
            // property so that recycled views keep no stale styling.
            if (cartypemodelList.get(position).isslected) {
                holder.ivcaricon.setImageResource(cartypemodelList.get(position).getDrawableselect());
                holder.cardview.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
                holder.tvcarname.setTextColor(Color.WHITE);
                holder.tvdis.setTextColor(Color.WHITE);
            } else {
                holder.ivcaricon.setImageResource(cartypemodelList.get(position).getDrawablemain());
                holder.cardview.setCardBackgroundColor(getResources().getColor(R.color.offwhite));
                holder.tvcarname.setTextColor(Color.BLACK);
                holder.tvdis.setTextColor(Color.BLACK);
            }
            holder.tvcarname.setText(cartypemodelList.get(position).getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all flags and then setting one keeps a single selection, though the
                    // activity finishes right after, so the highlight is seen only briefly.
                    for (int i = 0; i < cartypemodelList.size(); i++) {
                        cartypemodelList.get(i).setIsslected(false);
                    }
                    cartypemodelList.get(position).setIsslected(true);
                    slect_car_adapter.notifyDataSetChanged();

                    // The result carries "carname" and the "carType" id, which is the card's place
                    // in the list (Sedan "1", SUV 5 "2", SUV 7 "3"). Leaving by the back button
                    // gives no result intent, so the caller receives RESULT_CANCELED.
                    Intent intent = new Intent();
                    intent.putExtra("carname", cartypemodelList.get(position).name);
                    // For example, tapping the third card (position 2) returns carType "3" and
                    // carname "SUV 7".
                    intent.putExtra("carType", String.valueOf(position + 1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cartypemodelList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final CardView cardview;
            private final TextView tvcarname;
            private final ImageView ivcaricon;
            private final TextView tvdis;

            public MyViewHolder(final View itemView) {
                super(itemView);


                cardview = itemView.findViewById(R.id.cardview);
                tvcarname = itemView.findViewById(R.id.tvcarname);
                ivcaricon = itemView.findViewById(R.id.ivcaricon);
                tvdis = itemView.findViewById(R.id.tvdis);
            }
        }
    }


    /**
     * Card data for this screen: a name, a description, the drawable ids for the normal and
     * selected look, and a selection flag that starts false. There is no id field, because the
     * list position serves as one.
     */
    public class cartypemodel {

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        String dis, name;
        int drawablemain, drawableselect;
        Boolean isslected = false;

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public int getDrawablemain() {
            return drawablemain;
        }

        public void setDrawablemain(int drawablemain) {
            this.drawablemain = drawablemain;
        }

        public int getDrawableselect() {
            return drawableselect;
        }

        public void setDrawableselect(int drawableselect) {
            this.drawableselect = drawableselect;
        }

        public Boolean getIsslected() {
            return isslected;
        }

        public void setIsslected(Boolean isslected) {
            this.isslected = isslected;
        }
    }
}
