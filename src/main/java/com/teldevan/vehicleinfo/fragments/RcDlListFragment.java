package com.teldevan.vehicleinfo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.teldevan.vehicleinfo.R;
import com.teldevan.vehicleinfo.RcWebView;

/**
 * The fragment can be created with or without an argument bundle. A missing bundle and a bundle
 * without POSITION both fall back to showing the Rc group.
 */
public class RcDlListFragment  extends Fragment {

    /**
     * These fields stay null until onCreateView runs. dlInformation and rcInformation are the two
     * group containers whose visibility is switched. Every other field is a single row that gets
     * its own click listener.
     */
    LinearLayout dlInformation, rcInformation, tempReg, permReg, rcRenewal, dupRc, noObjection,
            hpEndorse, hpTermination, addChange, reassign, tradeCert, ownership, diplomaticVeh,
            regDisplay, dupTrade,learner_useful_dl,permanent_useful_dl,dup_useful_dl,renewable_useful_dl
            ,add_useful_class,license_useful_related_fees,international_useful_driving_permit;
    @Override


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. Passing container still lets the layout's root resolve its layout params against
        // the parent.
        View view = inflater.inflate(R.layout.fragment_rc_dl, container, false);

        //Tabs
        dlInformation = view.findViewById(R.id.dl_information);
        rcInformation = view.findViewById(R.id.rc_information);

        //Rc Information Layouts

        tempReg = view.findViewById(R.id.temporary_registration);
        permReg = view.findViewById(R.id.permenent_reg);
        rcRenewal = view.findViewById(R.id.renewal_of_rc);
        dupRc = view.findViewById(R.id.duplicate_rc);
        noObjection = view.findViewById(R.id.no_object_cert);
        hpEndorse = view.findViewById(R.id.hp_endorse);
        hpTermination = view.findViewById(R.id.hp_termination);
        addChange = view.findViewById(R.id.addreaa_change);
        reassign = view.findViewById(R.id.re_assignmet);
        tradeCert = view.findViewById(R.id.trade_cert);
        ownership = view.findViewById(R.id.owner_transfer);
        diplomaticVeh = view.findViewById(R.id.diplomatic_veh);
        regDisplay = view.findViewById(R.id.registration_display);
        // dupTrade is bound to certificate_issue and opens duplicateTradeIssue.html below. Because
        // the field name, view id and page name all differ, match rows to pages by the view id
        // when editing.
        dupTrade = view.findViewById(R.id.certificate_issue);

        //DL information Layouts

        learner_useful_dl =  view.findViewById(R.id.learner_useful_dl);
        permanent_useful_dl =  view.findViewById(R.id.permanent_useful_dl);
        dup_useful_dl = view.findViewById(R.id.dup_useful_dl);
        renewable_useful_dl = view.findViewById(R.id.renewable_useful_dl);
        add_useful_class = view.findViewById(R.id.add_useful_class);
        license_useful_related_fees = view.findViewById(R.id.license_useful_related_fees);
        international_useful_driving_permit = view.findViewById(R.id.international_useful_driving_permit);

        // Every listener here follows one pattern: a new explicit Intent to RcWebView, with the
        // page URL under the key "pageName". That key string has to match what RcWebView reads.
        // getActivity() serves as the Intent's context, so the tap relies on the fragment still
        // being attached.
        tempReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/temporaryRegistration.html"));
            }
        });

        rcRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/rcRenewal.html"));
            }
        });

        noObjection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/Objection.html"));
            }
        });

        hpTermination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/termination.html"));
            }
        });

        reassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/reassignment.html"));
            }
        });

        dupTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/duplicateTradeIssue.html"));
            }
        });

        diplomaticVeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/diplomatic.html"));
            }
        });

        permReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/permanentRegistration.html"));
            }
        });

        hpEndorse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/endorsement.html"));
            }
        });

        addChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/addressChange.html"));
            }
        });

        tradeCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/trade.html"));
            }
        });

        ownership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/ownership.html"));
            }
        });

        regDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/registrationDisplay.html"));
            }
        });

        dupRc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RcWebView.class).putExtra("pageName","file:///android_asset/duplicateRC.html"));
            }
        });


        // Dl rows use the same key and URL form. The asset file names do not always echo the field
        // names; for example, add_useful_class opens classAddition.html.
        learner_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/learner.html"));
            }
        });
        renewable_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/renewal.html"));
            }
        });
        add_useful_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/classAddition.html"));
            }
        });
        international_useful_driving_permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/inter.html"));
            }
        });
        permanent_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/permanent.html"));
            }
        });

        dup_useful_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/duplicate.html"));
            }
        });

        // license_useful_related_fees opens international.html, while
        // international_useful_driving_permit above opens inter.html. The row-to-page mapping is
        // set only by these string literals.
        license_useful_related_fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RcWebView.class).putExtra("pageName" ,"file:///android_asset/international.html"));
            }
        });





        // pos starts at 0, so a fragment built without arguments shows the Rc group.
        int pos = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt's second argument gives the same 0 fallback when the bundle exists but has no
            // POSITION key.
            pos = getArguments().getInt("POSITION", 0);
        }
        // Only 0 selects the Rc group; any other value, such as 1 or -1, shows the Dl group. GONE,
        // unlike INVISIBLE, frees the hidden group's space, so the visible group takes the full
        // layout.
        if (pos == 0) {
            rcInformation.setVisibility(View.VISIBLE);
            dlInformation.setVisibility(View.GONE);
        } else {
            rcInformation.setVisibility(View.GONE);
            dlInformation.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
