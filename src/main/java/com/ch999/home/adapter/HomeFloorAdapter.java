/*
 * Lists home floors in a RecyclerView, using each floor's style number as its view type. A holder
 * is built for each type and gets initViews once at creation, then bindData on each bind with the
 * floor at its position. setFloors is the only way data gets in, and every change redraws the
 * whole list.
 */
package com.ch999.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.home.R;
import com.ch999.home.holder.FloorStyle20Holder;
import com.ch999.home.holder.GroupingHolder;
import com.ch999.home.holder.HomeNewUserDiscount;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home floors, one holder per floor style.
 */
public class HomeFloorAdapter extends RecyclerView.Adapter<BaseHolder<HomeStyleBean>> {
    private final List<HomeStyleBean> floors = new ArrayList<>();

    /** Page 1 replaces the floors; later pages add to them. */
    public void setFloors(List<HomeStyleBean> list, boolean append) {
        if (!append) {
            floors.clear();
        }
        // A null list adds nothing. With append false this leaves the list empty; with append true
        // it leaves the list as it was.
        if (list != null) {
            floors.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return floors.get(position).style;
    }

    @NonNull
    @Override
    public BaseHolder<HomeStyleBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseHolder<HomeStyleBean> holder;
        // Style 1120 gets the grouping layout. Every other style shares the style-20 layout, and
        // only style 20 uses HomeNewUserDiscount on it. Example: styles 1120, 20 and 5 give
        // GroupingHolder, HomeNewUserDiscount and FloorStyle20Holder.
        if (viewType == HomeStyleBean.STYLE_GROUPING) {
            holder = new GroupingHolder(inflater.inflate(R.layout.item_homestyle_grouping, parent, false));
        } else {
            View view = inflater.inflate(R.layout.item_home_floor_style20, parent, false);
            holder = viewType == HomeStyleBean.STYLE_NEW_USER_DISCOUNT
                    ? new HomeNewUserDiscount(view) : new FloorStyle20Holder(view);
        }
        holder.initViews(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<HomeStyleBean> holder, int position) {
        holder.bindData(floors.get(position));
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }
}
