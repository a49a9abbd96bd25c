/*
 * Makes the common TransmissionException available in this package with the same two constructors;
 * build(code, message) is a static factory equal to the two-argument constructor.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;

@Keep
public class TransmissionException extends com.lanvenex.icsdk.common.TransmissionException {

    public TransmissionException(String message) {
        super(message);
    }

    public TransmissionException(int code, String message) {
        super(code, message);
    }

    public static TransmissionException build(int code, String message) {
        return new TransmissionException(code, message);
    }

}
