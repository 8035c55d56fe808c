/*
 * Inflates a services screen of tappable rows and wires each row to one of three actions: a maps
 * search for a type of nearby place, a Custom Tab opened on a URL taken from the
 * VehicleInfoHandler singleton, or a start of the VehicleResale activity. URLs are read from the
 * singleton when the row is tapped, not when the view is built, so the value held at tap time is
 * the one that opens. A null or empty URL makes the tap do nothing. Maps searches go through
 * openMaps, which starts an activity only when the maps app can resolve the intent.
 */
package com.teldevan.vehicleinfo.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.VehicleInfoHandler;
import com.teldevan.vehicleinfo.VehicleResale;

/**
 * The fragment keeps no state of its own beyond row references. Its behavior depends on what
 * VehicleInfoHandler holds and which apps are installed when a row is tapped.
 */
public class ServicesFragment  extends Fragment {
    /**
     * Each field is a clickable row. The car and two-wheeler rows are bound to generic ids,
     * service_one through service_leven, so the link between an on-screen row and its action is
     * fixed only by the findViewById calls below.
     */
    LinearLayout carsRenewInsurence,carsResaleYourCar,carsBuyUsedCars,carsServiceDoorStep,
            twoWheelRenewInsurence,twoWheelResaleYourBike,twoWheelBuyUsedBikes,rcServiceCheckInsurence,
            checkFastage,vehicleService,updateMobileNumber,renew_bike_insurence_dheko,nearby_one,
    nearby_two,nearby_three,nearby_four;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows are looked up in fragment_settings. Each id below must exist there, or the
        // following setOnClickListener call throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        nearby_one = view.findViewById(R.id.nearby_one);
        nearby_two = view.findViewById(R.id.nearby_two);
        nearby_three = view.findViewById(R.id.nearby_three);
        nearby_four = view.findViewById(R.id.nearby_four);
        carsRenewInsurence = view.findViewById(R.id.service_one);
        carsResaleYourCar = view.findViewById(R.id.service_two);
        carsBuyUsedCars = view.findViewById(R.id.service_three);
        carsServiceDoorStep = view.findViewById(R.id.service_four);
        twoWheelRenewInsurence = view.findViewById(R.id.service_five);
        twoWheelResaleYourBike = view.findViewById(R.id.service_six);
        twoWheelBuyUsedBikes = view.findViewById(R.id.service_seven);
        rcServiceCheckInsurence = view.findViewById(R.id.service_eight);
        checkFastage = view.findViewById(R.id.service_nine);
        vehicleService = view.findViewById(R.id.service_ten);
        updateMobileNumber = view.findViewById(R.id.service_leven);
        renew_bike_insurence_dheko = view.findViewById(R.id.renew_bike_insurence_dheko);

