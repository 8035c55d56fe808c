/*
 * Declares a single conversion from a source object to a decoded one that may fail with
 * DecoderException.
 */
package com.teldevan.vehicleinfo;

public interface Decoder {
    Object decode(Object source) throws DecoderException;
}
