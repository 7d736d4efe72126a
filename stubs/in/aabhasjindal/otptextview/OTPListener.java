// Stand-in for OTPListener of the OtpTextView library (in.aabhasjindal.otptextview).
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
