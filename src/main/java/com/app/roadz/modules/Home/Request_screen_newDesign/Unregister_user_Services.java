/*
 * Shows six selectable cards in a RecyclerView and lets the user pick one of them at a time.
 * onCreate fills cartypemodelList with six unselected models. The inner adapter binds each card's
 * selected look to its model's flag. A tap on a card rewrites every flag in that shared list and
 * redraws all the cards. The next button opens Unregister_SubService.
 */
package com.app.roadz.modules.Home.Request_screen_newDesign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.R;
import com.app.roadz.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Unregister_user_Services extends BaseActivity {

     RecyclerView recyclerView;
  Services_Car_Adapter services_car_adapter;
  List<cartypemodel> cartypemodelList = new ArrayList<>();
  FrameLayout nextBtn;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unregister_user__services);
    // Clearing the list first means it holds exactly six entries even if onCreate runs again on
    // the same instance.
    cartypemodelList.clear();
    for(int i=0; i<6;i++){
      cartypemodel cartypemodel1 = new cartypemodel();
      cartypemodel1.setIsslected(false);
      cartypemodelList.add(cartypemodel1);
    }
    recyclerView = findViewById(R.id.recycler_carType);
    nextBtn = findViewById(R.id.nextBtn);
    // The button starts the next screen whether or not a card has been chosen; only a card tap
    // changes its background.
    nextBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(Unregister_user_Services.this,Unregister_SubService
        .class));
      }
    });
    services_car_adapter = new Services_Car_Adapter();
    recyclerView.setAdapter(services_car_adapter);
  }


  public class Services_Car_Adapter extends RecyclerView.Adapter<Services_Car_Adapter.MyViewHolder> {

    @NonNull @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(Unregister_user_Services .this).inflate(
          R.layout.car_services,parent,false);
      return new MyViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
      // The card's selected state is re-applied from the model on every bind, so a recycled view
      // never keeps an old highlight.
      holder.image_bg.setSelected(cartypemodelList.get(position).isslected);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clearing every flag before setting the tapped one keeps a single selection. For
          // example, tapping index 2 after index 4 leaves only index 2 true. notifyDataSetChanged
          // then rebinds all the cards so the old one loses its highlight.
          for(int i=0;i<cartypemodelList.size();i++){
            cartypemodelList.get(i).setIsslected(false);
          }
          cartypemodelList.get(position).setIsslected(true);
          services_car_adapter.notifyDataSetChanged();
          nextBtn.setBackground(getResources().getDrawable(R.drawable.call_select));
        }
      });
    }

    @Override public int getItemCount() {
      return cartypemodelList.size();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
      private final LinearLayout image_bg;
      public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        image_bg = itemView.findViewById(R.id.image_bg);
      }
    }
  }
  public class cartypemodel{
      Boolean isslected = false;

    public Boolean getIsslected() {
      return isslected;
    }

    public void setIsslected(Boolean isslected) {
      this.isslected = isslected;
    }
  }
}
