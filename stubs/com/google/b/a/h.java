package com.google.b.a;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/** Stand-in for libphonenumber's parser; hands on to the served libphonenumber. */
public class h {
    private static final h INSTANCE = new h();

    /** The instance. */
    public static h a() {
        return INSTANCE;
    }

    /** Parses a number for a region; throws on bad input. */
    public j.a_2 a(String number, String region) throws NumberParseException {
        return new j.a_2(PhoneNumberUtil.getInstance().parse(number, region));
    }
}
