package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for Gson's main class; hands on to the served Gson. */
public class e {
    private final Gson gson = new Gson();

    /** To JSON. */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** From JSON. */
    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
