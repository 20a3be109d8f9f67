/*
 * Binds a list of speed labels to rows, marking the row at selectedPosition as selected. A tap is
 * passed to onItemClickListener with the row's current adapter position. items and
 * selectedPosition are public fields, so the caller must notify the adapter after changing them.
 */
package lib.app.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravotec.huixue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay room's speed list: one row per item, the row at selectedPosition marked selected.
 */
public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final Context context;
    public List<String> items = new ArrayList<>();
    /**
     * 0 marks the first row. A value outside 0 to size minus 1 marks no row.
     */
    public int selectedPosition = 0;
    public OnItemClickListener onItemClickListener;

    public SpeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_speed_list_local, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.textView.setText(items.get(position));
        holder.textView.setSelected(position == selectedPosition);
        // The position is read at click time, not when binding, so a row that has moved reports
        // where it is now. It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_choice_speed);
        }
    }
}
