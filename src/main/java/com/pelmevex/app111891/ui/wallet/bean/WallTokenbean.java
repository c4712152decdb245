package com.pelmevex.app111891.ui.wallet.bean;

/**
 * OAuth token of the wallet server; expires_in is a number sent as text.
 */
public class WallTokenbean {
    private String access_token;
    private String token_type;
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    /**
     * This becomes the int passed to setWalletHead; a non-numeric value makes parseInt throw.
     */
    public String getExpires_in() {
        return expires_in;
    }
}
