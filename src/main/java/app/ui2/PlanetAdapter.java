/*
 * Shows one row per PlanetRecord: the name, the days and years values formatted with at most two
 * decimals, and two descriptions in parentheses. A single DecimalFormat is created in the
 * constructor and reused for every bind. onCreateViewHolder inflates planet_adapter, and
 * PlanetHolder caches the five text views that binding fills.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import models.PlanetRecord;

import computing.age.agecalculator.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PlanetAdapter extends RecyclerView.Adapter
{
    /**
     * Kept as the caller's reference; a null list makes getItemCount throw.
     */
    public ArrayList<PlanetRecord> planets;

    public PlanetAdapter(Context context, ArrayList<PlanetRecord> planets) {
        this.planets=planets;
        // With "##.##" the integer part is not limited and up to two decimals are kept. Example:
        // 1234.567 becomes "1234.57", 3.0 becomes "3", and 0.5 becomes ".5" because no integer
        // digit is required.
        formatter=new DecimalFormat("##.##");
    }

    @Override
    public int getItemCount() {
        return planets.size();
    }
    /**
     * Assigned in the constructor, so it is never null by the time a row is bound.
     */
    public DecimalFormat formatter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((PlanetHolder) holder).planetNameView.setText(" " + planets.get(position).name);
        ((PlanetHolder) holder).planetDaysView.setText(" " + formatter.format(planets.get(position).days));
        ((PlanetHolder) holder).planetYearView.setText(" " + formatter.format( planets.get(position).years));
        ((PlanetHolder) holder).daysDescView.setText(" (" + planets.get(position).daysDescription + " )");
        ((PlanetHolder) holder).yearDescView.setText(" (" + planets.get(position).yearsDescription + " )");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        // attachToRoot is false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.planet_adapter, parent,false);
        return new PlanetHolder(view);
    }

    /**
     * Caches the name, value and description views used by onBindViewHolder.
     */
    public class PlanetHolder extends RecyclerView.ViewHolder
    {

        public TextView planetNameView;
        public TextView planetDaysView;
        public TextView planetYearView;
        public TextView daysDescView;
        public TextView yearDescView;
        public PlanetHolder(View itemView)
        {
            super(itemView);
            planetNameView=itemView.findViewById(R.id.txtPlanetName);
            planetDaysView=itemView.findViewById(R.id.txtPlanetDays);
            planetYearView=itemView.findViewById(R.id.txtPlanetYear);
            daysDescView=itemView.findViewById(R.id.txtDaysDesc);
            yearDescView=itemView.findViewById(R.id.txtYearDesc);
        }
    }
}
