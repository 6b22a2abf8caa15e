package com.google.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Stand-in for Gson's type token: an anonymous subclass keeps its generic type; hands on to Gson's TypeToken. */
public abstract class a_2<T> {

    /** The generic type of the anonymous subclass. */
    public Type b() {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return TypeToken.get(type).getType();
    }
}
