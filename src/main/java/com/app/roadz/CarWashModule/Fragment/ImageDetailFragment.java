/*
 * Shows a scrolling list of images, each with its description, taken from the list another screen
 * stores under the "imagelist" argument. The list is read once when the view is created, and the
 * adapter binds rows straight from it.
 */
package com.app.roadz.CarWashModule.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.roadz.CarWashModule.Model.Compay_profile_image_Model;
import com.app.roadz.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailFragment extends Fragment {
    RecyclerView recycler_imagedetail;
    /**
     * Starts empty but is replaced in init by the list from the arguments, so the adapter reads
     * whichever list that argument holds.
     */
    List<Compay_profile_image_Model.Sub> subList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        recycler_imagedetail = view.findViewById(R.id.recycler_imagedetail);
        subList.clear();
        // Depends on the caller having set arguments with a serializable list under this key, as
        // the images screen does before showing this fragment. The clear above only empties the
        // starting list, which is then dropped.
        subList = (List<Compay_profile_image_Model.Sub>) getArguments().getSerializable("imagelist");
        recycler_imagedetail.setAdapter(new ImageAdapter());
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity())
                    .inflate(R.layout.list_company_image_detail_profile, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // An exception while binding one row is printed and swallowed, so the other rows still
            // show. A failed image load shows the launcher icon instead.
            try {
                Picasso.get().load(subList.get(position).getImage()).noFade()
                        .error(R.mipmap.ic_launcher)
                        .into(holder.ivimage);
                holder.tvdiscreption.setText(subList.get(position).getDescription());
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            return subList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvdiscreption;
            private final ImageView ivimage;

            public MyViewHolder(View view) {
                super(view);
                tvdiscreption = view.findViewById(R.id.tvdiscreption);
                ivimage = view.findViewById(R.id.ivimage);
            }
        }
    }
}
