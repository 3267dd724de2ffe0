/*
 * Shows a full-screen waiting page for a payment at a booth and decides merchant confirmation at
 * random. onCreate reads the "booth" and "price" extras, then initViews fills in the texts and
 * posts pollRunnable, a CountdownTask, to handler one second later. Each checkConfirmed call
 * succeeds with a one-in-four chance: it shows the confirmed texts and starts a RedirectThread.
 * Otherwise it resets countdown to 6 and posts pollRunnable again after 1000 ms. countdown,
 * timeTxt, statusTxt, handler and pollRunnable are package-visible.
 */
package expiredcode;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solmelor.jfq.ActivityTracker;
import com.solmelor.jfq.R;
import com.solmelor.jfq.model.AddressInfo;

import java.util.Random;

public class WaitActivity extends Activity {
	final void checkConfirmed() {
		// nextInt(4) returns 0 to 3, so only 0, one draw in four, counts as confirmed.
		if (new Random().nextInt(4) == 0) {
			statusTxt.setText("商家确认成功！");
			timeTxt.setText("正在跳转。。。。");
			startRedirect();
		} else {
			countdown = 6;
			handler.postDelayed(pollRunnable, 1000);
		}
	}

	final void startRedirect() {
		new RedirectThread(this).start();
	}

	private void initViews() {
		priceTxt = (TextView) findViewById(R.id.price_txt);
		boothTxt = (TextView) findViewById(R.id.booth_txt);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		timeTxt = (TextView) findViewById(R.id.time);
		statusTxt = (TextView) findViewById(R.id.status_txt);

		// The first poll runs a second after the views are bound; the handler already exists
		// because it is created as a field.
		handler.postDelayed(pollRunnable, 1000);

		priceTxt.setText("发起一笔 " + price + "元的支付款项");
		boothTxt.setText("您将在 " + booth.getName());

		cancelBtn.setOnClickListener(new ConfirmFailListener(this));
	}

	private void readExtras() {
		// booth must be present, because initViews calls booth.getName().
		booth = (AddressInfo) getIntent().getSerializableExtra("booth");
		price = getIntent().getStringExtra("price");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ActivityTracker.getInstance().addActivity(this);

		setContentView(R.layout.order_wait_layout);

		// Extras are read before initViews, which puts price and booth into the texts.
		this.readExtras();

		this.initViews();

	}

	private TextView priceTxt, boothTxt;
	private String price;
	private AddressInfo booth;
	private Button cancelBtn;

	int countdown = 6;
	TextView timeTxt, statusTxt;
	/**
	 * Field initializers run before onCreate, so handler and pollRunnable are ready when initViews
	 * posts.
	 */
	Handler handler = new ResultHandler(this);

	Runnable pollRunnable = new CountdownTask(this);

}
