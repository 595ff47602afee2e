/*
 * Shows the replies to a complaint as a chat. Each JawabanModel whose getPelapor value is "N" uses
 * the admin layout with an official's name and the message. Any other value uses the my_message
 * layout with the message only. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder derives the type again to cast and fill that holder.
 */
package com.calletix.laksa.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calletix.R;
import com.calletix.laksa.model.JawabanModel;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type codes are compared only with each other, and any code other than TYPE_ADMIN
     * gets the my_message layout.
     */
    private static int TYPE_ADMIN = 1;
    private static int TYPE_ME = 2;

    private List<JawabanModel> jawabanModels;
    private Context context;

    public MessageAdapter(Context context, List<JawabanModel> jawabanModels) {
        this.context = context;
        this.jawabanModels = jawabanModels;
        Log.e(getClass().getName(), "MessageAdapter : jawabanModels => "+this.jawabanModels.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADMIN) {
            View view = LayoutInflater.from(context).inflate(R.layout.admin_message, parent, false);

            return new AdminViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.my_message, parent, false);

            return new MyViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on getPelapor requires it to be non-null for every item.
        if (jawabanModels.get(position).getPelapor().equals("N")) {
            return TYPE_ADMIN;
        } else {
            return TYPE_ME;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the same item, so the cast matches the holder that
        // onCreateViewHolder made for this position.
        if (getItemViewType(position) == TYPE_ADMIN) {
            AdminViewHolder adminViewHolder = (AdminViewHolder) holder;
            adminViewHolder.setCallDetails(jawabanModels.get(position));
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.setCallDetails(jawabanModels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return jawabanModels.size();
    }

    class AdminViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvMessage;

        AdminViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvMessage = itemView.findViewById(R.id.tv_message);
        }

        void setCallDetails(JawabanModel detailPengaduan) {
            tvName.setText(detailPengaduan.getNama_pejabat());
            tvMessage.setText(detailPengaduan.getIsi_jawaban());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMessage;

        MyViewHolder(View itemView) {
            super(itemView);

            tvMessage = itemView.findViewById(R.id.tv_message);
        }

        void setCallDetails(JawabanModel detailPengaduan) {
            tvMessage.setText(detailPengaduan.getIsi_jawaban());
        }
    }
}
