/*
 * Declares encoding of a byte array into bytes, which may throw EncoderException.
 */
package com.teldevan.vehicleinfo;

public interface BinaryEncoder extends Encoder {

	byte[] encode(byte[] array) throws EncoderException;
}
