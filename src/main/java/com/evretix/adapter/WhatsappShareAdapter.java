/*
 * Lists apps by package name for sharing from ProductDetailsActivity. Each row shows the app's
 * installed icon and a title built from the package name. A tap passes the row position to the
 * listener set with setListener, and is ignored while none is set.
 */
package com.evretix.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.R;
import com.evretix.activity.ProductDetailsActivity;
import com.evretix.model.WhatsappShareModel;

import java.util.ArrayList;

public class WhatsappShareAdapter extends RecyclerView.Adapter<WhatsappShareAdapter.WhatsappViewHolder> {
    /**
     * Provides the inflater context and, through getApplicationContext, the PackageManager.
     */
    ProductDetailsActivity activity;
    ArrayList<WhatsappShareModel> shareModels;
    private OnWhatsappClickListener listener;

    public WhatsappShareAdapter(ProductDetailsActivity activity,
                                ArrayList<WhatsappShareModel> whatsappShareModels) {
        this.activity=activity;
        this.shareModels=whatsappShareModels;
    }

    @Override
    public int getItemCount() {
        return shareModels.size();
    }

    @Override
    public void onBindViewHolder(WhatsappViewHolder holder, int position) {
        WhatsappShareModel model=shareModels.get(position);

        try {
            // Looks up the icon by package name. An app that isn't installed throws
            // NameNotFoundException, which is printed, and the icon is left as it was.
            holder.appIcon.setImageDrawable(activity.getApplicationContext().getPackageManager().getApplicationIcon(model.getPackagename()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The business package gets a fixed title. Other names lose every "com." segment, so
        // "com.whatsapp" shows "whatsapp".
        if(model.getPackagename().equalsIgnoreCase("com.whatsapp.w4b")){
            holder.titleText.setText("Business Whatsapp");
        }else{
            holder.titleText.setText(model.getPackagename().replace("com.",""));
        }


        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position bound here. Taps before setListener do nothing.
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public WhatsappViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates list_whatsapp without attaching it to parent.
        View v = LayoutInflater.from(activity).inflate(R.layout.list_whatsapp,parent,false);
        return new WhatsappViewHolder(v);
    }

    public void setListener(OnWhatsappClickListener l) {
        this.listener = l;
    }

    public interface OnWhatsappClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the three row views, which are looked up once when the holder is created.
     */
    public class WhatsappViewHolder extends RecyclerView.ViewHolder{
        ImageView appIcon;
        TextView titleText;
        LinearLayout mainLayout;

        public WhatsappViewHolder(View itemView) {
            super(itemView);
            // Views are found by id without ButterKnife, so these fields' types must match the views
            // in list_whatsapp.
            appIcon = itemView.findViewById(R.id.img);
            titleText=itemView.findViewById(R.id.txt_title);
            mainLayout=itemView.findViewById(R.id.linear_main);

        }

    }
}
