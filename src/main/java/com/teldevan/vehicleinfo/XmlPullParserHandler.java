/*
 * Walks an XML stream event by event, copies the text of four known elements into one RCStatus,
 * and returns null if parsing fails.
 */
package com.teldevan.vehicleinfo;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads an RC status reply. It uses the tag names of the site-form reply that
 * MainActivity.function_searchData reads: reg_no, maker, owner_name and vh_class.
 */
public class XmlPullParserHandler {

    /**
     * Returns null when the stream is not well-formed XML.
     */
    public RCStatus getRCStatus(InputStream inputStream) {
        RCStatus rcStatus = new RCStatus();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect the stream's encoding itself.
            parser.setInput(inputStream, null);
            // Name of the element whose text is being read. It is cleared at every end tag so that
            // whitespace between elements is not assigned to the last field.
            String tag = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("reg_no")) {
                        // If a tag repeats, its setter runs again, so the last occurrence wins.
                        rcStatus.setRegNo(parser.getText());
                    } else if (tag.equals("maker")) {
                        rcStatus.setMaker(parser.getText());
                    } else if (tag.equals("owner_name")) {
                        rcStatus.setOwnerName(parser.getText());
                    } else if (tag.equals("vh_class")) {
                        rcStatus.setVehicleClass(parser.getText());
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fields already read are discarded; the caller gets null rather than a partial
            // RCStatus.
            return null;
        }
        return rcStatus;
    }
}
