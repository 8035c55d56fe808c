/*
 * Runs a subscription screen that offers a weekly plan and a yearly plan, with weekly selected at
 * start. The chosen plan is kept in checkPlan. The two tile listeners change it and restyle the
 * tiles, and continueBtn turns it into a product ID for SubcriptionServices.getBillingConnection
 * while logging Firebase events. fromAct is set in onCreate from the launching intent. It decides
 * whether closing returns RESULT_OK to the caller or opens HomeActivity. Restore asks
 * SubcriptionServices for the purchase history, then reads the "ITEM_OWNED" flag from the
 * "SUBSCRIBE" preferences and either disables ads through DataHandler or shows a restore dialog.
 */
package com.teldevan.vehicleinfo.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.teldevan.vehicleinfo.DataHandler;
import com.teldevan.vehicleinfo.HomeActivity;
import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.billing.ProductPrice;
import com.teldevan.vehicleinfo.billing.SubcriptionServices;
import com.teldevan.vehicleinfo.util.LocaleHelper;

public class No_Ads_Activity extends AppCompatActivity
{

    private ImageView goHome;
    ImageView selectWeek, selectYear;
    private ProgressBar noADsSpinner;
    private String produtID;
    private boolean adspurchased;
    /**
     * Static, so the preferences reference assigned in the restore callback is shared by every
     * instance of this activity; it stays null until a restore has run once.
     */
    public static SharedPreferences sharedPrefer;
    private TextView mostPopular, finalStartText, yearlyTextView, weekprice, ruppesCountSelected;
    private RelativeLayout yearly, weekly;
    Dialog restoreDialog;
    /**
     * checkPlan holds "WEEKLY" or "YEARLY" and fromAct holds "yes" or "no"; onCreate sets both
     * before any listener can fire.
     */
    private String checkPlan, fromAct;
    private int screenWidth;
    SubcriptionServices subcriptionServices;
    private CardView continueBtn;
    /**
     * Product IDs handed to getBillingConnection; continueBtn picks the weekly or the yearly one
     * according to checkPlan.
     */
    private final String PRODUCT_ID_YEARLY = "yearly_subscription",
            PRODUCT_ID_MONTHLY = "monthly_subscription",PRODUCT_ID_WEEKLY = "weekly_subscription";
    public FirebaseAnalytics mFirebaseAnaytics;
    private Bitmap beforeImage, afterImage;
    private float progress = 0.5f;
    TextView restoreLinear;
    TextView iapTermsConditions;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

