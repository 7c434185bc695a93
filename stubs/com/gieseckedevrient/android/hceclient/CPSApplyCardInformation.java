// Stand-in for the HCE SDK's CPSApplyCardInformation: what a card application carries.
package com.gieseckedevrient.android.hceclient;

public class CPSApplyCardInformation {
    public String productCode;
    public String pan;
    public String verificationPin;
    public String cardHolderName;
    public String cardHolderID;
    public String phoneNo;
}
