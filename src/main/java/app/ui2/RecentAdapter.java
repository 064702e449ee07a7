/*
 * Lists recently used dates as day-month-year rows. Binding sets the text and attaches two
 * listeners for the row, each holding this adapter and the position: the delete icon gets a
 * RecentDeleteListener and the whole row gets a RecentDateClickListener. Both listeners cast the
 * listener given here to app.ui.ItemClickListener to reach the main activity.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import computing.age.agecalculator.R;

import java.util.ArrayList;

import data.Contact;

public class RecentAdapter extends RecyclerView.Adapter
   {
        /**
         * Shared with the row listeners, which read the item at their bound position.
         */
        public ArrayList<Contact> recents;
        /**
         * The row listeners cast this to ItemClickListener; any other implementation makes their
         * clicks throw.
         */
        public RecentActionListener listener;
        public RecentAdapter(Context context, ArrayList<Contact> recents, RecentActionListener listener)
        {       this.recents=recents;
                this.listener=listener;
        }

        @Override
        public int getItemCount() {
            return recents.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecentHolder) holder).dateView.setText(" " + recents.get(position).day + "-" + recents.get(position).month + "-" + recents.get(position).year);

        ((RecentHolder) holder).deleteButton.setOnClickListener(new RecentDeleteListener(this,position));
        ((RecentHolder) holder).itemView.setOnClickListener(new RecentDateClickListener(this,position));
        // Debug print of the row's id. Unlike RecentDateClickListener, binding does not pad, so 5
        // March 2000 shows as " 5-3-2000".
        System.out.println("ID== " + recents.get(position).id);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false; RecyclerView attaches the row itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_adapter,parent,false);
        return new RecentHolder(view);
        }


       /**
        * Caches the date text and the delete icon.
        */
       public class RecentHolder extends RecyclerView.ViewHolder {
            public TextView dateView;
            public ImageView deleteButton;

            public RecentHolder(View itemView) {
                super(itemView);
                dateView = itemView.findViewById(R.id.txtRecentDate);
                deleteButton = itemView.findViewById(R.id.imgDelete);

            }
        }

        /**
         * Declares no methods; only an ItemClickListener instance works with the row listeners.
         */
        public interface RecentActionListener
        {

        }
    }
