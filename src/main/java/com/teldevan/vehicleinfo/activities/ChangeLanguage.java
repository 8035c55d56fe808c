/*
 * Lets the user pick one of fourteen app languages and applies the choice. onCreate binds a
 * clickable row and a pair of selected/unselected views for each language, attaches a click
 * handler to every row, then reads the stored code under "Lang" in the "PHOTOFR" preferences and
 * marks that language. A click marks its row, records the code and native-script name in fields,
 * and calls setLocale, which saves both, applies the locale through LocaleHelper and restarts
 * HomeActivity. attachBaseContext sends this activity's own context through LocaleHelper, so the
 * picker itself is shown in the current language.
 */
package com.teldevan.vehicleinfo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.teldevan.vehicleinfo.HomeActivity;
import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.util.LocaleHelper;

/**
 * Keeps every view reference in a field so each click lambda can reach all fourteen unselected
 * views, not just its own.
 */
public class ChangeLanguage extends AppCompatActivity {
    ImageView go_back;
    /**
     * Clickable rows, one per language. Each gets a handler in onCreate that passes a fixed code
     * to setLocale.
     */
    RelativeLayout hindi,telugu,tamil,malayalam,kannada,marati,bangla,gujarati,punjabi,oriya,bhojpuri,nepali,assam,english;
    /**
     * Each language has a Selected and an Unselected view. The code here only changes the
     * Unselected one: GONE for the marked language and VISIBLE for the other thirteen. The
     * Selected views are bound in onCreate but their visibility is never set in this class.
     */
    RelativeLayout hindiSelected,hindiUnselected;
    RelativeLayout teluguSelected,teluguUnselected;
    RelativeLayout tamilSelected,tamilUnselected;
    RelativeLayout malayalamSelected,malayalmUnselected;
    RelativeLayout kannadaSelected,kannadaUnselected;
    RelativeLayout maratiSelected,maratiUnselected;
    RelativeLayout banglaSelected,banglaUnselected;
    RelativeLayout gujatatiSelected,gujaratiUnselected;
    RelativeLayout englishSelected,englishUnselected;
    RelativeLayout punjabiSelected,punjabiUnselected;
    RelativeLayout oriyaSelected,oriyaUnselected;
    RelativeLayout bhojpuriSelected,bhojpuriUnselected;
    RelativeLayout nepaliSelected,nepaliUnselected;
    RelativeLayout assamSelected,assamUnselected;
    /**
     * Code read from preferences in onCreate. It is used only to choose which row starts marked
     * and to seed chooseLan.
     */
    String app_lang;
    /**
     * Code of the language in effect. The "en" initializer is replaced in onCreate by the stored
     * code before any click can run. Each click handler sets it again just before passing it to
     * setLocale.
     */
    String chooseLan = "en";
    /**
     * Native-script name of the clicked language. setLocale reads this field rather than a
     * parameter and stores it under "Languages", so each handler must assign it before calling
     * setLocale.
     */
    String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below. Otherwise they return
        // null and the first setOnClickListener throws.
        setContentView(R.layout.activity_change_language);

        go_back = findViewById(R.id.go_back);

        // Selected and unselected views are looked up by their layout ids. A renamed id in the
        // layout has to be changed here too, or the field stays null and a click handler throws
        // when it sets visibility.
        hindiSelected = findViewById(R.id.hindi_selected);
        hindiUnselected = findViewById(R.id.hindi_unselected);

        teluguSelected = findViewById(R.id.telugu_selected);
        teluguUnselected = findViewById(R.id.telugu_unselected);

        tamilSelected = findViewById(R.id.tamil_selected);
        tamilUnselected = findViewById(R.id.tamil_unselected);

        malayalamSelected = findViewById(R.id.malayalam_selected);
        malayalmUnselected = findViewById(R.id.malayalam_unselected);

        kannadaSelected = findViewById(R.id.kannada_selected);
        kannadaUnselected = findViewById(R.id.kannada_unselected);

        englishSelected = findViewById(R.id.english_selected);
        englishUnselected = findViewById(R.id.english_unselected);

        maratiSelected = findViewById(R.id.marati_selected);
        maratiUnselected = findViewById(R.id.marati_unselcted);

        banglaSelected = findViewById(R.id.bangla_selected);
        banglaUnselected = findViewById(R.id.bangla_unselected);

