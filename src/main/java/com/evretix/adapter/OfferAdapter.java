/*
 * Shows offer banners as RecyclerView rows, one image per OfferModel, loaded through Glide from
 * the offer's URL. A tap on a row's container reports that row's position to an optional
 * OfferClickListener set after construction. Rows are inflated from list_offer, and ButterKnife
 * fills each holder's image and container views.
 */
package com.evretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.offer.OfferModel;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.BindViewHolder> {

    private OfferClickListener listener;
    private Context context;
    private ArrayList<OfferModel> items;

    public OfferAdapter(Context context,ArrayList<OfferModel> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, which must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder viewHolder, final int position) {
        final OfferModel offerModel = items.get(position);
        // With no image URL, the not-found image shows, so a recycled row keeps no old banner.
        if (!TextUtils.isEmpty(offerModel.getImg())) {

            // The spinner is only built when there is a URL to load, and it shows until Glide
            // delivers the image or falls back to img_not_found.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
            circularProgressDrawable.start();

            Glide.with(context).load(offerModel.getImg()).apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found)).into(viewHolder.img_offer);
        } else {
            Glide.with(context).load(R.drawable.img_not_found).into(viewHolder.img_offer);
        }

        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // position.
        viewHolder.linea_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is the one captured at bind time. With no listener set, the tap
                    // does nothing.
                    listener.onOfferClick(position);
                }
            }
        });

    }
    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.list_offer, viewGroup, false);
        return new BindViewHolder(itemView);
    }

    /**
     * Can be called at any time, since each click reads the field when it happens.
     */
    public void setListener(OfferClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped offer, which the caller maps back to its own
     * list.
     */
    public interface OfferClickListener{
        void onOfferClick(int position);
    }
    /**
     * The two fields are set through OfferAdapter$BindViewHolder_ViewBinding, so both ids must
     * exist in list_offer.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_offer)
        ImageView img_offer;

        @BindView(R.id.linea_main)
        LinearLayout linea_main;

        public BindViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