            // requestWindowFeature has to run before setContentView below, because Android throws
            // once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Sticky immersive mode hides the status and navigation bars; a swipe shows them
                // briefly and they hide again on their own.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Consuming the system window insets stops child views from being padded for the hidden
        // bars, so the layout can draw under them.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            return insets.consumeSystemWindowInsets();
        });
        setContentView(R.layout.activity_no_ads);

        restoreLinear = findViewById(R.id.restore);
        mFirebaseAnaytics = FirebaseAnalytics.getInstance(No_Ads_Activity.this);
        iapTermsConditions = findViewById(R.id.terms_of_use);
        // Only the presence of the extra counts, so any value, even an empty one, gives "yes". On
        // "yes" this screen returns a result to its caller; on "no", goHome opens HomeActivity.
        if (getIntent().hasExtra("fromAct"))
        {
            fromAct = "yes";
        } else
        {
            fromAct = "no";
        }
        selectWeek = findViewById(R.id.select_week);
        selectYear = findViewById(R.id.slect_year);
        // Created before any listener is set, so continue, restore and onResume all share this one
        // instance.
        subcriptionServices = new SubcriptionServices(this, No_Ads_Activity.this);

        goHome = findViewById(R.id.goHome);
        mostPopular = findViewById(R.id.mostPopular);
        weekly = findViewById(R.id.weeklySubscriptioncolor);
        finalStartText = findViewById(R.id.finalStartText);
        yearly = findViewById(R.id.yearySubscription);
        yearlyTextView = findViewById(R.id.ne1799);
        weekprice = findViewById(R.id.rs399);
        noADsSpinner = findViewById(R.id.noADsSpinner);
        ruppesCountSelected = findViewById(R.id.ruppesCountSelected);
        continueBtn = findViewById(R.id.continueBtn);

        // Prices come from the static ProductPrice holder; when the holder or a price is null, the
        // layout's own text stays in place. The holder is read again on each check, so a price set
        // later is picked up on the next tile tap.
        if (ProductPrice.getProductPrice() != null && ProductPrice.getProductPrice().getYearprice() != null)
                yearlyTextView.setText(ProductPrice.getProductPrice().getYearprice());
        if (ProductPrice.getProductPrice() != null && ProductPrice.getProductPrice().getWeekprice() != null)
                weekprice.setText(ProductPrice.getProductPrice().getWeekprice());
        // This block sets the same state the weekly listener sets, so weekly is selected on first
        // display; keep the two in step when changing either.
        checkPlan = "WEEKLY";
        mostPopular.setVisibility(View.GONE);
        finalStartText.setText(R.string.iap_continue);
        if (ProductPrice.getProductPrice() != null && ProductPrice.getProductPrice().getWeekprice() != null)
                ruppesCountSelected.setText(ProductPrice.getProductPrice().getWeekprice() + getResources().getString(R.string.week));
        selectWeek.setImageResource(R.drawable.congrats_done_icon_design);
        selectYear.setImageResource(R.drawable.ic_whit_circle);
        yearly.setBackgroundResource(R.drawable.ic_drawable_iaptext_back);
        weekly.setBackgroundResource(R.drawable.ic_drawable_iaptext_back_selected);
        weekly.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkPlan = "WEEKLY";
                mostPopular.setVisibility(View.GONE);
                finalStartText.setText(R.string.iap_continue);
                if (ProductPrice.getProductPrice() != null && ProductPrice.getProductPrice().getWeekprice() != null)
                    ruppesCountSelected.setText(ProductPrice.getProductPrice().getWeekprice() + getResources().getString(R.string.week));
                selectWeek.setImageResource(R.drawable.congrats_done_icon_design);
                selectYear.setImageResource(R.drawable.ic_whit_circle);
                yearly.setBackgroundResource(R.drawable.ic_drawable_iaptext_back);
                weekly.setBackgroundResource(R.drawable.ic_drawable_iaptext_back_selected);
            }
        });

        // Choosing yearly shows the mostPopular badge, which the weekly path hides, and swaps the
        // tick icons and tile backgrounds the other way.
        yearly.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkPlan = "YEARLY";
                finalStartText.setText(R.string.iap_continue);
                mostPopular.setVisibility(View.VISIBLE);
                if (ProductPrice.getProductPrice() != null && ProductPrice.getProductPrice().getYearprice() != null)
                    ruppesCountSelected.setText(ProductPrice.getProductPrice().getYearprice() + getResources().getString(R.string.year));
                selectWeek.setImageResource(R.drawable.ic_whit_circle);
                selectYear.setImageResource(R.drawable.congrats_done_icon_design);
                yearly.setBackgroundResource(R.drawable.ic_drawable_iaptext_back_selected);
                weekly.setBackgroundResource(R.drawable.ic_drawable_iaptext_back);
            }
        });

        continueBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // checkPlan is never null here because onCreate sets it first; a value other than
                // the two known ones would skip billing and log only the continue event.
                if(checkPlan.equals("WEEKLY")){
                    produtID = PRODUCT_ID_WEEKLY;
                    subcriptionServices.getBillingConnection(No_Ads_Activity.this, produtID);
                    if (mFirebaseAnaytics != null)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "IAP_weekly_cliked");
                        mFirebaseAnaytics.logEvent("number_of_click_weekly_iap", bundle);
                    }
                }else
                    if (checkPlan.equals("YEARLY"))
                    {
                        produtID = PRODUCT_ID_YEARLY;
                        subcriptionServices.getBillingConnection(No_Ads_Activity.this, produtID);
                        if (mFirebaseAnaytics != null)
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "IAP_yearly_cliked");
                            mFirebaseAnaytics.logEvent("number_of_click_yearly_iap", bundle);
                        }
                    }

                // Logged on every tap in addition to the plan event above, so the continue count
                // covers both plans.
                if(mFirebaseAnaytics!= null){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "IAP_continue_cliked");
                    mFirebaseAnaytics.logEvent("number_of_click_continue_iap", bundle);
                }
            }
        });

        goHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (fromAct != null)
                {
                    if (fromAct.equals("yes"))
                    {
                        // Hides the close button and shows the spinner, then onBackPressed sets
                        // RESULT_OK and finishes, because fromAct is "yes".
                        goHome.setVisibility(View.GONE);
                        noADsSpinner.setVisibility(View.VISIBLE);
                        logBeforeConvertingImageSubScriptionDialog();
                        onBackPressed();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else
                    {
                        // On the "no" path this screen was not started for a result, so it opens
                        // HomeActivity and finishes itself; pressing back from home then does not
                        // come back here.
                        Intent i = new Intent(No_Ads_Activity.this, HomeActivity.class);
                        i.putExtra("SPLASH", "FROMSPLASH");
                        // With CLEAR_TOP, activities above an existing HomeActivity in its task are
                        // removed instead of a new screen being stacked on them.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        logAfterSplashSubScriptionDialog();
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                        finish();

                    }
                }
            }
        });

        restoreLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subcriptionServices != null) {
                    // The store answers asynchronously, so the saved result is read once it has.
                    subcriptionServices.checkPurchaseHistory(No_Ads_Activity.this, new Runnable() {
                        @Override
                        public void run() {
                            // Read inside the callback so the value reflects the history check. A
                            // missing key counts as not owned (default false), which leads to the
                            // restore dialog.
                            sharedPrefer = getSharedPreferences("SUBSCRIBE", Context.MODE_PRIVATE);
                            adspurchased = sharedPrefer.getBoolean("ITEM_OWNED", false);
                            if(adspurchased){
                                DataHandler.disableAds(No_Ads_Activity.this);
                            }else {
                                showRestoreDialog();
                            }
                        }
                    });
                }

            }
        });

        iapTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Terms of use opens PrivacyPolicyActivity, and this screen stays on the back
                // stack beneath it.
                Intent intent = new Intent(No_Ads_Activity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }


    /**
     * Opens url in a Custom Tab with default styling; Uri.parse accepts any string without
     * checking it.
     */
    private void launchCustomTab(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(No_Ads_Activity.this, Uri.parse(url));
    }
    /**
     * Android calls this only for configuration changes the manifest declares as handled; it just
     * passes them to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The base context is swapped before super runs, so every resource this activity loads,
     * including the price suffix strings, comes from the Context that LocaleHelper.onAttach
     * returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    /**
     * Logged when goHome leaves for HomeActivity on the "no" path.
     */
    public void logAfterSplashSubScriptionDialog()
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "After_Splash_IAP");
        mFirebaseAnaytics.logEvent("number_of_click_after_splash_iap", bundle);
    }

    /**
     * Called from goHome on the "yes" path before the screen closes; relies on mFirebaseAnaytics
     * having been set in onCreate.
     */
    public void logBeforeConvertingImageSubScriptionDialog()
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Before_Cartoon_IAP");
        mFirebaseAnaytics.logEvent("number_of_click_before_cartoon_iap", bundle);
    }

    /**
     * On "yes" it returns RESULT_OK with an empty intent and finishes. On "no" nothing happens
     * because super is not called, so the system back button leaves the screen open and goHome is
     * the way out.
     */
    @Override
    public void onBackPressed()
    {
        if (fromAct != null)
        {
            if (fromAct.equals("yes"))
            {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }
    }

    /**
     * Forwards the resume to SubcriptionServices when it exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (subcriptionServices != null) {
            subcriptionServices.onResume();
        }
    }

    /**
     * Builds a new Dialog on each call. It is not cancelable, so back presses and outside taps do
     * nothing and only the OK button closes it.
     */
    private void showRestoreDialog() {
        restoreDialog = new Dialog(No_Ads_Activity.this);
        restoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restoreDialog.setContentView(R.layout.restore_layout);
        // Full width, wrapped height, and a transparent window background, so only the shape drawn
        // by restore_layout shows.
        restoreDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        restoreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        restoreDialog.getWindow().setGravity(Gravity.CENTER);
        restoreDialog.setCancelable(false);

        // The button is looked up after setContentView, which Dialog.findViewById needs in order
        // to find it.
        TextView okBtn = restoreDialog.findViewById(R.id.ok_res);
        if( restoreDialog!=null && !restoreDialog.isShowing())
            restoreDialog.show();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(restoreDialog!=null && restoreDialog.isShowing())
                    restoreDialog.dismiss();
            }
        });

    }
}