        // The four nearby rows differ only in the query text they pass to openMaps.
        nearby_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openMaps("Fuel Station");
            }
        });

        nearby_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openMaps("Charging Station");
            }
        });

        nearby_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openMaps("Car Wash");
            }
        });

        renew_bike_insurence_dheko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can handle the URL, launchUrl throws ActivityNotFoundException. It is
                // caught and ignored, so the tap ends with no visible effect.
                try {

                    // The link is fetched from the singleton at tap time. The null check guards
                    // the equals call and Uri.parse, and an empty string skips the launch, so an
                    // unset link leaves this row inert.
                    if(VehicleInfoHandler.getInstance().getResultInsurenceBikeDheko() !=null && !VehicleInfoHandler.getInstance().getResultInsurenceBikeDheko() .equals("")) {
                        String insurenceBikeDheko = VehicleInfoHandler.getInstance().getResultInsurenceBikeDheko();
                        // This is a default Custom Tabs builder with no extra options. launchUrl
                        // starts an activity from getActivity() to show the URL in a Custom Tab.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(insurenceBikeDheko));
                    }

                }catch (ActivityNotFoundException e){

                }

            }
        });

        nearby_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openMaps("Mechanic Services");
            }
        });

        carsRenewInsurence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This uses the same null-or-empty guard and Custom Tab launch as the bike row
                    // above, reading getCarsRenewInsurence instead.
                    if(VehicleInfoHandler.getInstance().getCarsRenewInsurence() !=null && !VehicleInfoHandler.getInstance().getCarsRenewInsurence() .equals("")) {
                        String carsInsurence = VehicleInfoHandler.getInstance().getCarsRenewInsurence();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(carsInsurence));
                    }

                }catch (ActivityNotFoundException e){

                }
            }
        });

        // The car and two-wheeler resale rows both start the same VehicleResale activity with no
        // extras, so that activity receives nothing telling it which row was tapped.
        carsResaleYourCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VehicleResale.class));
            }
        });

        carsBuyUsedCars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Same guarded pattern, reading getCarsBuyUsedCars. Each guarded row calls its
                    // getter up to three times, so all three reads must return the same value for
                    // the check to hold.
                    if(VehicleInfoHandler.getInstance().getCarsBuyUsedCars() !=null && !VehicleInfoHandler.getInstance().getCarsBuyUsedCars() .equals("")) {
                        String carsUsedCar = VehicleInfoHandler.getInstance().getCarsBuyUsedCars();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(carsUsedCar));
                    }

                }catch (ActivityNotFoundException e){

                }
            }
        });

        carsServiceDoorStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // carsServiceDoorStep opens getResultInsurenceCarDheko, the car counterpart of
                    // the value that renew_bike_insurence_dheko opens.
                    if(VehicleInfoHandler.getInstance().getResultInsurenceCarDheko() !=null && !VehicleInfoHandler.getInstance().getResultInsurenceCarDheko() .equals("")) {
                        String insurence = VehicleInfoHandler.getInstance().getResultInsurenceCarDheko();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(insurence));
                    }

                }catch (ActivityNotFoundException e){

                }

            }
        });

        twoWheelRenewInsurence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Same guarded pattern, reading getTwoWheelRenewInsurence for the two-wheeler
                    // insurance row.
                    if (VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence()!= null && !VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence() .equals("")) {
                        String insurenceBike = VehicleInfoHandler.getInstance().getTwoWheelRenewInsurence();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(insurenceBike));
                    }

                }catch (ActivityNotFoundException e){

                }
            }
        });

        twoWheelResaleYourBike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VehicleResale.class));
            }
        });

        twoWheelBuyUsedBikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Same guarded pattern, reading getBuyUsedBikes.
                    if(VehicleInfoHandler.getInstance().getBuyUsedBikes() !=null && !VehicleInfoHandler.getInstance().getBuyUsedBikes() .equals("")) {
                        String bike = VehicleInfoHandler.getInstance().getBuyUsedBikes();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(bike));
                    }

                }catch (ActivityNotFoundException e){

                }
            }
        });

        rcServiceCheckInsurence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Same guarded pattern, reading getRcServiceCheckInsurence.
                    if(VehicleInfoHandler.getInstance().getRcServiceCheckInsurence() !=null && !VehicleInfoHandler.getInstance().getRcServiceCheckInsurence() .equals("")) {
                        String checkInsurence = VehicleInfoHandler.getInstance().getRcServiceCheckInsurence();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(checkInsurence));
                    }

                }catch (ActivityNotFoundException e){

                }
            }
        });

        checkFastage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        vehicleService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Same guarded pattern, reading getVehicleService.
                    if(VehicleInfoHandler.getInstance().getVehicleService()!=null && ! VehicleInfoHandler.getInstance().getVehicleService() .equals("")) {
                        String vehicleServiceConstant = VehicleInfoHandler.getInstance().getVehicleService();
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(vehicleServiceConstant));
                    }

                }catch (ActivityNotFoundException e){

                }
            }
        });

        updateMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The view is returned with every listener attached. The listeners capture only fields and
        // the singleton, not locals of this method.
        return view;
    }
    /**
     * Builds a geo URI with coordinates 0,0 and the place type as the q query, so the maps app
     * searches for that text rather than showing a fixed spot. For example, "Car Wash" gives
     * geo:0,0?q=Car Wash.
     */
    private void openMaps(String locationName) {
        Uri locationUri = Uri.parse("geo:0,0?q=" + locationName);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, locationUri);
        // setPackage limits the intent to the Google Maps app package, so no other map app is
        // offered.
        mapIntent.setPackage("com.google.android.apps.maps");

        // resolveActivity returns null when that package cannot handle the intent, and
        // getActivity() is null once the fragment is detached. In either case the tap does nothing
        // instead of throwing ActivityNotFoundException or NullPointerException.
        if (getActivity() != null && mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }
}
