/*
 * Holds the single checksum string from the reply, which Gson sets directly from the field's key.
 */
package com.renvera.user.models.checkSumResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Paytm checksum request.
 */
public class CheckSumResponse {

    /**
     * Gson matches JSON keys case-sensitively, so only the key in exactly this case fills this
     * field.
     */
    @SerializedName("CHECKSUMHASH")
    @Expose
    private String CHECKSUMHASH;

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

}