        gujaratiUnselected = findViewById(R.id.gujarati_unselected);
        gujatatiSelected = findViewById(R.id.gujarati_selected);

        punjabiSelected = findViewById(R.id.punjabi_selected);
        punjabiUnselected = findViewById(R.id.punjabi_unselected);

        oriyaSelected = findViewById(R.id.odiya_selected);
        oriyaUnselected = findViewById(R.id.odiya_unselected);

        bhojpuriSelected = findViewById(R.id.bhojpuri_select);
        bhojpuriUnselected = findViewById(R.id.bhipuri_unselect);

        nepaliSelected = findViewById(R.id.nepal_selcted);
        nepaliUnselected = findViewById(R.id.nepal_unselect);

        assamSelected = findViewById(R.id.assam_select);
        assamUnselected = findViewById(R.id.assam_unselect);


        // Row views that receive the clicks. They are separate from the selected/unselected views
        // above, which only show which language is marked.
        hindi = findViewById(R.id.hindi);
        telugu = findViewById(R.id.telugu);
        tamil = findViewById(R.id.tamil);
        malayalam = findViewById(R.id.malayalam);
        kannada = findViewById(R.id.kannada);
        english = findViewById(R.id.english);
        marati = findViewById(R.id.marati);
        bangla = findViewById(R.id.bangla);
        gujarati = findViewById(R.id.gujarati);
        punjabi = findViewById(R.id.punjabi);
        oriya = findViewById(R.id.oriya);
        bhojpuri = findViewById(R.id.bhojpuri);
        nepali = findViewById(R.id.nepali);
        assam = findViewById(R.id.assam);




        // Sends the on-screen back arrow through onBackPressed, so it acts like the system back
        // key and leaves without changing or saving a language.
        go_back.setOnClickListener(v -> {
            onBackPressed();
        });

        // Every row handler takes the same three steps: hide this language's unselected view and
        // show the other thirteen, record the code and native name, then call setLocale. Here the
        // code is "hi".
        hindi.setOnClickListener(v -> {
            // Writes a debug log entry on each Hindi click. No other handler logs.
            Log.d("hingdiii","vclkixcj");

            hindiUnselected.setVisibility(View.GONE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);


            // setLocale ends by finishing this activity, so the visibility change above is only on
            // screen for a moment before HomeActivity opens.
            chooseLan = "hi";
            selectedLanguage = "हिंदी";
            setLocale(chooseLan);

        });

