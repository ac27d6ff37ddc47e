package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services class of the same name, which no package registry here serves:
 * only the members that the app calls.
 */
public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract T getResult();
}
