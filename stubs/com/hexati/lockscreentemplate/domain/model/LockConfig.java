// Replaces the lock-screen template library.
package com.hexati.lockscreentemplate.domain.model;

/** Security settings of the lock screen: type, keypad style, PIN and recovery e-mail. */
public class LockConfig {
    private SecurityType securityType = SecurityType.UNDEFINED;
    private PinStyleType pinStyleType = PinStyleType.IOS_STYLE;
    private String pin;
    private String recoveryEmail;

    public static LockConfig createEmpty() { return new LockConfig(); }
    public SecurityType getSecurityType() { return securityType; }
    public void setSecurityType(SecurityType securityType) { this.securityType = securityType; }
    public PinStyleType getPinStyleType() { return pinStyleType; }
    public void setPinStyleType(PinStyleType pinStyleType) { this.pinStyleType = pinStyleType; }
    public String getPin() { return pin; }
    public void setPin(String pin) { this.pin = pin; }
    public String getRecoveryEmail() { return recoveryEmail; }
    public void setRecoveryEmail(String recoveryEmail) { this.recoveryEmail = recoveryEmail; }
}
