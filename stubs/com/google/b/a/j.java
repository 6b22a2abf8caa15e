package com.google.b.a;

import com.google.i18n.phonenumbers.Phonenumber;

/** Stand-in for libphonenumber's phone-number holder; hands on to the served libphonenumber. */
public class j {

    /** A parsed phone number. */
    public static class a_2 {
        private final Phonenumber.PhoneNumber number;

        a_2(Phonenumber.PhoneNumber number) {
            this.number = number;
        }

        /** The country code. */
        public int a() {
            return number.getCountryCode();
        }

        /** The national number. */
        public long b() {
            return number.getNationalNumber();
        }
    }
}
