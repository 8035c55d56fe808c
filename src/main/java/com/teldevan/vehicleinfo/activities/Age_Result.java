/*
 * Shows an age breakdown for a birth date and a reference date, both received as dd-MM-yyyy intent
 * extras, and can share a screenshot of the result. onCreate binds the views, may show an
 * interstitial ad, and calls get_count_of_days. That method fills in the current age, the time to
 * the next birthday, totals in several units, the star sign from getSign, and the weekdays of the
 * next ten birthdays. A one-shot layout listener stores the content size in static fields. The
 * share menu item later reads that size through getScreenShot, writes the image with store and
 * offers it through a send intent, so sharing depends on layout having already run.
 */
package com.teldevan.vehicleinfo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.Splash;
import com.teldevan.vehicleinfo.VehicleInfoHandler;
import com.teldevan.vehicleinfo.util.LocaleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Period;

public class Age_Result extends AppCompatActivity {
    /**
     * Hold the years, months, days and weeks from the most recent age Period; get_count_of_days
     * declares locals named month and days that hide two of these within its own scope.
     */
    int year = 0,month = 0,day = 0,week = 0;
    TextView dateBirth;
    TextView years, months, days, totalYears, totalMonths, totalDays, totalHours, totalMinutes, totalSeconds, totalWeeks, star;
    TextView nextYears, nextMonths, nextDays;
    AlertDialog alertDialog;
    Handler handler;
    View rootView;
    /**
     * starSign, signMonth and signDate run in parallel: the sign at index i begins on day
     * signDate[i] of month signMonth[i] (1-based), so Aries begins on 21 March and Capricorn on 22
     * December.
     */
    public String[] starSign = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    int[] signMonth = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2};
    int[] signDate = {21, 20, 21, 21, 23, 23, 23, 23, 22, 22, 20, 19};
    String sign = "";

    /**
     * Sized 11, but only indices 0 to 9 are filled, one per displayed birthday.
     */
    String[] weekName = new String[11];
    String[] yearName = new String[11];
    String[] stringYearName = new String[11];
    TextView day1,day2,day3,day4,day5,day6,day7,day8,day9,day10;
    TextView year1,year2,year3,year4,year5,year6,year7,year8,year9,year10;
    ScrollView scr;
    RelativeLayout prntScrn;
    /**
     * Static so that the static getScreenShot can read the measured content size; init sets both
     * once layout has finished.
     */
    public static int w;
    public static int h;
    TextView footer;
    public static String myAppsLink = "https://play.google.com/store/apps/dev?id=0000000000000000000";
    ImageView ageBackbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_result);

        // The ad is shown only when the flag string is exactly "true". If no ad is loaded yet,
        // this only asks the splash screen to load one, and nothing is shown on this visit.
        if (VehicleInfoHandler.getInstance() !=null && VehicleInfoHandler.getInstance().isInterstitialAdinScreens() !=null && !VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("") && VehicleInfoHandler.getInstance().isInterstitialAdinScreens().equals("true")) {

            if (Splash.splash != null) {
                if(Splash.splash.interstitialAdHighFlor !=null)
                {
                    Splash.splash.interstitialAdHighFlor.show(Age_Result.this);
                }else{
                    Splash.splash.loadGoogleAdHighFlor();
                }
            }
        }

        // Go Back
        ageBackbtn = findViewById(R.id.go_back);
        ageBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both extras must be in the dd-MM-yyyy form that get_count_of_days parses.
        Intent intent = getIntent();
        dobDateS = intent.getStringExtra("dobDateS");
        todayDateS = intent.getStringExtra("todayDateS");

        handler = new Handler();


         prntScrn = findViewById(R.id.prntScrn);

        scr = findViewById(R.id.scr);
        rootView = getWindow().getDecorView().findViewById(R.id.scr);

        dateBirth = findViewById(R.id.dateBirth);
        dateBirth.setText("Date of Birth: "+dobDateS);
        years = findViewById(R.id.years);
        months = findViewById(R.id.months);
        days = findViewById(R.id.days);

        nextYears = findViewById(R.id.nextYears);
        nextMonths = findViewById(R.id.nextMonths);
        nextDays = findViewById(R.id.nextDays);

        totalYears = findViewById(R.id.totalYears);
        totalMonths = findViewById(R.id.totalMonths);
        totalWeeks = findViewById(R.id.totalWeeks);
        totalDays = findViewById(R.id.totalDays);
        totalHours = findViewById(R.id.totalHours);
        totalMinutes = findViewById(R.id.totalMinutes);
        totalSeconds = findViewById(R.id.totalSeconds);
        star = findViewById(R.id.Star);

        day1 = findViewById(R.id.day1);
        day2 = findViewById(R.id.day2);
        day3 = findViewById(R.id.day3);
        day4 = findViewById(R.id.day4);
        day5 = findViewById(R.id.day5);
        day6 = findViewById(R.id.day6);
        day7 = findViewById(R.id.day7);
        day8 = findViewById(R.id.day8);
        day9 = findViewById(R.id.day9);
        day10 = findViewById(R.id.day10);

        year1 = findViewById(R.id.year1);
        year2 = findViewById(R.id.year2);
        year3 = findViewById(R.id.year3);
        year4 = findViewById(R.id.year4);
        year5 = findViewById(R.id.year5);
        year6 = findViewById(R.id.year6);
        year7 = findViewById(R.id.year7);
        year8 = findViewById(R.id.year8);
        year9 = findViewById(R.id.year9);
        year10 = findViewById(R.id.year10);

        footer = findViewById(R.id.footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myAppsLink));
                startActivity(i);
            }
        });

        get_count_of_days(dobDateS,todayDateS);

        // Before layout, getHeight returns 0. Waiting for the first global layout lets init record
        // real dimensions. Removing the listener inside the callback keeps init to that one pass.
        prntScrn.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        init();
                        // layout is complete, now you can get the layout dimensions
                        prntScrn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });



    }

    protected void init(){


        h = prntScrn.getHeight();
        w = prntScrn.getWidth();


    }
    String dobDateS,todayDateS;


    /**
     * Parses both dates, works out the whole calendar years, months and days between them with
     * Joda Period, and writes every result TextView. If the birth date is not strictly before the
     * reference date, it only shows a toast.
     */
    public void get_count_of_days(String dobText, String todayText) {
         {

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date birthDate = null;
            try {
                // A parse failure is only logged, and the Date stays null.
                birthDate = dateFormat.parse(dobText);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            Date todayDate = null;
            try {
                todayDate = dateFormat.parse(todayText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //Convert Date to Calendar
            Calendar dob = Calendar.getInstance();
            dob.setTime(birthDate);

            int birthYear = dob.get(Calendar.YEAR);
            int birthMonth = dob.get(Calendar.MONTH);
            int birthDay = dob.get(Calendar.DAY_OF_MONTH);

            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.setTime(todayDate);

            int nextBirthdayYear = todayCalendar.get(Calendar.YEAR);
            int todayMonth = todayCalendar.get(Calendar.MONTH);
            int todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);

            // Calendar instance
            Calendar birthMidnight = Calendar.getInstance();
            Calendar todayMidnight = Calendar.getInstance();

            // clear() resets every field, including the time of day, before the date is set. This
            // makes the two calendars compare as plain midnights.
            birthMidnight.clear();
            birthMidnight.set(birthYear, birthMonth, birthDay);

            todayMidnight.clear();
            todayMidnight.set(nextBirthdayYear, todayMonth, todayDay);

            // birthday already reached this year, so the next one falls in the following year
            if ((birthMonth <= todayMonth) && (birthMonth < todayMonth || (birthMonth == todayMonth && birthDay <= todayDay) || (birthDay <= todayDay))) {
                nextBirthdayYear++;
            }

            Date nextBirthday = null;
            try {
                // getMonth is 0-based, hence the +1. Lenient parsing turns a 29-02 birthday in a
                // non-leap target year into 1 March.
                nextBirthday = dateFormat.parse(birthDate.getDate()+"-"+(birthDate.getMonth()+1)+"-"+(nextBirthdayYear));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            DateTime birthDateTime = new DateTime(birthDate);
            DateTime todayDateTime = new DateTime(todayDate);
            DateTime nextBirthdayDateTime = new DateTime(nextBirthday);
            // If the two dates are equal, this check fails and the toast below is shown.
            if(todayMidnight.getTimeInMillis()>birthMidnight.getTimeInMillis()){

                Period period = new Period(birthDateTime, todayDateTime);

                year = period.getYears();
                month = period.getMonths();
                day = period.getDays();
                week = period.getWeeks();
                // A standard Period splits days into weeks plus days, so weeks are folded back in.
                // For example, 2 weeks and 3 days becomes 17 days.
                day += (week*7);

                // This still refers to the days TextView field, because the local int days is
                // declared later. Moving this line below that declaration would not compile.
                days.setText(day+"");

                years.setText(year+"");
                months.setText(month+"");
                totalYears.setText(year+"");
                totalMonths.setText(((year*12)+month)+"");
                int days = Days.daysBetween(birthDateTime, todayDateTime).getDays();

                // Integer division gives whole weeks, so 100 days shows as 14.
                int weeks = days/7;
                totalWeeks.setText(NumberFormat.getNumberInstance(Locale.US).format(weeks)+"");
                totalDays.setText(NumberFormat.getNumberInstance(Locale.US).format(days)+"");
                totalHours.setText(NumberFormat.getNumberInstance(Locale.US).format(days*24)+"" );
                totalMinutes.setText(NumberFormat.getNumberInstance(Locale.US).format(days*24*60)+"");
                // The cast applies to days before any multiplication, so the whole product is a
                // long. For 30,000 days, the result of 2,592,000,000 seconds would overflow an
                // int.
                totalSeconds.setText(NumberFormat.getNumberInstance(Locale.US).format((long) days*24*60*60)+"");

                int totalMonth = Months.monthsBetween(birthDateTime, todayDateTime).getMonths();
                totalMonths.setText(totalMonth+"");


                // This measures from the reference date to the next birthday, so years is normally
                // 0. Weeks are again folded into the day count.
                Period period2nd = new Period(todayDateTime, nextBirthdayDateTime);
                int year2nd = period2nd.getYears();
                int months2nd = period2nd.getMonths();
                int days2nd = period2nd.getDays();
                nextYears.setText(year2nd+"");
                nextMonths.setText(months2nd+"");
                nextDays.setText((period2nd.getWeeks()*7 + days2nd)+"");

                // Calendar.MONTH is 0-based, and getSign expects 1 to 12, as in signMonth.
                int month = dob.get(Calendar.MONTH)+1;
                int dayOfMonth = dob.get(Calendar.DAY_OF_MONTH);
                String starName = getSign(month,dayOfMonth);
                star.setText(starName);




                // "EEEE" gives the full weekday name in the default locale.
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week
                // Ten consecutive birthdays, starting with the next one (nextBirthdayYear).
                for (int i = 0; i<10; i++) {

                    try {
                        nextBirthday = dateFormat.parse((birthDate.getDate()) + "-" + (birthDate.getMonth() + 1) + "-" + (nextBirthdayYear + i));
                        yearName[i] = nextBirthday.toString();
                        // The label is the unpadded text used for parsing, such as "5-3-2030", not
                        // a reformatted date.
                        stringYearName[i] = (birthDate.getDate()) + "-" + (birthDate.getMonth() + 1) + "-" + (nextBirthdayYear + i);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    weekName[i] = simpleDateformat.format(nextBirthday);
                }

                 day1.setText(weekName[0]);
                day2.setText(weekName[1]);
                day3.setText(weekName[2]);
                day4.setText(weekName[3]);
                day5.setText(weekName[4]);
                day6.setText(weekName[5]);
                day7.setText(weekName[6]);
                day8.setText(weekName[7]);
                day9.setText(weekName[8]);
                day10.setText(weekName[9]);

                year1.setText(stringYearName[0]);
                year2.setText(stringYearName[1]);
                year3.setText(stringYearName[2]);
                year4.setText(stringYearName[3]);
                year5.setText(stringYearName[4]);
                year6.setText(stringYearName[5]);
                year7.setText(stringYearName[6]);
                year8.setText(stringYearName[7]);
                year9.setText(stringYearName[8]);
                year10.setText(stringYearName[9]);



            }else{
                Toast.makeText(getApplicationContext(), "Date of Birth Should be less than current date.", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Scans every entry. When the month matches, a day before that month's cutoff falls in the
     * previous sign, and index 0 wraps to Pisces. For example, 10 March gives Pisces, and 25
     * January (index 10, cutoff 20) gives Aquarius. If the month is outside 1 to 12, the previous
     * value of sign is returned.
     */
    public String getSign(int month, int day) {
        for (int i = 0; i < signMonth.length; i++) {
            if (month == signMonth[i]) {
                if (day < signDate[i]) {
                    if (i == 0) sign = starSign[11];
                    else sign = starSign[i - 1];

                } else sign = starSign[i];
            }
        }
        return sign;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.age_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.share:

                // This captures the scroll view found at onCreate, sized from its width and the
                // stored content height.
                Bitmap bm = getScreenShot(rootView);

                Date now = new Date();
                // The file name and path below both use name, without spaces or colons.
                String name = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now) + ".jpg";
                if (!store(bm, name)) {
                    Toast.makeText(Age_Result.this, "Screenshot could not be saved", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // This must rebuild exactly the directory and name that store wrote to, or the
                // shared URI points to nothing.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AgeCalculator/" + name;
                File imageFile = new File(path);

                Uri uri;
                // From Android N onward, a file URI in an intent raises FileUriExposedException. A
                // content URI from a FileProvider is used instead, and its authority must match a
                // provider declared for the package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(Age_Result.this, getPackageName() + ".provider", imageFile);

                } else {
                    uri = Uri.fromFile(imageFile);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");

                intent.putExtra(Intent.EXTRA_SUBJECT, "Age Calculator");
                intent.putExtra(Intent.EXTRA_TEXT, "Calculate Your age: \nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(intent, "Shearing Option"));
                return true;

        }


        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * The bitmap height comes from the static h, so layout must have completed first:
     * Bitmap.createBitmap rejects a zero height. view.draw then paints the view onto this canvas.
     */
    public static Bitmap getScreenShot(View view) {

        int newHeight = h;
        int newWidth = view.getWidth();


        Bitmap b = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;

    }

    /**
     * Writes a JPEG at quality 100 into AgeCalculator on external storage, creating the folder if
     * needed. Errors are printed and false is returned, so the caller shares no missing file.
     */
    public static boolean store(Bitmap bm, String fileName){

        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AgeCalculator";
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the incoming context through LocaleHelper.onAttach and attaches the returned
        // context instead of the original.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
