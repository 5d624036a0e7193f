package app.common.client.config;

import app.config.NumberApi;

/**
 * The web pages the app opens on the API server, and whether a call is being placed.
 */
public class CallState {
    public static final String userAgreementUrl = NumberApi.baseUrl + "/h5/user_agreement";
    public static final String privacyPolicyUrl = NumberApi.baseUrl + "/h5/privacy_policy";
    public static final String DISCLAIMER = NumberApi.baseUrl + "/h5/disclaimer";

    public static boolean isCalling;
}
