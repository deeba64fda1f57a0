/*
 * Shows three VIP plans (month, season and year), each with a struck-through original price and a
 * current price, and starts a payment through VipUtilsNew when a plan is tapped. onCreate sets the
 * layout and calls init, which records a visit flag and binds the views. init then either enables
 * the plan buttons or marks the owned plan, depending on VipUtilsNew.getVipState. onClick stores
 * the chosen plan code and price in chooseTime and payCount, which alipay passes to
 * VipUtilsNew.pay, and a successful payment runs initVip again.
 */
package com.calnevel.dogtrain;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welterex.R;
import com.pay.vip.VipUtilsNew;

public class ThisVipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Plan code passed to VipUtilsNew.pay and matched by initVip: 2 is month, 3 is season and 4 is
     * year. It starts at 3 with payCount 4.99, the season pair.
     */
    private int chooseTime = 3;// 2月3季4年
    /**
     * Price sent along with chooseTime. onClick overwrites it from the count fields below.
     */
    private double payCount = 4.99;
    TextView tv_month_ori_price, tv_season_ori_price, tv_year_ori_price;
    TextView tv_current_month_price, tv_current_season_price, tv_current_year_price;
    TextView tv_pay_month, tv_pay_season, tv_pay_year;
    TextView tv_purchase_desc;

    /**
     * load toggles these two so that exactly one of them is visible.
     */
    View error, layout;

    public void backOnClick(View view) {
        finish();
    }

    void init() {
        // commit writes synchronously, so the is_entered_vip flag is stored before the views are
        // built.
        getSharedPreferences("enter", MODE_PRIVATE).edit().putBoolean("is_entered_vip", true).commit();
        initViews();
        // Only a state of exactly 1 counts as VIP; any other value shows the purchasable plans.
        int vipState = VipUtilsNew.getVipState();
        if (vipState != 1) {
            initNormal();
        } else {
            initVip();
        }
    }

    void initViews() {
        tv_month_ori_price = findViewById(R.id.tv_month_ori_price);
        tv_season_ori_price = findViewById(R.id.tv_season_ori_price);
        tv_year_ori_price = findViewById(R.id.tv_year_ori_price);
        tv_current_month_price = findViewById(com.sybelia.R.id.tv_current_month_price);
        tv_current_season_price = findViewById(com.sybelia.R.id.tv_current_season_price);
        tv_current_year_price = findViewById(com.sybelia.R.id.tv_current_year_price);
        tv_pay_month = findViewById(R.id.tv_month_pay);
        tv_pay_season = findViewById(R.id.tv_season_pay);
        tv_pay_year = findViewById(R.id.tv_year_pay);
        tv_purchase_desc = findViewById(com.sybelia.R.id.tv_purchase_desc);
        error = findViewById(com.sybelia.R.id.error);
        layout = findViewById(com.sybelia.R.id.layout);
        // Shows the plans layer and hides the error layer before the prices are filled in.
        load(true);
        setPrice();
    }

    void initVip() {
        // All three buttons are disabled first, and only the one matching getVipDuration is
        // relabelled. A duration other than 2, 3 or 4 leaves all three disabled with their
        // previous text.
        reset();
        int vipDuration = VipUtilsNew.getVipDuration();
        switch (vipDuration) {
            case 2:// 1月
                tv_pay_month.setText("已购买");
                tv_pay_month.setTextColor(Color.BLACK);
                break;
            case 3:// 1季
                tv_pay_season.setText("已购买");
                tv_pay_season.setTextColor(Color.BLACK);
                break;
            case 4:// 1年
                tv_pay_year.setText("已购买");
                tv_pay_year.setTextColor(Color.BLACK);
                break;
        }
    }

    public void onPurchaseDescClick(View view) {
        tv_purchase_desc.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each pay button maps to a plan code and its price; for example, the year button sets 4
        // and 16.99. Any other id keeps the previous pair, and alipay runs in every case.
        switch (v.getId()) {
            case R.id.tv_month_pay:
                chooseTime = 2;
                payCount = monthCount;
                break;
            case R.id.tv_season_pay:
                chooseTime = 3;
                payCount = seasonCount;
                break;
            case R.id.tv_year_pay:
                chooseTime = 4;
                payCount = yearCount;
                break;
        }
        alipay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sybelia.R.layout.activity_this_vip);
        init();
    }

    void reset() {
        tv_pay_month.setBackgroundColor(Color.TRANSPARENT);
        tv_pay_season.setBackgroundColor(Color.TRANSPARENT);
        tv_pay_year.setBackgroundColor(Color.TRANSPARENT);
        tv_pay_month.setEnabled(false);
        tv_pay_season.setEnabled(false);
        tv_pay_year.setEnabled(false);
    }

    /**
     * Instance fields are initialized before onCreate runs, so setPrice and onClick see these
     * values even though they are declared below init.
     */
    double monthCount = 1.99;
    double seasonCount = 4.99;
    double yearCount = 16.99;

    void initNormal() {
        tv_pay_month.setEnabled(true);
        tv_pay_season.setEnabled(true);
        tv_pay_year.setEnabled(true);
        tv_pay_month.setText("开通1个月");
        tv_pay_season.setText("开通1季");
        tv_pay_year.setText("开通1年");
    }

    private void setPrice() {
        // Concatenation prints the double as is, so 1.99 shows as ¥1.99.
        tv_current_month_price.setText("¥" + monthCount);
        tv_current_season_price.setText("¥" + seasonCount);
        tv_current_year_price.setText("¥" + yearCount);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps every paint flag that was already set.
        tv_month_ori_price.setPaintFlags(tv_month_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_season_ori_price.setPaintFlags(tv_season_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_year_ori_price.setPaintFlags(tv_year_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void alipay() {
        VipUtilsNew.pay(this, chooseTime, payCount, new VipUtilsNew.PayListener() {
            @Override
            public void onPaySuccess() {
                // Success runs initVip again, which disables every button and marks the plan that
                // VipUtilsNew now reports. Failure only shows a short toast and leaves the buttons
                // as they were.
                initVip();
            }

            @Override
            public void onPayFail() {
                Toast.makeText(ThisVipActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * show: the plans are shown; otherwise the error layer covers them.
     */
    void load(boolean show) {
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        error.setVisibility(show ? View.GONE : View.VISIBLE);
    }

}
