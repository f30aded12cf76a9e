/*
 * Binds merchant models to list rows that show title and address, and reports row taps to a
 * listener supplied by the owner. Each view holder gets the listener when it is created and
 * forwards the tapped view together with its current adapter position.
 */
package ru.mivitra.finances.ui.merchants;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.interactors.merchants.MerchantModel;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

public class MerchantsListAdapter extends RecyclerView.Adapter<MerchantsListAdapter.MyViewHolder> {

  private List<MerchantModel> dataSet = new ArrayList<>();

  private MerchantsListClickListener listener;


  public MerchantsListAdapter(MerchantsListClickListener listener) {
    this.listener = listener;
  }

  /**
   * The given list replaces the current one, and notifyDataSetChanged rebinds every visible row
   * because no item-level diff is computed.
   */
  public void setData(List<MerchantModel> data) {
    this.dataSet = data;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    holder.title.setText(dataSet.get(position).getTitle());
    holder.address.setText(dataSet.get(position).getAddress());
  }

  @Override
  public int getItemCount() {
    return dataSet.size();
  }

  @Override
  public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.merchants_list_item, parent,
            false);
    return new MyViewHolder(view, listener);
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView address;
    private MerchantsListClickListener listener;

    public MyViewHolder(final View itemView, MerchantsListClickListener listener) {
      super(itemView);
      title = itemView.findViewById(R.id.title);
      address = itemView.findViewById(R.id.address);
      this.listener = listener;

      ViewUtilsKt.setOnClick(itemView, () -> {
        // getAdapterPosition reads the position at tap time rather than at bind time, and it can
        // be RecyclerView.NO_POSITION while the item is being removed. Returning null satisfies
        // the Kotlin Unit-returning function the helper takes.
        this.listener.onClick(itemView, this.getAdapterPosition());
        return null;
      });
    }
  }
}
