/*
 * Declares a single conversion from one object to another, reporting failure through
 * EncoderException.
 */
package com.teldevan.vehicleinfo;

public interface Encoder {

    Object encode(Object source) throws EncoderException;
}
