/*
 * Lists the user's complaints. Each row shows the judul as a hashtag, the signed-in user's name,
 * the date part of the timestamp, and a status label with its own color. The username comes from
 * SharedPrefManager rather than from the row's model, so every row shows the same name.
 */
package com.calletix.laksa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calletix.R;
import com.calletix.laksa.model.DetailPengaduanModel;
import com.calletix.tools.SharedPrefManager;

import java.util.List;

public class PengaduanAdapter extends RecyclerView.Adapter<PengaduanAdapter.ViewHolder> {

    private Context context;
    private List<DetailPengaduanModel> pengaduanModelList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvUsername, tvTanggal, tvHastag, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTanggal = itemView.findViewById(R.id.tv_tanggal);
            tvHastag = itemView.findViewById(R.id.tv_hastag);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    public PengaduanAdapter(Context context, List<DetailPengaduanModel> pengaduanModelList){
        this.context = context;
        this.pengaduanModelList = pengaduanModelList;
        Log.e(getClass().getName(), "PengaduanAdapter list => "+this.pengaduanModelList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_activity_home_laksa, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String hastag = pengaduanModelList.get(position).getJudul();
        // SharedPrefManager is read on every bind, and getDataDiriUser must return stored user
        // data for this call to succeed.
        String username = "@"+SharedPrefManager.getInstance(context).getDataDiriUser().getUsername();
        holder.tvHastag.setText(hastag);
        holder.tvUsername.setText(username);
        // Keeps the first 10 characters, so a value like "yyyy-MM-dd HH:mm:ss" shows as
        // "yyyy-MM-dd". A shorter string makes substring throw.
        holder.tvTanggal.setText(pengaduanModelList.get(position).getTanggal().substring(0,10));

        // Status "0" maps to menunggu and "1" to proses. Every other value, including an empty
        // one, shows selesai, and each label gets its own text color.
        if (pengaduanModelList.get(position).getStatus().equals("0")) {
            holder.tvStatus.setText("menunggu");
            holder.tvStatus.setTextColor(Color.parseColor("#D50000"));
        } else if(pengaduanModelList.get(position).getStatus().equals("1"))  {
            holder.tvStatus.setText("proses");
            holder.tvStatus.setTextColor(Color.parseColor("#FFD600"));
        } else {
            holder.tvStatus.setText("selesai");
            holder.tvStatus.setTextColor(Color.parseColor("#00a65a"));
        }

        Log.e(getClass().getName(), "onBindViewHolder : hastag => "+hastag);
    }

    @Override
    public int getItemCount() {
        return pengaduanModelList.size();
    }
}
