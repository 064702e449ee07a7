/*
 * Displays a plain list of strings, one per row, each prefixed with a space. onCreateViewHolder
 * inflates famous_adapter and caches its text view in a FamousNameHolder. onBindViewHolder writes
 * the string at the position into that view.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import computing.age.agecalculator.R;

import java.util.ArrayList;

public class FamousNamesAdapter extends RecyclerView.Adapter
        {

            /**
             * Kept as the caller's reference and read on every count and bind; a null list makes
             * getItemCount throw.
             */
            public ArrayList<String> names;

            /**
             * The context argument is not used.
             */
            public FamousNamesAdapter(Context context, ArrayList<String> names) {
                this.names=names;
            }

            @Override
            public int getItemCount() {
                return names.size();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((FamousNameHolder) holder).nameView.setText(" " + names.get(position));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // attachToRoot is false; RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.famous_adapter, parent,false);
                return new FamousNameHolder(view);
            }

            /**
             * Holds the looked-up name view so binding skips findViewById.
             */
            public class FamousNameHolder extends RecyclerView.ViewHolder
            {

                public TextView nameView;
                public FamousNameHolder(View itemView) {
                    super(itemView);
                    nameView=itemView.findViewById(R.id.txtFamousName);
                }
            }
        }
