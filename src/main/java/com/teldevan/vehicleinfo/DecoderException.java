/*
 * Checked exception for decoding failures, built from a message, a cause or both; the
 * serialVersionUID pins its serialized form.
 */
package com.teldevan.vehicleinfo;

public class DecoderException extends Exception {
    private static final long serialVersionUID = 1L;

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecoderException(Throwable cause) {
        super(cause);
    }
}
