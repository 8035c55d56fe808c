/*
 * Turns a vehicle-registration lookup response, given as JSON text, into an RCDetails object and,
 * as a side effect, into a set of static fields on MainActivity. getRCDetails checks the top-level
 * statusCode, re-parses the nested nrvDetails value, and copies each known rc_ key, writing an
 * empty string wherever the key is absent or holds null. The copying runs in two passes: the first
 * fills RCDetails and some statics, the second fills more statics from keys already read. When
 * stautsMessage on the nested record is OK, it passes that record to
 * MainActivity.instance.goVehicleResult before returning. Every failure path returns null.
 */
package com.teldevan.vehicleinfo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields, so any instance behaves the same and the empty constructor needs no setup.
 */
public class NexJSONParser {

    public NexJSONParser() {

    }

    /**
     * Returns one of three results: the filled RCDetails; a blank RCDetails when nrvDetails is
     * absent; or null when statusCode is not NP001 or any exception is thrown. The MainActivity
     * statics are assigned one at a time as fields are read. A failure partway through therefore
     * leaves some of them holding this response and the rest holding whatever an earlier call
     * wrote, and a null result does not undo them.
     */
    public RCDetails getRCDetails(String rcdetailString) {
        try {

            // The second line writes the full response text to the debug log.
            Log.d("sarttttt6", "yes");
            Log.d("responceeeeeeeer", rcdetailString);
            // Throws JSONException for text that is not a JSON object; the catch at the end turns
            // that into a null result.
            JSONObject object = new JSONObject(rcdetailString);
            // getString throws JSONException when statusCode is missing, which lands in the catch
            // below and yields null; any other code skips the block and also yields null.
            if (object.getString("statusCode").equals("NP001")) {
                // Created before the nrvDetails check so the early return below has an object to
                // hand back.
                RCDetails rcDetails = new RCDetails();
                // Returned before setStatus(true) and before any static is written, so the caller
                // gets a blank RCDetails and MainActivity keeps the previous lookup's values.
                if (!object.has("nrvDetails")) {
                    return rcDetails;
                }
                // getString gives back a nested object as its JSON text, so re-parsing here
                // accepts nrvDetails either as an embedded object or as a string containing JSON.
                // From here on, object refers to the nested record, including for the
                // stautsMessage check at the end.
                object = new JSONObject(object.getString("nrvDetails"));
                // Marked successful before the fields are copied; if a later step throws, this
                // object is dropped and null is returned instead.
                rcDetails.setStatus(true);
                if (object.has("rc_regn_no")) {
                    String regNo = object.getString("rc_regn_no");
                    if (regNo != null && regNo.length() > 0) {
                        // Drops the spaces on either side of the split before the last four
                        // characters. For example, "AB12 CD 3456" splits into "AB12 CD " and
                        // "3456", giving "AB12 CD3456". A value shorter than four characters makes
                        // length minus four negative; the resulting exception is caught below and
                        // the method returns null.
                        rcDetails.setRegNo(regNo.substring(0, regNo.length() - 4).trim() + regNo.substring(regNo.length() - 4).trim());
                    } else {
                        // Reached for an empty string, which is stored unchanged.
                        rcDetails.setRegNo(regNo);
                    }
                    // The static receives the raw value, without the trimming applied above, and
                    // unlike the fields below this key is not screened for the text null.
                    MainActivity.vregNo = object.getString("rc_regn_no");
                } else {
                    // Without the key, both the registration number and vregNo become empty
                    // strings, so nothing from a previous call is left behind.
                    rcDetails.setRegNo("");
                    MainActivity.vregNo = "";
                }
                if (object.has("rc_regn_dt")) {
                    // getString renders a JSON null as the text "null", so this comparison maps
                    // both a JSON null and a literal "null" string to "". Every field below
                    // follows the same rule, so an absent key or a null value always becomes an
                    // empty string, in RCDetails and in the statics alike.
                    if (!object.getString("rc_regn_dt").equals("null")) {
                        rcDetails.setRegDate(object.getString("rc_regn_dt"));
                        MainActivity.vregDate = object.getString("rc_regn_dt");
                    } else {
                        rcDetails.setRegDate("");
                        MainActivity.vregDate = "";
                    }
                } else {
                    rcDetails.setRegDate("");
                    MainActivity.vregDate = "";
                }
                // Owner serial is written only to RCDetails here; the matching static vOnership is
                // set in the second pass below.
                if (object.has("rc_owner_sr")) {
                    if (!object.getString("rc_owner_sr").equals("null")) {
                        rcDetails.setOwnerSr(object.getString("rc_owner_sr"));
                    } else {
                        rcDetails.setOwnerSr("");
                    }
                } else {
                    rcDetails.setOwnerSr("");
                }
                if (object.has("rc_owner_name")) {
                    if (!object.getString("rc_owner_name").equals("null")) {

                        rcDetails.setOwnerName(object.getString("rc_owner_name"));
                        MainActivity.vowner = object.getString("rc_owner_name");
                    } else {

                        rcDetails.setOwnerName("");
                        MainActivity.vowner = "";
                    }
                } else {

                    rcDetails.setOwnerName("");
                    MainActivity.vowner = "";
                }
                if (object.has("rc_f_name")) {
                    if (!object.getString("rc_f_name").equals("null")) {
                        rcDetails.setFatherName(object.getString("rc_f_name"));
                    } else {
                        rcDetails.setFatherName("");
                    }
                } else {
                    rcDetails.setFatherName("");
                }
                if (object.has("rc_present_address")) {
                    if (!object.getString("rc_present_address").equals("null")) {
                        rcDetails.setPresentAddr(object.getString("rc_present_address"));
                    } else {
                        rcDetails.setPresentAddr("");
                    }
                } else {
                    rcDetails.setPresentAddr("");
                }
                if (object.has("rc_permanent_address")) {
                    if (!object.getString("rc_permanent_address").equals("null")) {
                        rcDetails.setPermanentAddr(object.getString("rc_permanent_address"));

                    } else {
                        rcDetails.setPermanentAddr("");
                    }
                } else {
                    rcDetails.setPermanentAddr("");
                }
                if (object.has("rc_vh_class_desc")) {
                    // One key feeds setVehicleClassDesc, setVehicleClass and vclass, so all three
                    // always carry the same text.
                    if (!object.getString("rc_vh_class_desc").equals("null")) {
                        rcDetails.setVehicleClassDesc(object.getString("rc_vh_class_desc"));
                        rcDetails.setVehicleClass(object.getString("rc_vh_class_desc"));
                        MainActivity.vclass = object.getString("rc_vh_class_desc");

                    } else {
                        rcDetails.setVehicleClassDesc("");
                        rcDetails.setVehicleClass("");
                        MainActivity.vclass = "";
                    }
                } else {
                    rcDetails.setVehicleClassDesc("");
                    rcDetails.setVehicleClass("");
                    MainActivity.vclass = "";
                }
                if (object.has("rc_chasi_no")) {
                    if (!object.getString("rc_chasi_no").equals("null")) {
                        rcDetails.setChasisNo(object.getString("rc_chasi_no"));
                        // Replaces the last five characters with five X's. For example, a
                        // 12-character chassis number shows its first 7 characters followed by
                        // "XXXXX"; a shorter one becomes "XXXXX" and an empty one stays empty.
                        // Only the MainActivity copy is masked; rcDetails keeps the full number.
                        MainActivity.vchasis = object.getString("rc_chasi_no").replaceAll(".{1,5}$", "XXXXX");
                    } else {
                        rcDetails.setChasisNo("");
                        MainActivity.vchasis = "";
                    }
                } else {
                    rcDetails.setChasisNo("");
                    MainActivity.vchasis = "";
                }
                if (object.has("rc_eng_no")) {
                    if (!object.getString("rc_eng_no").equals("null")) {

                        rcDetails.setEngineNo(object.getString("rc_eng_no"));
                        // Masked the same way as the chassis number: only the static loses its
                        // last five characters, and rcDetails keeps the whole engine number.
                        MainActivity.vengine = object.getString("rc_eng_no").replaceAll(".{1,5}$", "XXXXX");
                    } else {

                        rcDetails.setEngineNo("");
                        MainActivity.vengine = "";
                    }
                } else {
                    rcDetails.setEngineNo("");
                    MainActivity.vengine = "";
                }
                // Maker description, emission norms, permit number and date, and insurer name and
                // policy number reach RCDetails only; no MainActivity static is written for them.
                if (object.has("rc_maker_desc")) {
                    if (!object.getString("rc_maker_desc").equals("null")) {
                        rcDetails.setMakerDesc(object.getString("rc_maker_desc"));
                    } else {
                        rcDetails.setMakerDesc("");
                    }
                } else {
                    rcDetails.setMakerDesc("");
                }
                if (object.has("rc_maker_model")) {
                    if (!object.getString("rc_maker_model").equals("null")) {
                        rcDetails.setMakerModel(object.getString("rc_maker_model"));
                        MainActivity.vmodel = object.getString("rc_maker_model");
                    } else {
                        rcDetails.setMakerModel("");
                        MainActivity.vmodel = "";
                    }
                } else {
                    rcDetails.setMakerModel("");
                    MainActivity.vmodel = "";
                }
                // Body type reaches RCDetails here and its static only in the second pass. Colour,
                // seating, cubic capacity, wheelbase and unladen weight further on do the same.
                if (object.has("rc_body_type_desc")) {
                    if (!object.getString("rc_body_type_desc").equals("null")) {
                        rcDetails.setBodyTypeDesc(object.getString("rc_body_type_desc"));
                    } else {
                        rcDetails.setBodyTypeDesc("");
                    }
                } else {
                    rcDetails.setBodyTypeDesc("");
                }
                if (object.has("rc_fuel_desc")) {
                    if (!object.getString("rc_fuel_desc").equals("null")) {
                        rcDetails.setFuelType(object.getString("rc_fuel_desc"));
                        MainActivity.vtype = object.getString("rc_fuel_desc");
                    } else {
                        rcDetails.setFuelType("");
                        MainActivity.vtype = "";
                    }
                } else {
                    rcDetails.setFuelType("");
                    MainActivity.vtype = "";
                }
                if (object.has("rc_color")) {
                    if (!object.getString("rc_color").equals("null")) {
                        rcDetails.setColor(object.getString("rc_color"));
                    } else {
                        rcDetails.setColor("");
                    }
                } else {
                    rcDetails.setColor("");
                }
                if (object.has("rc_norms_desc")) {
                    if (!object.getString("rc_norms_desc").equals("null")) {
                        rcDetails.setNormsDesc(object.getString("rc_norms_desc"));
                    } else {
                        rcDetails.setNormsDesc("");
                    }
                } else {
                    rcDetails.setNormsDesc("");
                }
                // Fitness and tax validity dates are copied as the raw strings from the response,
                // with no date parsing or format check.
                if (object.has("rc_fit_upto")) {
                    if (!object.getString("rc_fit_upto").equals("null")) {
                        rcDetails.setFitUpTo(object.getString("rc_fit_upto"));
                    } else {
                        rcDetails.setFitUpTo("");
                    }
                } else {
                    rcDetails.setFitUpTo("");
                }
                if (object.has("rc_tax_upto")) {
                    if (!object.getString("rc_tax_upto").equals("null")) {
                        rcDetails.setTaxUpTo(object.getString("rc_tax_upto"));
                    } else {
                        rcDetails.setTaxUpTo("");
                    }
                } else {
                    rcDetails.setTaxUpTo("");
                }
                if (object.has("rc_np_no")) {
                    if (!object.getString("rc_np_no").equals("null")) {
                        rcDetails.setPermitNo(object.getString("rc_np_no"));
                    } else {
                        rcDetails.setPermitNo("");
                    }
                } else {
                    rcDetails.setPermitNo("");
                }
                if (object.has("rc_np_upto")) {
                    if (!object.getString("rc_np_upto").equals("null")) {
                        rcDetails.setPermitUpTo(object.getString("rc_np_upto"));
                    } else {
                        rcDetails.setPermitUpTo("");
                    }
                } else {
                    rcDetails.setPermitUpTo("");
                }
                // The financer is written to vfinancerName here and again, from the same key, to
                // vfinancer in the second pass.
                if (object.has("rc_financer")) {
                    if (!object.getString("rc_financer").equals("null")) {
                        rcDetails.setFinancer(object.getString("rc_financer"));
                        MainActivity.vfinancerName = object.getString("rc_financer");

                    } else {
                        rcDetails.setFinancer("");
                        MainActivity.vfinancerName = "";

                    }
                } else {
                    rcDetails.setFinancer("");
                    MainActivity.vfinancerName = "";
                }
                if (object.has("rc_insurance_comp")) {
                    if (!object.getString("rc_insurance_comp").equals("null")) {
                        rcDetails.setInsuranceCompany(object.getString("rc_insurance_comp"));
                    } else {
                        rcDetails.setInsuranceCompany("");
                    }
                } else {
                    rcDetails.setInsuranceCompany("");
                }
                if (object.has("rc_insurance_policy_no")) {
                    if (!object.getString("rc_insurance_policy_no").equals("null")) {
                        rcDetails.setInsurancePolicyNo(object.getString("rc_insurance_policy_no"));
                    } else {
                        rcDetails.setInsurancePolicyNo("");
                    }
                } else {
                    rcDetails.setInsurancePolicyNo("");
                }
                // Of the three insurance fields, only the validity date also reaches a static,
                // vinsurance.
                if (object.has("rc_insurance_upto")) {
                    if (!object.getString("rc_insurance_upto").equals("null")) {
                        rcDetails.setInsuranceUpto(object.getString("rc_insurance_upto"));
                        MainActivity.vinsurance = object.getString("rc_insurance_upto");
                    } else {
                        rcDetails.setInsuranceUpto("");
                        MainActivity.vinsurance = "";
                    }
                } else {
                    rcDetails.setInsuranceUpto("");
                    MainActivity.vinsurance = "";
                }
                if (object.has("rc_manu_month_yr")) {
                    if (!object.getString("rc_manu_month_yr").equals("null")) {
                        rcDetails.setManufecturingMonth(object.getString("rc_manu_month_yr"));
                    } else {
                        rcDetails.setManufecturingMonth("");
                    }
                } else {
                    rcDetails.setManufecturingMonth("");
                }
                if (object.has("rc_unld_wt")) {
                    if (!object.getString("rc_unld_wt").equals("null")) {
                        rcDetails.setUnladenWeight(object.getString("rc_unld_wt"));
                    } else {
                        rcDetails.setUnladenWeight("");
                    }
                } else {
                    rcDetails.setUnladenWeight("");
                }
                // rc_gvw is stored as the laden weight.
                if (object.has("rc_gvw")) {
                    if (!object.getString("rc_gvw").equals("null")) {
                        rcDetails.setLadenWeight(object.getString("rc_gvw"));
                    } else {
                        rcDetails.setLadenWeight("");
                    }
                } else {
                    rcDetails.setLadenWeight("");
                }
                if (object.has("rc_no_cyl")) {
                    if (!object.getString("rc_no_cyl").equals("null")) {
                        rcDetails.setNoOfCylender(object.getString("rc_no_cyl"));
                    } else {
                        rcDetails.setNoOfCylender("");
                    }
                } else {
                    rcDetails.setNoOfCylender("");
                }
                if (object.has("rc_cubic_cap")) {
                    if (!object.getString("rc_cubic_cap").equals("null")) {
                        rcDetails.setCublicCap(object.getString("rc_cubic_cap"));
                    } else {
                        rcDetails.setCublicCap("");
                    }
                } else {
                    rcDetails.setCublicCap("");
                }
                if (object.has("rc_seat_cap")) {
                    if (!object.getString("rc_seat_cap").equals("null")) {
                        rcDetails.setSeatingCap(object.getString("rc_seat_cap"));
                    } else {
                        rcDetails.setSeatingCap("");
                    }
                } else {
                    rcDetails.setSeatingCap("");
                }
                if (object.has("rc_sleeper_cap")) {
                    if (!object.getString("rc_sleeper_cap").equals("null")) {
                        rcDetails.setSleeperCap(object.getString("rc_sleeper_cap"));
                    } else {
                        rcDetails.setSleeperCap("");
                    }
                } else {
                    rcDetails.setSleeperCap("");
                }
                if (object.has("rc_stand_cap")) {
                    if (!object.getString("rc_stand_cap").equals("null")) {
                        rcDetails.setStandingCap(object.getString("rc_stand_cap"));
                    } else {
                        rcDetails.setStandingCap("");
                    }
                } else {
                    rcDetails.setStandingCap("");
                }
                if (object.has("rc_wheelbase")) {
                    if (!object.getString("rc_wheelbase").equals("null")) {
                        rcDetails.setWheelbase(object.getString("rc_wheelbase"));
                    } else {
                        rcDetails.setWheelbase("");
                    }
                } else {
                    rcDetails.setWheelbase("");
                }
                if (object.has("rc_registered_at")) {
                    if (!object.getString("rc_registered_at").equals("null")) {
                        // One key fills both vregAt and vstate, so the two statics always carry
                        // the same text.
                        rcDetails.setRegisteredAt(object.getString("rc_registered_at"));
                        MainActivity.vregAt = object.getString("rc_registered_at");
                        MainActivity.vstate = object.getString("rc_registered_at");
                    } else {
                        rcDetails.setRegisteredAt("");
                        MainActivity.vregAt = "";
                        MainActivity.vstate = "";
                    }
                } else {
                    rcDetails.setRegisteredAt("");
                    MainActivity.vregAt = "";
                    MainActivity.vstate = "";
                }

                // Second pass: rereads keys already handled above and applies the same
                // absent-or-null rule, this time only to MainActivity statics. Because it runs
                // after the first pass, an exception thrown there stops the method before any of
                // these statics change.
                if (object.has("rc_financer")) {
                    if (!object.getString("rc_financer").equals("null")) {
                        MainActivity.vfinancer = object.getString("rc_financer");
                    } else {
                        MainActivity.vfinancer = "";
                    }
                } else {
                    MainActivity.vfinancer = "";
                }

                if (object.has("rc_owner_sr")) {
                    if (!object.getString("rc_owner_sr").equals("null")) {
                        MainActivity.vOnership = object.getString("rc_owner_sr");

                    } else {
                        MainActivity.vOnership = "";
                    }
                } else {
                    MainActivity.vOnership = "";
                }

                if (object.has("rc_fit_upto")) {
                    if (!object.getString("rc_fit_upto").equals("null")) {

                        MainActivity.vfitupto = object.getString("rc_fit_upto");

                    } else {

                        MainActivity.vfitupto = "";
                    }
                } else {

                    MainActivity.vfitupto = "";
                }

                if (object.has("rc_tax_upto")) {
                    if (!object.getString("rc_tax_upto").equals("null")) {
                        MainActivity.vtaxupto = object.getString("rc_tax_upto");

                    } else {

                        MainActivity.vtaxupto = "";
                    }
                } else {

                    MainActivity.vtaxupto = "";
                }

                // rc_status is the one key read only into a static; RCDetails gets no field for
                // it.
                if (object.has("rc_status")) {
                    if (!object.getString("rc_status").equals("null")) {
                        MainActivity.vstatus = object.getString("rc_status");

                    } else {

                        MainActivity.vstatus = "";
                    }
                } else {

                    MainActivity.vstatus = "";
                }

                if (object.has("rc_body_type_desc")) {
                    if (!object.getString("rc_body_type_desc").equals("null")) {
                        MainActivity.vbody = object.getString("rc_body_type_desc");

                    } else {

                        MainActivity.vbody = "";
                    }
                } else {

                    MainActivity.vbody = "";
                }

                if (object.has("rc_color")) {
                    if (!object.getString("rc_color").equals("null")) {
                        MainActivity.vcolor = object.getString("rc_color");

                    } else {

                        MainActivity.vcolor = "";
                    }
                } else {

                    MainActivity.vcolor = "";
                }

                if (object.has("rc_seat_cap")) {
                    if (!object.getString("rc_seat_cap").equals("null")) {
                        MainActivity.vceat = object.getString("rc_seat_cap");

                    } else {

                        MainActivity.vceat = "";
                    }
                } else {

                    MainActivity.vceat = "";
                }

                // vcylinder takes rc_cubic_cap, not rc_no_cyl, which went only to RCDetails above.
                if (object.has("rc_cubic_cap")) {
                    if (!object.getString("rc_cubic_cap").equals("null")) {
                        MainActivity.vcylinder = object.getString("rc_cubic_cap");

                    } else {

                        MainActivity.vcylinder = "";
                    }
                } else {

                    MainActivity.vcylinder = "";
                }

                if (object.has("rc_wheelbase")) {
                    if (!object.getString("rc_wheelbase").equals("null")) {

                        MainActivity.vwheelbase = object.getString("rc_wheelbase");

                    } else {

                        MainActivity.vwheelbase = "";
                    }
                } else {

                    MainActivity.vwheelbase = "";
                }

                if (object.has("rc_unld_wt")) {
                    if (!object.getString("rc_unld_wt").equals("null")) {
                        MainActivity.vunload = object.getString("rc_unld_wt");

                    } else {

                        MainActivity.vunload = "";
                    }
                } else {

                    MainActivity.vunload = "";
                }


                // Read from the nested record, not the outer response. getString throws when the
                // key is missing, so a record without stautsMessage returns null even though
                // RCDetails and all statics were already filled.
                if (object.getString("stautsMessage").equalsIgnoreCase("OK")) {
                    Log.d("checkResultssssslogin", "yessss");
                    // Hands the nested JSON object to the MainActivity instance before this method
                    // returns; if instance is null, the resulting exception is caught below and
                    // null is returned.
                    MainActivity.instance.goVehicleResult(object);
                }

                // The status-as-on value is always blank.
                rcDetails.setStatusAsOn("");
                return rcDetails;
            }
        } catch (JSONException e) {
            // Both handlers only print the stack trace and fall through to the null return.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when statusCode is not NP001 or after either catch.
        return null;
    }
}
