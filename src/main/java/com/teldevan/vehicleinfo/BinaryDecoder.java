/*
 * Declares decoding of a byte array into bytes, which may throw DecoderException.
 */
package com.teldevan.vehicleinfo;

public interface BinaryDecoder extends Decoder {

	byte[] decode(byte[] array) throws DecoderException;
}
