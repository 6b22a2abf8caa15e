package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Stand-in for a country code picker view: shows the selected country's phone code, looked up
 * through libphonenumber; starts on the device locale's country.
 */
public class CountryCodePicker extends TextView {
    private String region = "";
    private int code;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountryForNameCode(Locale.getDefault().getCountry());
    }

    /** Selects a country by ISO region; an empty or unknown one leaves the selection as it was. */
    public void setCountryForNameCode(String nameCode) {
        String upper = nameCode.toUpperCase(Locale.ROOT);
        int found = PhoneNumberUtil.getInstance().getCountryCodeForRegion(upper);
        if (found != 0) {
            region = upper;
            code = found;
            setText("+" + code + " " + region);
        }
    }

    /** The selected country's phone code. */
    public String getSelectedCountryCode() {
        return String.valueOf(code);
    }
}
