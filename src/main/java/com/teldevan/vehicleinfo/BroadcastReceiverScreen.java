package com.teldevan.vehicleinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Reads incoming SMS. When auto-read OTP is "true", it takes the text between the configured
 * markers from the configured sender, or any sender containing "VAAHAN", and passes it to
 * MainActivity.instance with the phone number.
 */
public class BroadcastReceiverScreen extends BroadcastReceiver {

    static final String SMS_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public MainActivity instance;

    /**
     * The system can only create a receiver through a public no-argument constructor.
     */
    public BroadcastReceiverScreen(){};


    public BroadcastReceiverScreen(MainActivity instance) {
        this.instance = instance;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(SMS_ACTION)) {

            System.out.println("Sareap SMS RECEIVED...");


            Bundle bundle = intent.getExtras();        //---get the SMS message passed in---
            SmsMessage[] msgs = null;

            if (bundle != null) {
                try {
                    //---retrieve the SMS message received---
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    // Each pdu is one message part and is matched separately, so the markers must
                    // both fall inside a single part.
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        String address = msgs[i].getOriginatingAddress();

                        String msgBody = msgs[i].getMessageBody();

                        if (VehicleInfoHandler.getInstance().getAutoreadotp().equals("true")){
                            if(address.equals(VehicleInfoHandler.getInstance().getSmsaddress())||address.contains("VAAHAN")){
                                System.out.println("SMS Received from " + address);
                                msgBody=getBetweenStrings(msgBody,VehicleInfoHandler.getInstance().getSms1(),VehicleInfoHandler.getInstance().getSms2());
                                MainActivity.instance.getDetailsWithOTP(msgBody, DataHandler.getInstance().getMobileNumber(context));
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The slice starts at the first start match plus count and ends at the first end match. It
     * throws if end comes first or is absent.
     */
    public String getStringBetween(String message, String start, String end, int count){
        int startPos = message.indexOf(start)+count;
        int endPos = message.indexOf(end);

        return message.substring(startPos, endPos);
    }

    public static String getBetweenStrings(
            String text,
            String textFrom,
            String textTo) {

        // Example: "OTP is 1234. Bye" with "is " and "." gives "1234". textTo is searched only
        // after textFrom, and the call throws if textFrom or textTo is not found.
        String result = "";
        if (text.indexOf(textFrom) < 0)
            throw new IllegalArgumentException("Start text not found");
        // Cut the beginning of the text to not occasionally meet a 'textTo' value in it:
        result =
                text.substring(
                        text.indexOf(textFrom) + textFrom.length(),
                        text.length());
        // Cut the excessive ending of the text:
        result =
                result.substring(
                        0,
                        result.indexOf(textTo));
        return result;
    }
}
