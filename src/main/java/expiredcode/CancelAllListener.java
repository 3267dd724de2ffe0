/*
 * Links the cancel-all checkbox to OrderFragment's current OrderAdapter. Checking it marks every
 * order row and unchecking clears them all.
 */
package expiredcode;

import android.widget.CompoundButton;

class CancelAllListener implements CompoundButton.OnCheckedChangeListener {
    final OrderFragment fragment;

    CancelAllListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            fragment.orderAdapter.selectAll();
        } else {
            fragment.orderAdapter.deselectAll();
        }
    }
}
