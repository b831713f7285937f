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

import d2.f_2;

import g1.c_2;

import java.util.ArrayList;

/**
 * List of offer banners. A tap reports its position to the listener given to setListener.
 */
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
        // items must be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder viewHolder, final int position) {
        final OfferModel offerModel = items.get(position);
        // With no image URL, there is no load and no placeholder, so a recycled row keeps its old
        // banner.
        if (!TextUtils.isEmpty(offerModel.getImg())) {

            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
            circularProgressDrawable.l(5f);
            circularProgressDrawable.f(25f);
            circularProgressDrawable.g(context.getResources().getColor(R.color.colorPrimaryDark));
            circularProgressDrawable.start();

            c_2.t(context).t(offerModel.getImg()).b(new f_2().b0(circularProgressDrawable).m(R.drawable.img_not_found)).A0(viewHolder.img_offer);
        }

        // The listener is read at click time, so one set after binding still gets taps. With none
        // set, taps are ignored.
        viewHolder.linea_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onOfferClick(position);
                }
            }
        });

    }
    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.list_offer, viewGroup, false);
        return new BindViewHolder(itemView);
    }

    public void setListener(OfferClickListener listener) {
        this.listener = listener;
    }

    public interface OfferClickListener{
        void onOfferClick(int position);
    }
    public class BindViewHolder extends RecyclerView.ViewHolder {

        @BindView
        ImageView img_offer;

        @BindView
        LinearLayout linea_main;

        public BindViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
