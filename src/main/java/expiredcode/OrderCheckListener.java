package expiredcode;

import android.widget.CompoundButton;

/**
 * CheckBox的监听器
 *
 */
class OrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderAdapter adapter;
    private final int position;

    OrderCheckListener(OrderAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the user's choice under this row's position so getView can restore it.
        adapter.checkedStates.put(position, isChecked);
    }
}
