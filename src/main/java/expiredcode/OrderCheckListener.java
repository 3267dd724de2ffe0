/*
 * Writes one row's checkbox state into OrderAdapter.checkedStates under the position fixed when
 * the listener was created. getView binds a new listener whenever a row shows another position.
 */
package expiredcode;

import android.widget.CompoundButton;

/**
 * CheckBox的监听器
 *
 */
class OrderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OrderAdapter adapter;
    private final int position;

    OrderCheckListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checkedStates.put(position, isChecked);
    }
}
