/*
 * Starts the clerk lookup for the selected booth. It shows the loading view, stores a "get_clerks"
 * RequestTask in GlobalConfig.currentTask and runs it with selectedBooth. ClerkSelectCallback then
 * hides the loading view and handles the reply.
 */
package expiredcode;

import android.view.View;

import com.solmelor.jfq.api.GlobalConfig;
import com.solmelor.jfq.api.RequestTask;

class SubmitClickListener implements View.OnClickListener {
    final BoothDetailFragment fragment;

    SubmitClickListener(BoothDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();

        GlobalConfig.currentTask = new RequestTask(fragment.getActivity(), "get_clerks");
        GlobalConfig.currentTask.execute(fragment.selectedBooth);
        GlobalConfig.currentTask.setCallback(new ClerkSelectCallback(this));
    }
}
