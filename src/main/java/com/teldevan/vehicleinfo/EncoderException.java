/*
 * Checked exception for a failed encoding. Its three constructors take a message, a cause, or
 * both, and pass them on to Exception.
 */
package com.teldevan.vehicleinfo;

public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncoderException(Throwable cause) {
        super(cause);
    }

    private static final long serialVersionUID = 1L;
}