        // Telugu row: hides only teluguUnselected and passes "te".
        telugu.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.GONE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // Both fields are set before setLocale because it reads selectedLanguage from the
            // field when it saves "Languages".
            chooseLan = "te";
            selectedLanguage = "తెలుగు";
            setLocale(chooseLan);

        });

        // Tamil row: hides only tamilUnselected and passes "ta".
        tamil.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.GONE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // This handler assigns selectedLanguage before chooseLan. The order of those two lines
            // does not matter, as long as both come before setLocale.
            selectedLanguage = "தமிழ்";
            chooseLan = "ta";
            setLocale(chooseLan);


        });

        // Malayalam row: hides only the malayalam unselected view and passes "ml".
        malayalam.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.GONE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // The display name saved here is in the language's own script, the same as the other
            // handlers.
            selectedLanguage = "മലയാളം";
            chooseLan = "ml";
            setLocale(chooseLan);

        });

        // Kannada row: hides only kannadaUnselected and passes "kn".
        kannada.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.GONE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // Setting chooseLan keeps the field in step with the saved code, even though this
            // activity finishes right after.
            chooseLan = "kn";
            selectedLanguage = "ಕನ್ನಡ";
            setLocale(chooseLan);

        });

        // English row: hides only englishUnselected and passes "en". That is the same code
        // onCreate falls back to when nothing is stored.
        english.setOnClickListener(v -> {

            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.GONE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // "English" is the one display name in Latin script.
            selectedLanguage = "English";
            chooseLan = "en";
            setLocale(chooseLan);

        });

        // Marathi row: hides only maratiUnselected and passes "mr".
        marati.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.GONE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // "mr" is the code that onCreate's "mr" case matches, so reopening the picker marks
            // this row again.
            chooseLan = "mr";
            selectedLanguage = "मराठी";
            setLocale(chooseLan);

        });

        // Bangla row: hides only banglaUnselected and passes "bn".
        bangla.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.GONE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // The saved code must match a case label in onCreate's switch. Otherwise reopening the
            // picker falls to the default branch and marks English.
            chooseLan = "bn";
            selectedLanguage = "বাংলা";
            setLocale(chooseLan);

        });

        // Gujarati row: hides only gujaratiUnselected and passes "gu".
        gujarati.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.GONE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // For example, after a Gujarati click "Lang" holds "gu", and the next onCreate runs
            // the "gu" case and hides gujaratiUnselected.
            chooseLan = "gu";
            selectedLanguage = "ગુજરાતી";
            setLocale(chooseLan);

        });

        // Punjabi row: hides only punjabiUnselected and passes "pa".
        punjabi.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.GONE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // The code and name are assigned together so the "Lang" and "Languages" entries
            // describe the same language.
            chooseLan = "pa";
            selectedLanguage = "ਪੰਜਾਬੀ";
            setLocale(chooseLan);

        });

        // Oriya row: hides only oriyaUnselected and passes "or".
        oriya.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.GONE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // "or" matches the "or" case in onCreate, so this row is marked again on return.
            chooseLan = "or";
            selectedLanguage = "ଓଡିଆ";
            setLocale(chooseLan);

        });

        // Bhojpuri row: hides only bhojpuriUnselected and passes "bho".
        bhojpuri.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.GONE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.VISIBLE);

            // This is the only three-letter code in the list. java.util.Locale accepts
            // three-letter language codes as well as two-letter ones.
            chooseLan = "bho";
            selectedLanguage = "भोजपुरी";
            setLocale(chooseLan);

        });

        // Nepali row: hides only nepaliUnselected and passes "ne".
        nepali.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.GONE);
            assamUnselected.setVisibility(View.VISIBLE);

            // The same code string is used in this handler and in the "ne" case of the startup
            // switch.
            chooseLan = "ne";
            selectedLanguage = "नेपाली";
            setLocale(chooseLan);

        });

        // Assam row: hides only assamUnselected and passes "as".
        assam.setOnClickListener(v -> {
            hindiUnselected.setVisibility(View.VISIBLE);
            teluguUnselected.setVisibility(View.VISIBLE);
            tamilUnselected.setVisibility(View.VISIBLE);
            malayalmUnselected.setVisibility(View.VISIBLE);
            kannadaUnselected.setVisibility(View.VISIBLE);
            englishUnselected.setVisibility(View.VISIBLE);
            maratiUnselected.setVisibility(View.VISIBLE);
            banglaUnselected.setVisibility(View.VISIBLE);
            gujaratiUnselected.setVisibility(View.VISIBLE);
            punjabiUnselected.setVisibility(View.VISIBLE);
            oriyaUnselected.setVisibility(View.VISIBLE);
            bhojpuriUnselected.setVisibility(View.VISIBLE);
            nepaliUnselected.setVisibility(View.VISIBLE);
            assamUnselected.setVisibility(View.GONE);

            // The name is written as Unicode escapes rather than literal characters. Java turns
            // them into the same kind of string the other handlers store.
            selectedLanguage = "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be";
            // This is the only handler that ends without a blank line before the closing brace.
            // Its behavior matches the others: "as" goes to setLocale.
            chooseLan = "as";
            setLocale(chooseLan);
        });

        // The file name "PHOTOFR" and key "Lang" must match what setLocale writes, or the marked
        // row would not reflect the saved choice.
        SharedPreferences prefs = getSharedPreferences("PHOTOFR", MODE_PRIVATE);
        // With nothing saved yet, for example on first use, the default "en" makes the switch mark
        // English.
        app_lang =  prefs.getString("Lang", "en");
        // Prints the stored code to standard output, which Android sends to the system log.
        System.out.println(app_lang);


        // Seeds chooseLan with the stored code before the switch. An unrecognized code is kept as
        // it is, even though the default branch marks English.
        chooseLan=app_lang;
        // Marks the stored language with the same visibility pattern its click handler uses, but
        // calls no setLocale, so opening the picker does not save anything or restart
        // HomeActivity. The listeners set above cannot fire until onCreate returns, so this runs
        // first.
        switch (app_lang) {

            // Example: a stored "hi" hides hindiUnselected and shows the other thirteen, the same
            // result as a Hindi click.
            case "hi":
                hindiUnselected.setVisibility(View.GONE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "te" leaves only teluguUnselected hidden.
            case "te":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.GONE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "ta" leaves only tamilUnselected hidden.
            case "ta":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.GONE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "ml" leaves only the malayalam unselected view hidden.
            case "ml":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.GONE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "kn" leaves only kannadaUnselected hidden.
            case "kn":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.GONE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "en" gives exactly the same visibility as the default branch below.
            case "en":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.GONE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "mr" leaves only maratiUnselected hidden.
            case "mr":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.GONE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "bn" leaves only banglaUnselected hidden.
            case "bn":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.GONE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "gu" leaves only gujaratiUnselected hidden.
            case "gu":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.GONE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "pa" leaves only punjabiUnselected hidden.
            case "pa":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.GONE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "or" leaves only oriyaUnselected hidden.
            case "or":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.GONE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "bho" leaves only bhojpuriUnselected hidden. Its case label must match the
            // three-letter code the Bhojpuri handler saves.
            case "bho":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.GONE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "ne" leaves only nepaliUnselected hidden.
            case "ne":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.GONE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;

            // "as" leaves only assamUnselected hidden.
            case "as":
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.VISIBLE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.GONE);
                break;

            // Any code outside the fourteen cases, for example "fr", marks English. This matches
            // the "en" default used when no preference exists.
            default:
                hindiUnselected.setVisibility(View.VISIBLE);
                teluguUnselected.setVisibility(View.VISIBLE);
                tamilUnselected.setVisibility(View.VISIBLE);
                malayalmUnselected.setVisibility(View.VISIBLE);
                kannadaUnselected.setVisibility(View.VISIBLE);
                englishUnselected.setVisibility(View.GONE);
                maratiUnselected.setVisibility(View.VISIBLE);
                banglaUnselected.setVisibility(View.VISIBLE);
                gujaratiUnselected.setVisibility(View.VISIBLE);
                punjabiUnselected.setVisibility(View.VISIBLE);
                oriyaUnselected.setVisibility(View.VISIBLE);
                bhojpuriUnselected.setVisibility(View.VISIBLE);
                nepaliUnselected.setVisibility(View.VISIBLE);
                assamUnselected.setVisibility(View.VISIBLE);
                break;



        }

    }

    /**
     * Saves the chosen code and display name, applies the locale through LocaleHelper, then opens
     * HomeActivity and closes this screen. HomeActivity is started rather than this screen being
     * recreated, so the user leaves the picker after any choice. It is public, so a caller outside
     * the click handlers gets whatever selectedLanguage holds at that moment, which is null if no
     * row was clicked.
     */
    public void setLocale(String lang) {
        // Each line opens its own editor and applies it asynchronously. apply updates the
        // in-memory preferences at once, so a later read of "PHOTOFR" in this process sees the new
        // values even before the disk write finishes.
        getSharedPreferences("PHOTOFR", MODE_PRIVATE).edit().putString("Lang", lang).apply();
        // "Languages" holds the native-script name, while "Lang" holds the code that onCreate
        // reads back.
        getSharedPreferences("PHOTOFR", MODE_PRIVATE).edit().putString("Languages", selectedLanguage).apply();
        // Called after the preferences are saved and before HomeActivity is started, so the new
        // activity is created with the new locale in effect.
        LocaleHelper.setLocale(this, lang);
        // The started activity is HomeActivity, not this picker, so a language choice always
        // leaves the picker.
        Intent refresh = new Intent(this, HomeActivity.class);
        // The extra is the string "true", not a boolean, so the receiving side has to read it with
        // getStringExtra.
        refresh.putExtra("fromSave","true");
        // When a HomeActivity is already in the task, CLEAR_TOP removes the activities above it, this
        // screen included. Without the flag, pressing back from the new HomeActivity could return to
        // screens still showing the old language.
        refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting HomeActivity before finish keeps the task from being left with no visible
        // activity between the two calls.
        startActivity(refresh);
        // Called right after startActivity so the given slide animations are used for this switch
        // instead of the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing here also covers the case where no HomeActivity was in the task, and CLEAR_TOP
        // therefore removed nothing.
        finish();
    }

    /**
     * Adds nothing to the inherited back handling. The on-screen back arrow set up in onCreate
     * also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Passes configuration changes straight to the superclass. The locale is not reapplied here.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Runs before onCreate, so the layout inflated in onCreate already uses the context that
     * LocaleHelper.onAttach returns for the saved language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
