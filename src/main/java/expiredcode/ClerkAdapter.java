package expiredcode;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmelor.jfq.R;
import com.solmelor.jfq.model.AddressInfo;

import java.util.ArrayList;

/**
 * 展位适配器
 *
 */
class ClerkAdapter extends BaseAdapter {
    private ArrayList clerks;
    final BoothDetailFragment fragment;

    public ClerkAdapter(BoothDetailFragment fragment, ArrayList clerks) {
        super();
        this.fragment = fragment;
        // The list is kept by reference, so positions match goods.getBooths() as used by
        // BoothItemClickListener.
        this.clerks = clerks;
    }

    @Override
    public int getCount() {
        return clerks.size();
    }

    @Override
    public Object getItem(int position) {
        return clerks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView per call; convertView is ignored, so every notify rebuilds all cells.
        TextView txt = new TextView(fragment.getActivity());
        txt.setBackgroundColor(fragment.getResources().getColor(R.color.white));
        txt.setGravity(Gravity.CENTER_HORIZONTAL);
        txt.setTextSize(16);
        // setPadding takes pixels, not dp.
        txt.setPadding(0, 36, 0, 36);
        txt.setText(((AddressInfo) clerks.get(position)).getName());

        // Matching is by getId(), so every entry sharing the selected id turns blue; getId()
        // must not be null.
        if(((AddressInfo) clerks.get(position)).getId().equals(fragment.selectedBooth.getId())) {
            txt.setTextColor(fragment.getResources().getColor(R.color.blue));
        } else {
            txt.setTextColor(fragment.getResources().getColor(R.color.black));
        }

        return txt;
    }
}
